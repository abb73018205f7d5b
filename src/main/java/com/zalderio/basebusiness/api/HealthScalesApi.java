/*
 * Client for scale measurement data under ApiConfig.serviceUrl plus "/cf". It uploads a reading,
 * reads overviews, details, statistics, quota items and score rank, and removes records. Each
 * method builds a CommonHttpRequest on the "/data" or "/quota" sub-path, names the operation with
 * businessMethod and passes it with the callback to HttpService.request. Unlike the other API
 * classes, these requests set no version. Only getHealthScalesOverview has a lifecycle-aware
 * overload; the other overload passes null.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.entity.HealthScalesStatData;
import com.zalderio.basebusiness.entity.HealthScalesUploadData;
import com.zalderio.basebusiness.entity.HealthScoreRankData;
import com.zalderio.basebusiness.entity.QuotaItemData;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;
import com.zalderio.basebusiness.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class HealthScalesApi {

    /**
     * This value is computed once, when the class initializes, and keeps ApiConfig.serviceUrl as
     * it was at that moment. The other API classes concatenate baseUrl on every call.
     */
    private static final String healthScalesPath = ApiConfig.serviceUrl + "/cf";

    public static void uploadHealthScales(Context context, HealthScalesUploadData healthScalesData, OnResponseCallback<HealthScalesData> onResponse) {
        // The entity goes to JSON and is read back as a TreeMap, so its fields become body entries
        // sorted by key. Nested objects come back as nested maps.
        String json = JsonUtil.getGson().toJson(healthScalesData);
        TreeMap<String, Object> map = JsonUtil.getGson().fromJson(json, new TypeToken<TreeMap<String, Object>>() {
        }.getType());

        CommonHttpRequest request = new CommonHttpRequest.Builder()
            .url(healthScalesPath + "/data")
            .businessMethod("upload")
            .addBodyMap(map).build();

        HttpService.request(context, request, onResponse);
    }

    public static void getHealthScalesOverview(Context context, long memberId, OnResponseCallback<HealthScalesData> onResponse) {
        getHealthScalesOverview(context, null, memberId, onResponse);
    }

    public static void getHealthScalesOverview(Context context, LifecycleProvider lifeCycle, long memberId, OnResponseCallback<HealthScalesData> onResponse) {
        // Marked GET, as are detail, remove and quota overview. Upload, stat and score do not call
        // get().
        CommonHttpRequest request = new CommonHttpRequest.Builder()
            .url(healthScalesPath + "/data").get()
            .businessMethod("overview")
            .addbody("memberId", memberId).build();

        HttpService.request(context, lifeCycle, request, onResponse);
    }

    public static void getHealthScalesDetail(Context context, String dataSeqId, OnResponseCallback<HealthScalesData> onResponse) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
            .url(healthScalesPath + "/data").get()
            .businessMethod("detail")
            .addbody("dataSeqId", dataSeqId).build();

        HttpService.request(context, request, onResponse);
    }

    /**
     * The callback comes before the id in this signature. The single id is sent under the plural
     * key "dataSeqIds".
     */
    public static void removeHealthScales(Context context, OnResponseCallback<String> onResponse, String dataSeqId) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
            .url(healthScalesPath + "/data").get()
            .businessMethod("remove")
            .addbody("dataSeqIds", dataSeqId).build();

        HttpService.request(context, request, onResponse);
    }

    /**
     * Paging values go straight into the body. For example, currentPage 1 with pageSize 10 asks
     * for that page of statistics at ten per page.
     */
    public static void getHealthScalesStats(Context context, long memberId, int currentPage, int pageSize, OnResponseCallback<List<HealthScalesStatData>> onResponse) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
            .url(healthScalesPath + "/data")
            .businessMethod("stat")
            .addbody("memberId", memberId)
            .addbody("currentPage", currentPage)
            .addbody("pageSize", pageSize).build();

        HttpService.request(context, request, onResponse);
    }

    /**
     * Uses the "/quota" sub-path, so this "overview" is a different request from the one on
     * "/data", despite the same business method name.
     */
    public static void getQuotaOverview(Context context, long memberId, String dataSeqId, OnResponseCallback<List<QuotaItemData>> onResponse) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
            .url(healthScalesPath + "/quota").get()
            .businessMethod("overview")
            .addbody("memberId", memberId)
            .addbody("dataSeqId", dataSeqId).build();

        HttpService.request(context, request, onResponse);
    }


    /**
     * Sends the member and the score, and expects one HealthScoreRankData rather than a list.
     */
    public static void getHealthScoreRank(Context context, long memberId, float score, OnResponseCallback<HealthScoreRankData> onResponse) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
            .url(healthScalesPath + "/data")
            .businessMethod("score")
            .addbody("memberId", memberId)
            .addbody("score", score).build();

        HttpService.request(context, request, onResponse);
    }
}

/*
 * Fetches campaign and advertising data from the CMS service and reports joining an activity. Each
 * method builds a CommonHttpRequest on ApiConfig.cmsUrl plus "/campaign", with an operation name
 * and any fixed body fields. It then hands the request and the caller's callback to
 * HttpService.request. No method takes parameters beyond the context and callback, so every
 * request body is fixed in code. latestCampaign and campaignCount additionally request version
 * "2.0.0".
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.AdsData;
import com.zalderio.basebusiness.entity.CampaignModel;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

import java.util.List;

/**
 * 功能描述:活动相关接口
 */

public class CampaignApi {

    /**
     * Path segment for this group; the URLs below repeat the same literal.
     */
    public static final String campaignPath = "/campaign";

    /**
     * No body fields, and the raw callback leaves the result type to the caller.
     */
    public static void getActivityTemplate(Context context, OnResponseCallback listener) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/campaign")
                .businessMethod("getActivityTemplate")
                .build();
        HttpService.request(context, request, listener);
    }

    public static void getActivity(Context context, OnResponseCallback listener) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/campaign")
                .businessMethod("getActivity")
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * clickNum is always sent as the string "1", so callers cannot send any other count.
     */
    public static void joinActivity(Context context, OnResponseCallback listener) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/campaign")
                .businessMethod("joinActivity")
                .addbody("clickNum", "1")
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * 获取广告
     *
     * @param context
     * @param listener
     */
    public static void getAdvertising(Context context, OnResponseCallback<List<AdsData>> listener) {
        // column and fence are both fixed at -1 as ints; the callback expects a list of AdsData.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/campaign")
                .businessMethod("advertising")
                .addbody("column", -1)
                .addbody("fence", -1)
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * 获取最新活动
     *
     * @param context
     * @param listener
     */
    public static void getLatestCampaign(Context context, OnResponseCallback<CampaignModel> listener) {
        // Requests version "2.0.0" of latestCampaign with no body; the callback is typed with
        // CampaignModel.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/campaign")
                .version("2.0.0")
                .businessMethod("latestCampaign")
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * 获取活动数量统计
     *
     * @param context
     * @param listener
     */
    public static void getCampaignCount(Context context, OnResponseCallback<Integer> listener) {
        // The callback is typed with Integer, so the caller receives a single count.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/campaign")
                .version("2.0.0")
                .businessMethod("campaignCount")
                .build();
        HttpService.request(context, request, listener);
    }


}

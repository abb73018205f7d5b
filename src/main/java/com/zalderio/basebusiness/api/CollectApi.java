/*
 * Sends favourite and unfavourite requests for a component and builds versioned URLs under the
 * collect path. The URL helpers join ApiConfig.cmsUrl, collectPath, a version and a path; for
 * example, buildCollectUrl("list") gives cmsUrl + "/collect/1.0.0/list". collectComponent posts
 * through HttpService.request, and updateCollectComponent reuses it unchanged.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

/**
 * 功能描述:收藏相关接口
 */

public class CollectApi {
    public static final String collectPath = "/collect";
    /**
     * Operation name for fetching the collect list, kept as a shared constant.
     */
    public static final String collectListMethod = "getCollectList";

    /**
     * Fixes the version segment at 1.0.0.
     */
    public static String buildCollectUrl(String path) {
        return ApiConfig.cmsUrl + collectPath + "/1.0.0/" + path;
    }

    /**
     * Inserts the given version between collectPath and path with no validation, so a null version
     * becomes the text "null".
     */
    public static String buildCollectUrl(String path, String version) {
        return ApiConfig.cmsUrl + collectPath + "/" + version + "/" + path;
    }


    /**
     * 收藏/取消收藏
     *
     * @param context
     * @param componentId
     * @param enableStatus
     * @param listener
     */
    public static void collectComponent(Context context, String componentId, int enableStatus, OnResponseCallback<Void> listener) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/collect")
                .businessMethod("collectComponent")
                .addbody("componentId", componentId)
                .addbody("enableStatus", enableStatus)
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * Sends the same request as collectComponent with identical arguments.
     */
    public static void updateCollectComponent(Context context, String componentId, int enableStatus, OnResponseCallback<Void> listener) {
        collectComponent(context,componentId,enableStatus,listener);
    }


}

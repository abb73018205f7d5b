/*
 * Sends user-behaviour requests about a single component to the CMS service: setting a praise,
 * reading praise and behaviour status, and reading a member's behaviour counts. Each method builds
 * a CommonHttpRequest on ApiConfig.cmsUrl plus "/behavior", keyed by componentId, and passes it to
 * HttpService.request, so results come back only through the callback. The ComponentModel overload
 * of praise unwraps the model's ID and reuses the String version, so both overloads send identical
 * requests.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.BehaviorData;
import com.zalderio.basebusiness.entity.ComponentBehaviorCount;
import com.zalderio.basebusiness.entity.ComponentModel;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

/**
 * 功能描述:用户行为统计相关接口
 */

public class BehaviorApi {
    /**
     * Path segment for this group; the URLs below repeat the same literal.
     */
    public static final String behaviorPath = "/behavior";

    /**
     * enableStatus is forwarded as an int next to componentId with no range check in this method.
     */
    public static void praise(Context context, String componentId, int enableStatus, OnResponseCallback listener) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/behavior")
                .businessMethod("praise")
                .addbody("componentId", componentId)
                .addbody("enableStatus", enableStatus)
                .build();
        HttpService.request(context, request, listener);
    }
    
    /**
     * Delegates to the String overload with componentModel.getComponentId(); a null componentModel
     * throws NullPointerException before any request is built.
     */
    public static void praise(Context context,ComponentModel componentModel, int enableStatus, OnResponseCallback listener) {
        praise(context,componentModel.getComponentId(),enableStatus,listener);
    }

    /**
     * 获取点赞信息
     *
     * @param context
     * @param componentId
     * @param listener
     */
    public static void getPraiseStatus(Context context, String componentId, OnResponseCallback listener) {
        // Reads status for the same componentId key that praise writes; the raw callback leaves
        // the result type to the caller.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/behavior")
                .businessMethod("praiseStatus")
                .addbody("componentId", componentId)
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * 获取用户行为信息
     *
     * @param context
     * @param componentId
     * @param listener
     */
    public static void getBehaviorStatus(Context context, String componentId, OnResponseCallback<BehaviorData> listener) {
        // Same single componentId body as getPraiseStatus, but the callback is typed with
        // BehaviorData.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/behavior")
                .businessMethod("behaviorStatus")
                .addbody("componentId", componentId)
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * Same componentId-only body again, with the callback typed as ComponentBehaviorCount.
     */
    public static void getMemberBehaviorCount(Context context, String componentId, OnResponseCallback<ComponentBehaviorCount> listener) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/behavior")
                .businessMethod("getMemberBehaviorCount")
                .addbody("componentId", componentId)
                .build();
        HttpService.request(context, request, listener);

    }

}

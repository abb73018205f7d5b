/*
 * Sends app-level requests to the CMS service: device registration, push token upload, feedback,
 * latest version lookup, share templates and share reporting. Each method builds a
 * CommonHttpRequest whose URL is ApiConfig.cmsUrl followed by "/app". It names the server-side
 * operation through businessMethod, adds its parameters as body fields, and hands the request and
 * the caller's callback to HttpService.request. cmsUrl is read at call time, so every request goes
 * to whatever host ServerConfig.setEnvironment last set. No method returns a result or keeps state
 * of its own; outcomes reach the caller only through the listener.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;
import android.os.Build;

import com.common.basecomponent.util.AppInfoUtils;
import com.zalderio.basebusiness.entity.ArticleShareData;
import com.zalderio.basebusiness.entity.TemplateData;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;
import com.zalderio.basebusiness.util.UserPrefs;

/**
 * 功能描述:app相关接口
 */

public class AppApi {
    /**
     * Path segment for this group of calls; the builders below write the same "/app" literal
     * directly into their URLs.
     */
    public static final String appPath = "/app";

    /**
     * 注册设备
     *
     * @param context
     * @param listener
     */
    public static void registerDevice(Context context, OnResponseCallback listener) {
        // The device ID and channel come from UserPrefs, the version name from the app package,
        // and the OS release, model and brand from android.os.Build; the model is sent under the
        // key "mode".
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/app")
                .businessMethod("device")
                .addbody("deviceId", UserPrefs.getDeviceId())
                .addbody("platform", "Android")
                .addbody("appVersion", AppInfoUtils.getVersionName(context))
                .addbody("osVersion", android.os.Build.VERSION.RELEASE)
                .addbody("mode", Build.MODEL)
                .addbody("channel", UserPrefs.getChannel())
                .addbody("brand", Build.BRAND)
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * 上传友盟token
     *
     * @param context
     * @param umengToken
     * @param listener
     */
    public static void uploadUmengToken(Context context, String umengToken, OnResponseCallback listener) {
        // Only the token is put in the body; no device fields are added to this request.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/app")
                .businessMethod("umengtoken")
                .addbody("umengToken", umengToken)
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * 提交反馈
     *
     * @param context
     * @param communication
     * @param feedbackContent
     * @param imgs
     * @param listener
     */
    public static void submitFeedback(Context context, String communication, String feedbackContent, String imgs, OnResponseCallback listener) {
        // All three strings are passed through unchanged, and imgs is a single String field rather
        // than a list.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/app")
                .businessMethod("addFeedaback")
                .addbody("communication", communication)
                .addbody("feedbackContent", feedbackContent)
                .addbody("imgs", imgs)
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * 获取最新版本
     *
     * @param context
     * @param listener
     */
    public static void getResentVersion(Context context, OnResponseCallback listener) {
        // Carries no body fields, only the operation name.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/app")
                .businessMethod("resentVersion")
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * 获取分享模版
     */
    public static void listShareTemplate(Context context, String labelId, OnResponseCallback<TemplateData> listener) {
        // Unlike the other calls in this class, this one sets version "2.0.0" on the request, and
        // its callback is typed with TemplateData.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/app")
                .version("2.0.0")
                .businessMethod("listShareTemplate")
                .addbody("labelId", labelId)

                .build();
        HttpService.request(context, request, listener);

    }

    /**
     * 分享统计
     */
    public static void shareArticle(Context context, String componentId, String imgUrl, String content, OnResponseCallback<ArticleShareData> listener) {
        // componentId, content and imgUrl are sent exactly as given; the callback is typed with
        // ArticleShareData.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.cmsUrl + "/app")
                .businessMethod("otherShare")
                .addbody("componentId", componentId)
                .addbody("content", content)
                .addbody("imgUrl", imgUrl)
                .build();
        HttpService.request(context, request, listener);
    }
}

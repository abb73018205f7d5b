/*
 * Builds requests to the praise service and hands them to HttpService, which delivers a YouZanData
 * result through the caller's callback. Both calls share one URL, ApiConfig.praiseUrl plus
 * "/praise", and send no body fields. They differ only in the business method name and, for login,
 * an explicit version.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.YouZanData;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

/**
 * 有赞相关接口
 */

public class PraiseApi {

    private static final String PRAISE_PATH = "/praise";

    public static void initToken(Context context, OnResponseCallback<YouZanData> callback) {

        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.praiseUrl + PRAISE_PATH)
                .businessMethod("initToken")
                .build();

        HttpService.request(context, request, callback);
    }

    public static void login(Context context, OnResponseCallback<YouZanData> callback) {

        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.praiseUrl + PRAISE_PATH)
                .version("2.0.0")
                .businessMethod("login")
                .build();

        HttpService.request(context, request, callback);
    }
}

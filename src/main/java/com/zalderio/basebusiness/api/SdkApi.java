/*
 * Sends a single authorization request to a fixed open-API address instead of an ApiConfig server
 * URL. The two member ids and the server token go as plain body fields, with version 1.0.0.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

/**
 * 文件描述：第三方授权登录相应接口
 */
public class SdkApi
{
    public static final String PATH_SDK = "/sdk";

    public static void authorizeSdk(Context context, String fsbMemberId, String openMemberId, String serverToken, OnResponseCallback callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url("https://openapi.example/open-api/sdk").version("1.0.0").businessMethod("authorize")
                .addbody("openMemberId", openMemberId)
                .addbody("fsbMemberId", fsbMemberId)
                .addbody("serverToken", serverToken)
                .build(), callback);
    }

}

/*
 * Wraps the author endpoint at ApiConfig.baseUrl plus "/author". getAuthorInfo sends an "info"
 * request through HttpService, and the result arrives only through the given callback. Two helpers
 * build URLs that carry the version inside the path, returned as plain strings.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.ComponentModel;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

import java.util.List;

public class AuthorApi {

    public static final String authorPath = "/author";

    /**
     * 获取作者信息
     */
    public static void getAuthorInfo(Context context, String authorId, OnResponseCallback<ComponentModel> onResponseCallback){
        // The author id is sent under the body key "componentId". The version "2.0.0" goes through
        // the builder, not into the URL.
        HttpService.request(context,
            new CommonHttpRequest.Builder()
            .url(ApiConfig.baseUrl + authorPath)
            .version("2.0.0")
            .businessMethod("info")
            .addbody("componentId", authorId).build(),
            onResponseCallback);
    }

    /**
     * 获取作者组件数据
     */
    public static void getAuthorComponents(Context context, String authorId, OnResponseCallback<List<ComponentModel>> onResponseCallback){

    }


    /**
     * 使用默认版本构建完整的URL路径
     */
    public static String buildVersionedUrl(String action) {
        // Example: action "info" gives baseUrl + "/author/1.0.0/info".
        return ApiConfig.baseUrl + authorPath +
            "/1.0.0/" + action;
    }

    /**
     * 使用自定义版本构建完整的URL路径
     */
    public static String buildUrlWithVersion(String action, String version) {
        return ApiConfig.baseUrl + authorPath +
            "/" + version + "/" + action;
    }
}

/*
 * Fetches related content for one component from the recommendation service at version 2.0.0,
 * always asking for the first page of ten items.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.ComponentModel;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

import java.util.List;

/**
 * 文件描述：关联资源相关接口
 */
public class RecommendApi
{
    public static final String PATH_RECOMMEND = "/recommemd";

    /**
     * 请求更多相关资源
     *
     * @param context     Context
     * @param componentId 该相关资源的资源Id
     * @param type        相关推荐版块的业务类型
     * @param callback    回调
     */
    public static void getRelateArticles(Context context, String componentId, int type, OnResponseCallback<List<ComponentModel>> callback)
    {
        // currentPage and pageSize are fixed and sent as the strings "1" and "10". Callers cannot
        // request other pages or sizes through this method.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.RECOMMEND_SERVER_URL + PATH_RECOMMEND)
                .version("2.0.0")
                .businessMethod("relateArticle")
                .addbody("currentPage", "1")
                .addbody("pageSize", "10")
                .addbody("componentId", componentId)
                .addbody("type", type).build(), callback);
    }
}

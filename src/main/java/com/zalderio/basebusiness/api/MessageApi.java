/*
 * Builds requests to the message service under the /message path for a paged list of the user's
 * messages, the unread count and one message's detail, each handed to HttpService.request with the
 * caller's callback. Two helpers only build message URLs as strings and send nothing.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

/**
 * 获取消息相关API
 * 
 */

public class MessageApi
{
    public static final String PATH_MESSAGE = "/message";

    /**
     * 获取我的消息列表數據
     *
     * @param context Context
     * @param currentPage int
     * @param pageSize int
     * @param callback 回调
     */
    public static void getMyMessageList(Context context, int currentPage, int pageSize, OnResponseCallback callback)
    {
        // Page index and size are sent as given, and no version is set on this builder, unlike the
        // system-message request in SystemMessageApi.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MESSAGE_SERVER_URL + PATH_MESSAGE).businessMethod("myMessageList").addbody("currentPage", currentPage).addbody("pageSize", pageSize).build(), callback);
    }


    /**
     * 查询未读消息统计
     *
     * @param context Context
     * @param callback 回调
     */
    public static void getUnReadMessageCount(Context context, OnResponseCallback callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MESSAGE_SERVER_URL + PATH_MESSAGE).businessMethod("myUnReadNum").build(), callback);
    }

    /**
     * 获取我的消息详情
     *
     * @param context Context
     * @param messageId long
     * @param callback 回调
     */
    public static void getMessageDetail(Context context, long messageId, OnResponseCallback callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MESSAGE_SERVER_URL + PATH_MESSAGE).businessMethod("detail").addbody("messageId", messageId).build(), callback);
    }

    /**
     * For example, "detail" gives MESSAGE_SERVER_URL + "/message/1.0.0/detail".
     * getMessageUrlWithType puts the caller's version in place of the fixed 1.0.0, concatenated as
     * is.
     */
    public static String getMessageUrl(String businessMethod)
    {
        return ApiConfig.MESSAGE_SERVER_URL + PATH_MESSAGE + "/1.0.0/" + businessMethod;
    }

    public static String getMessageUrlWithType(String businessMethod, String version)
    {
        return ApiConfig.MESSAGE_SERVER_URL + PATH_MESSAGE + "/" + version + "/" + businessMethod;
    }
}

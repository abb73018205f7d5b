/*
 * Fetches the total unread system-message count, stores it in the shared message-count statistics
 * in UserPrefs and posts EVENT_NEW_DOT_CHANGED. Two helpers build apiMessage URLs as strings.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.common.basecomponent.event.EventBus;
import com.common.basecomponent.event.EventMessage;
import com.zalderio.basebusiness.entity.MessageUnReadData;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;
import com.zalderio.basebusiness.net.ResponseStatus;
import com.zalderio.basebusiness.util.UserPrefs;

/**
 * 文件描述：系统消息相关api
 */
public class SystemMessageApi
{
    public static final String PATH_API_MESSAGE = "/apiMessage";

    /**
     * 请求总未读消息数
     *
     * @param context Context
     */
    public static void fetchTotalUnReadNum(Context context)
    {
        // No caller callback is taken. The result reaches the rest of the app only through the
        // saved statistics and the posted event.
        HttpService.request(context, new CommonHttpRequest.Builder().version("2.0.0").url(ApiConfig.MESSAGE_SERVER_URL + PATH_API_MESSAGE).businessMethod("getTotalUnReadNum").build(), new OnResponseCallback<MessageUnReadData>()
        {
            @Override
            public void onSuccess(MessageUnReadData data)
            {
                updateUnReadCount(data);
            }

            private void updateUnReadCount(MessageUnReadData data)
            {
                // Writes the system-message field of the same statistics object that
                // MissionApi.countCompleteMission updates, then saves that object.
                UserPrefs.getNewMessageCountStatistics().setSystemMessageRemoteCount(data.getUnReadNum());
                UserPrefs.saveNewMessageCountStatistics();
            }

            @Override
            public void onFinish(boolean success, ResponseStatus responseStatus)
            {
                // Sent whether or not the request succeeded.
                EventBus.getInstance().post(new EventMessage("EVENT_NEW_DOT_CHANGED"));
            }
        });
    }

    /**
     * Defaults to version 2.0.0, matching fetchTotalUnReadNum. For example, "getTotalUnReadNum"
     * gives MESSAGE_SERVER_URL + "/apiMessage/2.0.0/getTotalUnReadNum".
     */
    public static String getApiMessageUrl(String businessMethod)
    {
        return ApiConfig.MESSAGE_SERVER_URL + PATH_API_MESSAGE + "/2.0.0/" + businessMethod;
    }

    public static String getApiMessageUrlWithType(String businessMethod, String version)
    {
        return ApiConfig.MESSAGE_SERVER_URL + PATH_API_MESSAGE + "/" + version + "/" + businessMethod;
    }
}

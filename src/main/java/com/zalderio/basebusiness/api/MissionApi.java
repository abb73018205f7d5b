/*
 * Sends task-centre requests to the mission service: task groups and their tasks, task and point
 * status, ranking logs, daily check-in and its status, share posters and level status. Every
 * method except countCompleteMission adds at most one body field and passes the request and the
 * caller's callback to HttpService.request. countCompleteMission takes no callback. It writes the
 * returned count into the shared message-count statistics kept in UserPrefs, saves them, and posts
 * EVENT_NEW_DOT_CHANGED, just as SystemMessageApi does for system messages.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.common.basecomponent.event.EventBus;
import com.common.basecomponent.event.EventMessage;
import com.zalderio.basebusiness.entity.CompleteMissionCountModel;
import com.zalderio.basebusiness.entity.DakaShareModel;
import com.zalderio.basebusiness.entity.DakaStatusModel;
import com.zalderio.basebusiness.entity.GetScoreStatusModel;
import com.zalderio.basebusiness.entity.HistoryRankData;
import com.zalderio.basebusiness.entity.MissionGroupModel;
import com.zalderio.basebusiness.entity.MissionUserRankDataHolder;
import com.zalderio.basebusiness.entity.UserMissionData;
import com.zalderio.basebusiness.entity.UserMissionStatusModel;
import com.zalderio.basebusiness.entity.WeightShareModel;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;
import com.zalderio.basebusiness.net.ResponseStatus;
import com.zalderio.basebusiness.util.UserPrefs;

import java.util.List;

/**
 * 今日任务相关API
 */
public class MissionApi
{
    /**
     * Path segment used by every request and URL helper in this class.
     */
    public static final String PATH_MISSION = "/mission";

    /**
     * Builds, without sending, the URL for a mission business method at version 1.0.0. For
     * example, "punchClock" gives MISSION_SERVER_URL + "/mission/1.0.0/punchClock".
     */
    public static String getMissionUrl(String businessMethod)
    {
        return ApiConfig.MISSION_SERVER_URL + PATH_MISSION + "/1.0.0/" + businessMethod;
    }

    /**
     * Same as getMissionUrl, with the caller's version string concatenated in place of 1.0.0.
     */
    public static String getMissionUrlWithType(String businessMethod, String version)
    {
        return ApiConfig.MISSION_SERVER_URL + PATH_MISSION + "/" + version + "/" + businessMethod;
    }

    /**
     * 获取任务组
     *
     * @param context  Context
     * @param callback 回调
     */
    public static void getMissionGroups(Context context, OnResponseCallback<List<MissionGroupModel>> callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("getMissionGroup").build(), callback);
    }

    /**
     * 根据任务组获取任务详情
     *
     * @param context  Context
     * @param groupId  任务组id
     * @param callback 回调
     */
    public static void getMissionsByGroup(Context context, long groupId, OnResponseCallback callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("getMissionByGroup").addbody("groupId", groupId).build(), callback);
    }

    /**
     * 获取任务状态
     *
     * @param context  Context
     * @param callback 回调
     */
    public static void getMemberMissionStatus(Context context, OnResponseCallback<UserMissionStatusModel> callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("getMemberMissonStatus").build(), callback);
    }

    /**
     * 获取用户积分信息
     *
     * @param context  Context
     * @param callback 回调
     */
    public static void getMemberExpPointStatistics(Context context, OnResponseCallback<UserMissionData> callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("getMemberExpPointStatistics").build(), callback);
    }

    /**
     * 获取用户积分日志
     *
     * @param context  Context
     * @param rankType 排行类型
     * @param callback 回调
     */
    public static void getMemberTopLog(Context context, int rankType, OnResponseCallback<MissionUserRankDataHolder> callback)
    {
        // rankType is sent as a plain int. getMemberHistoryTopLog uses the same key and differs
        // only in its business method and in expecting a list of HistoryRankData.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("getMemberTopLog").addbody("rankType", rankType).build(), callback);
    }

    /**
     * Business method name kept as a constant. Passed to getMissionUrl, it yields
     * MISSION_SERVER_URL + "/mission/1.0.0/getTodayMissionMember".
     */
    public static final String GET_TODAY_MISSION_MEMBER = "getTodayMissionMember";

    /**
     * 今日打卡
     *
     * @param context  Context
     * @param callback 回调
     */
    public static void punchClock(Context context, OnResponseCallback<DakaStatusModel> callback)
    {
        // punchClock and punchClockStatus send the same empty request to different business
        // methods, and both expect a DakaStatusModel. The check-in call therefore returns its
        // status in the same shape as the status query.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("punchClock").build(), callback);
    }

    /**
     * 请求今日打卡详情
     *
     * @param context  Context
     * @param callback 回调
     */
    public static void punchClockStatus(Context context, OnResponseCallback<DakaStatusModel> callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("punchClockStatus").build(), callback);
    }

    /**
     * 获取用户打卡海报分享
     *
     * @param context  Context
     * @param callback 回调
     */
    public static void getMemberKaShare(Context context, OnResponseCallback<DakaShareModel> callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("getMemberKaShare").build(), callback);
    }

    /**
     * 获取用户称重海报分享
     *
     * @param context  Context
     * @param callback 回调
     */
    public static void getMemberWeighShare(Context context, OnResponseCallback<WeightShareModel> callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("getMemberWeighShare").build(), callback);
    }

    /**
     * 统计用户状态小红点
     *
     @param context Context
     */
    public static void countCompleteMission(Context context)
    {
        // No caller callback is taken, so this anonymous callback is the only consumer of the
        // result.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("countCompleteMissionNum").build(), new OnResponseCallback<CompleteMissionCountModel>()
        {
            @Override
            public void onSuccess(CompleteMissionCountModel data)
            {
                updateCompleteMissionCount(data);
            }

            private void updateCompleteMissionCount(CompleteMissionCountModel data)
            {
                // The remote count overwrites the mission field of the shared statistics object,
                // and saving right after keeps the stored copy in step with the one in memory.
                UserPrefs.getNewMessageCountStatistics().setMissionRemoteCount(data.getCount());
                UserPrefs.saveNewMessageCountStatistics();
            }

            @Override
            public void onFinish(boolean success, ResponseStatus responseStatus)
            {
                // Posted on success and on failure alike, so listeners receive the event even when
                // the stored count was not updated.
                EventBus.getInstance().post(new EventMessage("EVENT_NEW_DOT_CHANGED"));
            }
        });
    }

    /**
     * 获取用户当前等级状态
     *
     * @param context  Context
     * @param callback 回调
     */
    public static void getMemberRedStatus(Context context, OnResponseCallback<GetScoreStatusModel> callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("getMemberRedStatus").build(), callback);
    }

    /**
     * @param context  Context
     * @param rankType 排行类型
     * @param callback 回调
     */
    public static void getMemberHistoryTopLog(Context context, int rankType, OnResponseCallback<List<HistoryRankData>> callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("getMemberHistoryTopLog").addbody("rankType", rankType).build(), callback);
    }

    /**
     * 获取全部数据
     * @param context
     * @param callback 回调
     */
    public static void getAllExperienceAndPoint(Context context, OnResponseCallback<UserMissionData> callback)
    {
        // Same empty request shape and UserMissionData result type as getMemberExpPointStatistics,
        // under a different business method.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MISSION_SERVER_URL + PATH_MISSION).businessMethod("getAllExperienceAndPoint").build(), callback);
    }

}

/*
 * Wraps the relation service's friend operations. Each method builds a CommonHttpRequest on
 * ApiConfig.relationUrl plus "/relation", names the operation through businessMethod, puts its
 * arguments in the body and passes it to HttpService with the caller's callback.
 * countRequestFriends instead supplies its own callback, which stores the returned pending-request
 * count in UserPrefs. It then posts EVENT_NEW_DOT_CHANGED on the EventBus so subscribers can
 * react. The two URL helpers build versioned paths on the same base.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.common.basecomponent.event.EventBus;
import com.common.basecomponent.event.EventMessage;
import com.zalderio.basebusiness.entity.RequestFriendsCountModel;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;
import com.zalderio.basebusiness.net.ResponseStatus;
import com.zalderio.basebusiness.util.UserPrefs;

/**
 * 关系相关 API
 */
public class RelationApi {

    /**
     * Public, and shared by every request here and by both URL helpers, so changing it moves all
     * relation calls at once.
     */
    public static final String RELATION_PATH = "/relation";


    /**
     * 添加好友
     */
    public static void addFriend(Context context, String socialId, OnResponseCallback callback) {

        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.relationUrl + RELATION_PATH)
                .businessMethod("addFriend")
                .addbody("socialId", socialId)
                .build();

        HttpService.request(context, request,  callback);
    }

    /**
     * 同意好友请求
     */
    public static void agreeFriend(Context context, String memberRelationId, OnResponseCallback callback) {

        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.relationUrl + RELATION_PATH)
                .businessMethod("agreeFriend")
                .addbody("memberRelationId", memberRelationId)
                .build();

        HttpService.request(context, request,  callback);
    }

    /**
     * 删除好友
     */
    public static void deleteFriend(Context context, String friendId, OnResponseCallback callback) {

        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.relationUrl + RELATION_PATH)
                .businessMethod("deleteFriend")
                .addbody("friendId", friendId)
                .build();

        HttpService.request(context, request,  callback);
    }

    /**
     * 生成二维码
     */
    public static void createQRCode(Context context, String socialId, int width, int height, OnResponseCallback callback) {

        // Unlike the id arguments elsewhere, width and height go into the body as int values
        // rather than strings.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.relationUrl + RELATION_PATH)
                .businessMethod("createQRCode")
                .addbody("socialId", socialId)
                .addbody("width", width)
                .addbody("height", height)
                .build();

        HttpService.request(context, request,  callback);
    }


    /**
     * 搜索好友
     */
    public static void searchFriend(Context context, String socialId, OnResponseCallback callback) {

        // The server operation is named search, not searchFriend, so the method name and business
        // method differ.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.relationUrl + RELATION_PATH)
                .businessMethod("search")
                .addbody("socialId", socialId)
                .build();

        HttpService.request(context, request, callback);
    }

    /**
     * 查询好友请求数量
     */
    public static void countRequestFriends(Context context) {

        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.relationUrl + RELATION_PATH)
                .businessMethod("countRequestFriends")
                .build();

        // The caller cannot observe the result directly; it arrives only through UserPrefs and the
        // posted event.
        HttpService.request(context, request, new OnResponseCallback<RequestFriendsCountModel>() {

            @Override
            public void onSuccess(RequestFriendsCountModel requestFriendsCountModel) {
                handleCount(requestFriendsCountModel);
            }

            /**
             * 更新并保存好友请求数量
             */
            public void handleCount(RequestFriendsCountModel countModel) {
                // The shared statistics object is updated first and saved second, so the persisted
                // copy holds the new count; swapping the two lines would save the old value.
                UserPrefs.getNewMessageCountStatistics().setRequestFriendsRemoteCount(countModel.getRequestFriendAmount());
                UserPrefs.saveNewMessageCountStatistics();
            }

            @Override
            public void onFinish(boolean success, ResponseStatus responseStatus) {
                // Posted without checking success, so it also fires after a failed request, when
                // the stored count has not changed.
                EventBus.getInstance().post(new EventMessage("EVENT_NEW_DOT_CHANGED"));
            }

        });

    }

    public static String getVersionedUrl(String path) {
        // Always inserts version 1.0.0: getVersionedUrl("x") gives relationUrl +
        // "/relation/1.0.0/x".
        return ApiConfig.relationUrl + RELATION_PATH + "/1.0.0/" + path;
    }

    public static String getUrl(String path, String version) {
        // Same shape with a caller-chosen version: getUrl("x", "2.0.0") gives relationUrl +
        // "/relation/2.0.0/x". Slashes are joined as given, so path should not begin with one.
        return ApiConfig.relationUrl + RELATION_PATH + "/" + version + "/" + path;
    }
}

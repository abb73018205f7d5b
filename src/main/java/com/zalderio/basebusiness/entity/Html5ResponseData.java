/*
 * Builds JSON strings that native code sends to an H5 page, each an object with an int type and a
 * data object. These type codes are numbered separately from Html5RequestData's, so equal numbers
 * do not mean the same action.
 */
package com.zalderio.basebusiness.entity;

import com.common.basecomponent.util.AppInfoUtils;
import com.zalderio.basebusiness.AppContextHolder;
import com.zalderio.basebusiness.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:本地给Html5发送数据格式
 */
public class Html5ResponseData {

    public static final int USER_INFO = 0;
    public static final int SET_FONT = 1;
    public static final int EXPERT_PRAISE = 2;

    /**
     * 获取用户信息构造参数
     *
     * @return
     */
    public static String getUserInfoResponse() {
        // Fills data with device id, token, member id when UserPrefs.getUserInfo() is non-null,
        // and the app version name. On JSONException the stack trace is printed and whatever was
        // put so far is still returned, possibly without data.
        JSONObject response = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            response.put("type", USER_INFO);
            jsonObject.put("deviceId", UserPrefs.getDeviceId());
            jsonObject.put("authorization", UserPrefs.getToken());
            if (null != UserPrefs.getUserInfo())
                jsonObject.put("memberId", UserPrefs.getUserInfo().getMemberId() + "");
            jsonObject.put("version", AppInfoUtils.getVersionName(AppContextHolder.getContext()));
            response.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    /**
     * 专家界面赞行为
     * @param expertId
     * @param follow
     * @return
     */
    public static String getExpertPraiseResponse(String expertId,int follow) {
        JSONObject response = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            response.put("type", EXPERT_PRAISE);
            jsonObject.put("expertId", expertId);
            jsonObject.put("follow", follow);
            response.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response.toString();
    }
}

/*
 * Keeps user and app state in PreferenceUtils under fixed string keys: first-run flags, token,
 * device id, channel, login type, last update time, and JSON for user info and message counts.
 * Each getter casts the stored object to the type of its default, so a key must always be written
 * with the same type it is read with. The message-count model is cached in a static field after
 * the first read. Callers change that shared object and then call saveNewMessageCountStatistics to
 * write it back.
 */
package com.zalderio.basebusiness.util;

import android.text.TextUtils;

import com.common.basecomponent.util.AppInfoUtils;
import com.common.basecomponent.util.PreferenceUtils;
import com.zalderio.basebusiness.AppContextHolder;
import com.zalderio.basebusiness.constants.PreferenceKeys;
import com.zalderio.basebusiness.entity.NewMessageCountStatisticsModel;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.google.gson.Gson;

/**
 * 用户数据本地存储
 */

public class UserPrefs {
    
    /**
     * 首次进入APP
     * @return true / false
     */
    public static boolean isFirstTime() {
        // Defaults to true until false is stored; isFirstTimeDefault and setFirstTimeDefault use
        // this same key.
        return (Boolean) PreferenceUtils.getInstance().get("is_first_time", true);
    }
    
    public static void setFirstTime(boolean isFirstTime) {
        PreferenceUtils.getInstance().put("is_first_time", isFirstTime);
    }
    
    /**
     * 首次进入APP
     * @return true / false
     */
    public static boolean isFirstTimeOfApp() {
        // The key starts with the current version name, so each new version reads a fresh flag and
        // starts as a first run; e.g. version "1.0" reads "1.0_is_first_time".
        return (Boolean) PreferenceUtils.getInstance().get(AppInfoUtils.getVersionName(AppContextHolder.getContext()) + "_is_first_time", true);
    }
    
    public static void setFirstTimeOfApp(boolean isFirstTimeOfApp) {
        PreferenceUtils.getInstance().put(AppInfoUtils.getVersionName(AppContextHolder.getContext()) + "_is_first_time", isFirstTimeOfApp);
    }

    /**
     * 获取V2.4 首次进入
     */
    public static boolean isFirstTimeV24() {
        return (boolean) PreferenceUtils.getInstance().get("V2.4_is_first_time", true);
    }

    /**
     * 设置V2.4 首次进入
     */
    public static void setFirstTimeV24(boolean val) {
        PreferenceUtils.getInstance().put("V2.4_is_first_time", val);
    }
    
    /**
     * 体质筛选
     */
    public static boolean isBodyInfoFirstTime() {
        return (Boolean) PreferenceUtils.getInstance().get("is_body_info_first_time", true);
    }
    
    public static void setBodyInfoFirstTime(boolean isBodyInfoFirstTime) {
        PreferenceUtils.getInstance().put("is_body_info_first_time", isBodyInfoFirstTime);
    }

    public static boolean isFirstTimeDefault() {
        // Same key as isFirstTime, so both pairs of methods share one flag.
        return (Boolean) PreferenceUtils.getInstance().get("is_first_time", true);
    }

    public static void setFirstTimeDefault(boolean isFirstTimeDefault) {
        PreferenceUtils.getInstance().put("is_first_time", isFirstTimeDefault);
    }

    public static boolean hasToken() {
        // A null or empty token counts as none; clearUserData sets it to "".
        return !TextUtils.isEmpty(UserPrefs.getToken());
    }

    public static String getToken() {
        return (String) PreferenceUtils.getInstance().get("token", "");
    }

    public static void setToken(String token) {
        PreferenceUtils.getInstance().put("token", token);
    }
    
    public static String getDeviceId() {
        return (String) PreferenceUtils.getInstance().get("deviceId", "");
    }
    
    public static void setDeviceId(String deviceId) {
        PreferenceUtils.getInstance().put("deviceId", deviceId);
    }

    /**
     * 获取渠道号
     */
    public static String getChannel() {
        // Same key name, "channel", as ChannelUtils.
        return (String) PreferenceUtils.getInstance().get("channel", "");
    }

    /**
     * 设置渠道号
     */
    public static void setChannel(String channel) {
        PreferenceUtils.getInstance().put("channel", channel);

    }

    /**
     * 区分是否第一次登录  true为是
     */
    public static boolean isStarter() {
        // One fixed key, shared with setStarter.
        return (Boolean) PreferenceUtils.getInstance().get(PreferenceKeys.STARTER, Boolean.FALSE);
    }

    /**
     * 是否第一次登录
     */
    public static void setStarter(boolean isStarter) {
        PreferenceUtils.getInstance().put(PreferenceKeys.STARTER, isStarter);
    }

    public static UserInfoData getUserInfo() {
        UserInfoData item;
        // An empty stored string means no user is saved, so the method returns null rather than an
        // empty object.
        String info= (String) PreferenceUtils.getInstance().get("user_info", "");
        if(!TextUtils.isEmpty(info)){
            Gson gson = new Gson();
            item = gson.fromJson(info,UserInfoData.class);
        }else{
            item =null;
        }

        return item;
    }

    public static void setUserPhone(String mobile) {
        PreferenceUtils.getInstance().put("user_phone", mobile);
    }

    public static String getUserPhone() {
        return  (String) PreferenceUtils.getInstance().get("user_phone", "");
    }

    public static void setUserInfo(UserInfoData item) {
        Gson gson = new Gson();
        // Gson turns a null item into the text "null", and getUserInfo's fromJson turns that back
        // into null.
        String json = gson.toJson(item);
        PreferenceUtils.getInstance().put("user_info", json);

    }
    /**
     * 清除用户数据
     */
    public static void clearUserData() {
        // Clears only the token and user info; phone, login type and all other keys stay.
        setToken("");
        setUserInfo(null);
    }


    /**
     * 获取登录方式，0 游客，1 手机，2 账号，3 微信，4 QQ，5 微博
     */
    public static int getLoginType() {
        return (int) PreferenceUtils.getInstance().get("login_type", 0);
    }

    /**
     * 获取登录方式名称
     */
    public static String getLoginTypeName() {
        int type = (int) PreferenceUtils.getInstance().get("login_type", 0);

        // Any value matching none of the five PreferenceKeys constants gives "".
        return type == PreferenceKeys.LOGIN_TYPE_PHONE ? "手机" : type == PreferenceKeys.LOGIN_TYPE_ACCOUNT ? "账号" : type == PreferenceKeys.LOGIN_TYPE_WECHAT ? "微信" : type == PreferenceKeys.LOGIN_TYPE_QQ ? "QQ" : type == PreferenceKeys.LOGIN_TYPE_WEIBO ? "微博" :"";
    }

    /**
     * 设置登录方式
     */
    public static void setLoginType(int loginType) {
        PreferenceUtils.getInstance().put("login_type", loginType);
    }

    /**
     * 设置最后更新时间
     */
    public static void setLastUpdateTime(long time) {
        PreferenceUtils.getInstance().put("last_update_time", time);
    }

    /**
     * 是否过期未更新
     */
    public static boolean isUpdateExpired() {
        // The 0L default has to be a long to match the cast; with no stored time the difference
        // spans the whole epoch offset, so the data counts as expired.
        long lastUpdateTime = (long) PreferenceUtils.getInstance().get("last_update_time", 0L);
        long currentTime = System.currentTimeMillis();
        // Six hours in milliseconds: 1000 * 3600 * 6 = 21,600,000; the L keeps the product in long
        // arithmetic.
        return currentTime - lastUpdateTime > 1000L * 3600 * 6;
    }



    /**
     * 渠道是否已选择
     */
    public static boolean isChannelSelected() {
        return (boolean) PreferenceUtils.getInstance().get("channel_select", false);
    }


    /**
     * 设置 渠道是否已选择
     */
    public static void setChannelSelected(boolean val) {
        PreferenceUtils.getInstance().put("channel_select", val);
    }

    /**
     * Cache shared by the get and save methods below; it stays null until the first get.
     */
    private static NewMessageCountStatisticsModel statisticsModel;

    /**
     * 获取新消息数统计
     */
    public static NewMessageCountStatisticsModel getNewMessageCountStatistics() {

        // Loaded from preferences at most once per process; later calls return the same object, so
        // changes to it are visible everywhere even before they are saved.
        if(statisticsModel == null) {
            String info= (String) PreferenceUtils.getInstance().get("new_message_count_statistisc", "");
            if(!TextUtils.isEmpty(info)) {
                Gson gson = new Gson();
                statisticsModel = gson.fromJson(info,NewMessageCountStatisticsModel.class);
            }else{
                // With nothing stored, a fresh model is created, but it is written only when
                // saveNewMessageCountStatistics runs.
                statisticsModel = new NewMessageCountStatisticsModel();
            }
        }

        return statisticsModel;
    }

    /**
     * 保存 新消息数统计
     */
    public static void saveNewMessageCountStatistics() {
        // Does nothing until a get has filled the cache, because there is then nothing to write.
        if(statisticsModel != null) {
            Gson gson = new Gson();
            String json = gson.toJson(statisticsModel);
            PreferenceUtils.getInstance().put("new_message_count_statistisc", json);
        }
    }

}

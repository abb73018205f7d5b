/*
 * Holds the string keys under which values are stored locally, such as user info, token, device
 * id, first-run flags and counters. It also holds the int codes 1 to 5 for login types. Each key
 * string is distinct, so two settings never share a storage slot.
 */
package com.zalderio.basebusiness.constants;

/**
 * Keys of locally stored values
 */
public class PreferenceKeys {

    public static final String USER_INFO = "user_info";

    public static final String TOKEN = "token";

    public static final String DEVICE_ID = "deviceId";

    public static final String IS_FIRST_TIME = "is_first_time";
    public static final String HAS_POINT_CHOSEN = "has_point_choosed";

    public static final String CHANNEL = "channel";
    public static final String STARTER = "starter";

    // 登陆之后的类型
    public static final String LOGIN_TYPE = "login_type";

    public static final String USER_PHONE = "user_phone";

    public static final String LAST_UPDATE_TIME = "last_update_time";

    public static final String IS_ABS_FIRST_TIME = "is_abs_first_time";

    public static final String COMPLETE_MISSION_COUNT = "complete_mission_count";

    public static final String CHANNEL_SELECT = "channel_select";



    /**
     * The five login type codes are distinct ints running from 1 to 5; none of them is zero.
     */
    public static final int LOGIN_TYPE_PHONE = 1;
    public static final int LOGIN_TYPE_ACCOUNT = 2;
    public static final int LOGIN_TYPE_WECHAT = 3;
    public static final int LOGIN_TYPE_QQ = 4;
    public static final int LOGIN_TYPE_WEIBO =5;


    public static final String IS_BODY_INFO_FIRST_TIME = "is_body_info_first_time";

    //是否第一次显示小红点
    public static final String RED_DOT_SHOW = "red_dot_show";

    //未读新消息数目
    public static final String NEW_MESSAGE_COUNT = "new_message_count_statistisc";


}

/*
 * Declares the string identifiers the app uses for events, adding to those inherited from
 * BaseEventNames. It also holds three int status codes. Every string value declared here is
 * distinct, so no two names in this class collide.
 */
package com.zalderio.basebusiness.constants;

import com.common.basecomponent.constants.BaseEventNames;

/**
 * Event name definitions
 */
public class EventNames extends BaseEventNames {

    // 绑定手机
    public static final String BIND_PHONE_FINISHED = "EVENT_BIND_PHONE_FINISHED";

    // 取消绑定
    public static final String BIND_PHONE_CANCEL = "EVENT_BIND_PHONE_CANCEL";

    // 同意新好友
    public static final String AGREE_NEW_FRIEND = "EVENT_AGREE_NEW_FRIEND";

    // 排行榜自己的位置
    public static final String SCROLL_TO_RANK_POSITION = "EVENT_SCROLL_TO_RANK_POSITION";

    // 解绑定手机
    public static final String UNBIND_PHONE_FINISHED = "EVENT_UNBIND_PHONE_FINISHED";

    // 付款结果
    public static final String PAY_RESULT = "EVENT_PAY_RESULT";

    // 通过id跳栏目
    public static final String SELECT_COLUMN_BY_ID = "EVENT_SELECT_COLUMN_BY_ID";

    //各频道刷新
    public static final String SELECT_TAB_REFRESH = "EVENT_SELECT_TAB_RERESH";

    public static final String VIDEO_PRAISE_STATUS = "EVENT_VIDEO_PRAISE_STATUS";

    public static final String MEMBER_CHANGED = "EVENT_MEMBER_CHANGED";

    public static final String HEALTH_USER_RANK_CHANGED = "EVENT_HEALTH_USER_RANK_CHANGED";

    public static final String NEW_DOT_CHANGED = "EVENT_NEW_DOT_CHANGED";

    public static final String HEALTH_TASK_COMPLETED = "EVENT_HEALTH_TASK_COMPLETED";

    public static final String SCORE_MALL_ENTER_LOGIN_FINISHED = "EVENT_SCORE_MALL_ENTER_LOGIN_FINISHED";

    public static final String SEARCH_KEYWORDS = "event_search_keywords";


    /**
     * This value is separate from UPDATE_STAT_SCALES_DATA further down, which has its own string.
     */
    public static final String UPDATE_SCALES_DATA = "EVENT_UPDATE_SCALES_DATA";

    public static final String PAIN_CLICKED = "EVENT_ON_PAIN_CLICKED";
    public static final String SEARCH_TAG_CLICKED = "EVENT_ON_SEARCH_TAG_CLICKED";



    //关注专家
    public static final String FOLLOW_EXPERT = "EVENT_FOLLOW_EXPERT";


    /**
     * These three are int codes, not event names. Unknown is kept apart from hidden (0) and shown
     * (1) by being negative.
     */
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_HIDDEN = 0;
    public static final int STATUS_SHOWN = 1;

    //切换tab
    public static final String SELECT_TAB = "EVENT_SELECT_TAB";
    //编辑tab
    public static final String EDIT_TAB_FINISH = "EVENT_EDIT_TAB_FINISH";
    public static final String APP_BAR_LAYOUT_STATUS = "EVENT_APP_BAR_LAYOUT_STATUS";

    // 登录
    public static final String LOGIN = "EVENT_ON_LOGIN";
    // 登出
    public static final String LOGIN_OUT = "EVENT_ON_LOGIN_OUT";


    public static final String SHARE_TEMPLE_SAVE = "EVENT_SHARE_TEMPLE_SAVE";

    //更新统计分
    public static final String UPDATE_STAT_SCALES_DATA = "EVENT_UPDATE_STAT_SCALES_DATA";

    // 切换环境
    public static final String CHANGE_ENVIRONMENT = "EVENT_CHANGE_ENVIRONMENT";


    // 释放播放器
    public static final String PLAY_RELEASE = "EVENT_PLAY_RELEASE";



    // 专家数据
    public static final String EXPERT_DATA = "EVENT_EXPERT_DATA";

    public static final String FINISH_OLD_RECOMMEND = "EVENT_FINISH_OLD_RECOMMEND";

    // 开放平台授权成功
    public static final String OPEN_AUTH_DONE = "EVENT_OPEN_AUTH_DONE";
    public static final String OPEN_USER_CANCEL ="EVENT_OPEN_USER_CANCLE";

    public static final String COLLECT_LOGIN_FINISHED = "EVENT_COLLECT_LOGIN_FINISHED";

    public static final String BODY_INFO_LOGIN_FINISHED = "EVENT_BODY_INFO_LOGIN_FINISHED";

    public static final String CHOOSE_PRODUCT_TYPE = "EVENT_CHOOSE_PRODUCT_TYPE";

    public static final String CHOOSE_CITY = "EVENT_CHOOSE_CITY";

    public static final String CLOSE_BODY_INFO_GUIDE = "EVENT_CLOSE_BODY_INFO_GUIDE";
}

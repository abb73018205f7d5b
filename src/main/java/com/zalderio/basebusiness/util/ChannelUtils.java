/*
 * Reads and writes the channel string under the preference key "channel", the same key name
 * UserPrefs uses, with an empty string as the default.
 */
package com.zalderio.basebusiness.util;

import com.common.basecomponent.util.PreferenceUtils;

public class ChannelUtils {

    /**
     * 获取渠道号
     */
    public static String getChannel() {
        return (String) PreferenceUtils.getInstance("").get("channel", "");
    }

    /**
     * 设置渠道号
     */
    public static void setChannel(String channel) {
        PreferenceUtils.getInstance().put("channel", channel);

    }
}

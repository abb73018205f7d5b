/*
 * Small layout helpers: screen-width and 16:9 height arithmetic, a first element of a string list
 * that falls back to an empty string, and a fixed style for SlidingTabLayout tab bars.
 */
package com.zalderio.basebusiness.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.common.basecomponent.R;
import com.common.basecomponent.util.DisplayUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

public class LayoutUtils {

    /**
     * 获取半个屏幕宽度
     */
    public static int getHalfScreenWidth(Context context) {
        // Integer division drops the remainder, e.g. a 1081 px screen gives 540.
        return DisplayUtils.getScreenWidth(context) / 2;
    }

    /**
     * 获取16:9 图片高度
     *
     * @param width 宽度
     */
    public static int getAspectHeight(int width) {
        // Multiplies before dividing, so truncation happens only once: a width of 1080 gives 1080
        // * 9 / 16 = 607.
        return width * 9 / 16;
    }

    /**
     * 获取列表的第一个
     */
    public static String getFirstOrEmpty(List<String> list) {

        // A list that ListUtils counts as empty yields "" rather than null.
        if (ListUtils.isEmpty(list)) {
            return "";
        } else {
            return list.get(0);
        }
    }

    /**
     * Sizes are passed as plain numbers to SlidingTabLayout, and colours come from the base
     * component's resources, with the indicator and the selected text in different colours.
     */
    public static void styleSlidingTabLayout(Context context, SlidingTabLayout mTabLayout) {
        mTabLayout.setIndicatorHeight(2);
        mTabLayout.setIndicatorWidth(32);
        mTabLayout.setTextsize(15);
        mTabLayout.setTabPadding(13);
        mTabLayout.setUnderlineHeight(0.5f);
        mTabLayout.setUnderlineColor(ContextCompat.getColor(context, R.color.divider));
        mTabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.app_text_color));
        mTabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.common_text_color));
        mTabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.common_text_grey_color));
    }
}

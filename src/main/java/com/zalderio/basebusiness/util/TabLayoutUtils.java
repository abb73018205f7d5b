/*
 * Changes margins inside FlycoTabLayout tab bars by reading their private mTabsContainer field
 * through reflection. Both methods edit the existing layout params in place and expect the tabs to
 * be added already. Any exception, such as a missing field or an unexpected view structure, is
 * caught, so it stops the adjustment without reaching the caller.
 */
package com.zalderio.basebusiness.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.basecomponent.util.DisplayUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    /**
     * 通过反射的方法，将最后一个Tab设置Margin
     */
    public static void setSlidingTabRightMargin(SlidingTabLayout mTabLayout, Context context) {

        try {
            Field field = mTabLayout.getClass().getDeclaredField("mTabsContainer");
            field.setAccessible(true);
            LinearLayout mTabsContainer = (LinearLayout) field.get(mTabLayout);
            // With no tabs, index -1 makes getChildAt return null, and the next line then throws;
            // the catch below ends the method quietly.
            View view = mTabsContainer.getChildAt(mTabsContainer.getChildCount() - 1);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // 70 dp converted to pixels, written straight into the existing params object without
            // calling setLayoutParams.
            params.rightMargin = DisplayUtils.dp2px(context, 70.0F);
        } catch (Exception e) {
        }
    }

    /**
     * 通过反射的方法，修改CommonTabLayout各Tab及标题的Margin
     */
    public static void setCommonTabMargins(CommonTabLayout mTabLayout, Context context) {

        try {
            Field field = mTabLayout.getClass().getDeclaredField("mTabsContainer");
            field.setAccessible(true);
            LinearLayout mTabsContainer = (LinearLayout) field.get(mTabLayout);
            for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
                ViewGroup tabView = (ViewGroup) mTabsContainer.getChildAt(i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                params.bottomMargin = 0;
                // Expects each tab's first child to be a ViewGroup whose second child is the title
                // TextView; any other structure throws, and the loop stops at that tab.
                ViewGroup childAt = (ViewGroup) tabView.getChildAt(0);
                TextView title = (TextView) childAt.getChildAt(1);
                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                // Puts 3 dp above the title and nothing below it.
                titleParams.topMargin = DisplayUtils.dp2px(context, 3.0F);
                titleParams.bottomMargin = 0;
            }
        } catch (Exception e) {
            // Unlike setSlidingTabRightMargin, this method prints its failures.
            e.printStackTrace();
        }
    }
}

package com.common.basecomponent.util;

import android.content.Context;

/**
 * Screen metrics.
 */
public class DisplayUtils {

    /**
     * Pixels for the given density-independent size, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

package com.common.basecomponent.util;

import java.util.Locale;

/**
 * Short texts of counts and durations for lists.
 */
public class NumberFormatUtils {

    /**
     * Counts below ten thousand as they are; larger ones in units of 万 with one decimal, which is
     * left out when it is 0 (12345 gives "1.2万", 20000 gives "2万").
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        String text = String.format(Locale.US, "%.1f", count / 10000f);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }

    /**
     * A duration in seconds as mm:ss (75 gives "01:15").
     */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

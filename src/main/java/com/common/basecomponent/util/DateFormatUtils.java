package com.common.basecomponent.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date-time text of a time in milliseconds, as "yyyy-MM-dd HH:mm" in the device's time zone.
 */
public class DateFormatUtils {

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}

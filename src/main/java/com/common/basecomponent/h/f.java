package com.common.basecomponent.h;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date-time text of a time in milliseconds, as "yyyy-MM-dd HH:mm" in the device's time zone.
 */
public class f {

    public static String a(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}

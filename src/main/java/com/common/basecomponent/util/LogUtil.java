/*
 * Sends debug and error messages to Logcat under one tag, dropping both until setEnabled(true) is
 * called; the flag starts false.
 */
package com.common.basecomponent.util;

import android.util.Log;

/**
 * App log behind one switch, which the application sets at start.
 */
public class LogUtil {

    private static final String TAG = "App";

    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void log(String message) {
        if (enabled) {
            // String.valueOf makes a null message the text "null" instead of passing null to Log.
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void error(Throwable throwable, String message) {
        if (enabled) {
            Log.e(TAG, String.valueOf(message), throwable);
        }
    }
}

// Stands in for the APK channel reader (com.channel.reader.util.ChannelReader), which Maven Central does not serve.
package com.channel.reader.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the distribution channel the installed package carries: the application's
 * {@code <meta-data android:name="CHANNEL">} in its manifest, set when a channel build is made.
 */
public class ChannelReader {

    public static final String META_DATA_KEY = "CHANNEL";

    /**
     * The channel, or null when the package carries none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(META_DATA_KEY) == null) {
                return null;
            }
            return String.valueOf(info.metaData.get(META_DATA_KEY));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

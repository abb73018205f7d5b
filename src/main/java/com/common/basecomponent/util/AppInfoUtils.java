package com.common.basecomponent.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app, read from the PackageManager.
 */
public class AppInfoUtils {

    /**
     * The versionName of this package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

package com.common.basecomponent.util;

import android.content.Context;

import java.io.File;

/**
 * The app's storage folders. The application hands in its Context with init at start.
 */
public class StorageUtils {

    private static StorageUtils instance;

    private final Context context;

    private StorageUtils(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        instance = new StorageUtils(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static StorageUtils getInstance() {
        return instance;
    }

    /**
     * The image cache folder: "image" under the app's external cache, or under its internal
     * cache when no external storage is mounted.
     */
    public String getCachePath() {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, "image").getAbsolutePath();
    }
}

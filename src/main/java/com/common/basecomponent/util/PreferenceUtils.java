package com.common.basecomponent.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Key-value store on SharedPreferences. getInstance() is the app's default store, and so is
 * getInstance("") or getInstance(null); any other name is a store of its own. get returns the
 * stored value in the type of its default (Boolean, Integer, Long or String), so callers
 * cast it. The application hands in its Context with init before the first use.
 */
public class PreferenceUtils {

    private static Context appContext;

    private static PreferenceUtils defaultInstance;

    private final SharedPreferences preferences;

    private PreferenceUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultInstance = null;
    }

    public static PreferenceUtils getInstance() {
        return getInstance("");
    }

    public static synchronized PreferenceUtils getInstance(String name) {
        if (TextUtils.isEmpty(name)) {
            if (defaultInstance == null) {
                defaultInstance = new PreferenceUtils(appContext.getSharedPreferences(
                        appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE));
            }
            return defaultInstance;
        }
        return new PreferenceUtils(appContext.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}

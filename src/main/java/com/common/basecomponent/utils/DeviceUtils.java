package com.common.basecomponent.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.common.basecomponent.util.PreferenceUtils;

import java.util.UUID;

/**
 * Identity of this device.
 */
public class DeviceUtils {

    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * The system's ANDROID_ID; where there is none, a random id made once and kept in the
     * preferences.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        PreferenceUtils preferences = PreferenceUtils.getInstance();
        String uuid = (String) preferences.get(KEY_DEVICE_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.put(KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }
}

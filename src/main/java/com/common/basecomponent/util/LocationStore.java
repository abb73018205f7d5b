/*
 * Turns a location fix into a JSON object of coordinates, province, city, district, address and
 * fix time, and stores its text in the default preference store, replacing any earlier fix.
 * PreferenceUtils.init must have run before saveLocation is called.
 */
package com.common.basecomponent.util;

import com.amap.api.location.AMapLocation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the latest location fix in the default preferences, as one JSON text under "location".
 */
public class LocationStore {

    public static final String KEY_LOCATION = "location";

    public static void saveLocation(AMapLocation location) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put throws JSONException for a NaN or infinite coordinate, which ends in
            // the catch below.
            json.put("latitude", location.getLatitude());
            json.put("longitude", location.getLongitude());
            json.put("province", location.getProvince());
            json.put("city", location.getCity());
            json.put("district", location.getDistrict());
            json.put("address", location.getAddress());
            json.put("time", location.getTime());
        } catch (JSONException e) {
            LogUtil.error(e, "saveLocation error");
            // Returning here stores nothing, so the previously saved fix stays as it was.
            return;
        }
        PreferenceUtils.getInstance().put(KEY_LOCATION, json.toString());
    }
}

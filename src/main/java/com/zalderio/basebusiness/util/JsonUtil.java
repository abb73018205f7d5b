package com.zalderio.basebusiness.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * The app's one Gson. Numbers read into plain Object slots (maps of fields) stay whole numbers
 * when they are whole (170, not 170.0), so a map read back from an entity is sent as it was.
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static Gson getGson() {
        return GSON;
    }
}

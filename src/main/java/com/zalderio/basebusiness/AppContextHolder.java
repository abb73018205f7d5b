package com.zalderio.basebusiness;

import android.content.Context;

/**
 * The application Context for code that has none at hand. BaseApplication sets it at start.
 */
public class AppContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}

/*
 * Keeps the app-wide list of up to 12 recent mall search strings, persisted to
 * mall_search_history.data in the app's private search directory. getInstance builds the single
 * instance lazily and locks only while the volatile field is still null.
 */
package com.zalderio.basebusiness.history;

import android.content.Context;

import com.zalderio.basebusiness.AppContextHolder;

public class MallSearchHistory extends PersistedList<String> {

    private static final int MAX_SIZE = 12;

    private static volatile MallSearchHistory instance;

    private MallSearchHistory(Context context) {
        super(context.getDir("search", Context.MODE_PRIVATE).getAbsolutePath() + "/mall_search_history.data",
              MAX_SIZE);
    }

    public static MallSearchHistory getInstance() {
        if (instance == null) {
            synchronized (MallSearchHistory.class) {
                if (instance == null) {
                    instance = new MallSearchHistory(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }
}

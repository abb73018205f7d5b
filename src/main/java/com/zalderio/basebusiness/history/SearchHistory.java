/*
 * Provides the app-wide list of up to 12 recent search strings, stored in search_history.data. The
 * file sits in the same private search directory that MallSearchHistory uses, but is a separate
 * file. Double-checked locking on a volatile field ensures that concurrent first calls build only
 * one instance.
 */
package com.zalderio.basebusiness.history;

import android.content.Context;

import com.zalderio.basebusiness.AppContextHolder;

public class SearchHistory extends PersistedList<String> {

    private static final int MAX_SIZE = 12;

    private static volatile SearchHistory instance;

    private SearchHistory(Context context) {
        super(context.getDir("search", Context.MODE_PRIVATE).getAbsolutePath() + "/search_history.data", MAX_SIZE);
    }

    /**
     * Built once, from the context given by AppContextHolder.
     */
    public static SearchHistory getInstance() {
        if (instance == null) {
            synchronized (SearchHistory.class) {
                if (instance == null) {
                    instance = new SearchHistory(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }
}

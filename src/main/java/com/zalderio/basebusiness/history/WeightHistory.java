/*
 * Keeps the last five HealthScalesData records as an app-wide singleton, persisted in the private
 * weight directory.
 */
package com.zalderio.basebusiness.history;

import android.content.Context;

import com.zalderio.basebusiness.AppContextHolder;
import com.zalderio.basebusiness.entity.HealthScalesData;

import java.util.List;

public class WeightHistory extends PersistedList<HealthScalesData> {

    private static final int MAX_SIZE = 5;

    private static volatile WeightHistory instance;

    private WeightHistory(Context context) {
        super(context.getDir("weight", Context.MODE_PRIVATE).getAbsolutePath() + "/weight_history.data", MAX_SIZE);
    }

    public static WeightHistory getInstance() {
        if (instance == null) {
            synchronized (WeightHistory.class) {
                if (instance == null) {
                    instance = new WeightHistory(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * This follows add's rules: a record equal to one already stored is moved to the front, and
     * the list is cut to five.
     */
    public void addWeight(HealthScalesData data) {
        add(data);
    }

    public HealthScalesData getLatest() {
        List<HealthScalesData> items = getItems();
        // Index 0 is the newest record because add inserts at the front. An empty history returns
        // null.
        if (items != null && items.size() > 0) {
            return items.get(0);
        }
        return null;
    }

}

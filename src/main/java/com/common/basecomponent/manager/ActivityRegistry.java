/*
 * Process-wide, synchronized list of the activities that callers register and unregister.
 * finishAll walks a copy of that list and finishes each activity not already finishing.
 */
package com.common.basecomponent.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive now, each once, in the order they were created.
 */
public class ActivityRegistry {

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityRegistry() {
    }

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        // The contains check keeps one entry per activity, so a second register adds nothing and
        // one unregister removes it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }

    public synchronized List<Activity> getActivities() {
        // A copy, so callers can iterate while the registry changes.
        return new ArrayList<>(activities);
    }

    /**
     * Not synchronized itself; it walks a snapshot, so an activity registered meanwhile is not
     * finished.
     */
    public void finishAll() {
        for (Activity activity : getActivities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

package com.common.basecomponent.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Starts activities for a result and hands each result to the callback given with its start.
 */
public class ActivityResultHelper {

    /**
     * Own request codes start here, clear of the small codes that screens use themselves.
     */
    private static final int FIRST_REQUEST_CODE = 0x1000;

    private final Activity activity;
    private final SparseArray<ResultCallback> callbacks = new SparseArray<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public ActivityResultHelper(Activity activity) {
        this.activity = activity;
    }

    public void startForResult(Intent intent, ResultCallback callback) {
        int requestCode = nextRequestCode++;
        callbacks.put(requestCode, callback);
        activity.startActivityForResult(intent, requestCode);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        ResultCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            callbacks.remove(requestCode);
            callback.onResult(resultCode, data);
        }
    }

    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }
}

// Plain stand-in for the Alibaba SDK entry point (com.alibaba.sdk.android.BaseAlibabaSDK), which Maven Central does not serve.
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;

/**
 * There is no SDK to set up here: asyncInit reports success on the main thread, after the
 * caller has returned.
 */
public class BaseAlibabaSDK {

    public static void asyncInit(Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}

// Stands in for com.umeng.socialize.UMShareAPI of the Umeng share SDK, which is not served by
// Maven Central. The app starts no share flow, so there is nothing to route or release.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Plain stand-in for the share SDK entry point: one instance per process, no share flow.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Share flows would receive their activity results here; none is ever started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Share flows would free their screen references here; none is ever held.
     */
    public void release() {
    }
}

/*
 * Wraps an AMap location client to get one-shot or repeating position fixes, saving each non-null
 * fix to LocationStore before passing it to a caller's callback. The constructor builds the client
 * with high-accuracy, single-shot, cached options, and the setters adjust those options and return
 * this for chaining. startLocation applies clientOption to the client when it is called, so
 * options and listener must be set before it. destroy releases the client and nulls both fields,
 * so no other method may be called on the helper afterwards.
 */
package com.zalderio.basebusiness.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.basecomponent.util.LocationStore;
import com.zalderio.basebusiness.AppContextHolder;

public class AmapLocationHelper {

    private AMapLocationClientOption clientOption = null;
    private AMapLocationClient client = null;

    public AmapLocationHelper() {
        initLocation();
    }

    private void initLocation() {
        client = new AMapLocationClient(AppContextHolder.getContext());
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Single-shot is the default; setOnceLocation(false) switches to repeating mode.
        clientOption.setOnceLocation(true);
        clientOption.setLocationCacheEnable(true);
    }

    public AmapLocationHelper setOnceLocation(boolean flag) {
        clientOption.setOnceLocation(flag);
        if (!flag) {
            // Repeating mode asks for a fix every 2000 ms.
            clientOption.setInterval(1000 * 2);
        }
        return this;
    }

    public AmapLocationHelper setLocationListener(final LocationCallback callback) {
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // clientOption is null only after destroy, so this stops the client on every fix
                // delivered before destroy, including in repeating mode.
                if (clientOption != null) {
                    client.stopLocation();
                }

                // Without a callback the fix is neither stored nor passed on.
                if (callback != null) {
                    if (aMapLocation != null) {
                        LocationStore.saveLocation(aMapLocation);
                    }
                    callback.onLocationResult(aMapLocation);
                }
            }
        });
        return this;
    }

    public AmapLocationHelper destroy() {
        client.onDestroy();
        client = null;
        clientOption = null;
        return this;
    }

    public AmapLocationHelper startLocation() {
        client.setLocationOption(clientOption);
        client.startLocation();
        return this;
    }

    public interface LocationCallback {
        void onLocationResult(AMapLocation aMapLocation);
    }
}

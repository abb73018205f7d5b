/*
 * Checks that AmapLocationHelper hands one location fix to its callback, stops the SDK client, and
 * writes the fix as JSON under LocationStore.KEY_LOCATION in PreferenceUtils. The SDK client is
 * replaced by ShadowClient, which keeps in static fields the listener the helper registers and
 * whether it is started. The test relies on the helper having set its listener on the client by
 * the time startLocation returns, because it then calls that captured listener itself, as the SDK
 * would.
 */
package com.zalderio.basebusiness.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.basecomponent.util.LocationStore;
import com.common.basecomponent.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A fix the location SDK hands to the helper's listener reaches the callback and is stored.
 * The SDK client is replaced by a shadow that keeps the listener, since there is no location
 * service here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AmapLocationHelperTest.ShadowClient.class)
public class AmapLocationHelperTest {

    @Test
    public void fixIsDeliveredAndStored() throws Exception {
        // Collects every callback delivery so the test can check both how many fixes arrived and
        // which object came through.
        final List<AMapLocation> delivered = new ArrayList<>();
        // setLocationListener returns the helper, which lets startLocation be chained onto the
        // same instance.
        new AmapLocationHelper().setLocationListener(new AmapLocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(AMapLocation aMapLocation) {
                delivered.add(aMapLocation);
            }
        }).startLocation();
        // Only ShadowClient.startLocation sets this flag, so it shows the helper reached the
        // client's startLocation.
        assertTrue(ShadowClient.started);

        // Each field gets a distinct value so every key of the stored JSON can be matched exactly;
        // "gps" is the provider name.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        fix.setCity("Hangzhou");
        fix.setTime(1500000000000L);
        // Plays the SDK's role by calling the listener the shadow captured from
        // setLocationListener.
        ShadowClient.listener.onLocationChanged(fix);

        assertEquals(1, delivered.size());
        // assertSame shows the callback receives the very object the listener was given.
        assertSame(fix, delivered.get(0));
        // A single fix stops the client.
        assertTrue(!ShadowClient.started);
        // The stored value is read as a String with "" as the default; if nothing was stored, new
        // JSONObject("") throws and the test fails there.
        JSONObject stored = new JSONObject((String) PreferenceUtils.getInstance().get(LocationStore.KEY_LOCATION, ""));
        // A delta of 0 demands that the doubles come back from the stored JSON unchanged.
        assertEquals(30.25, stored.getDouble("latitude"), 0);
        assertEquals(120.17, stored.getDouble("longitude"), 0);
        assertEquals("Hangzhou", stored.getString("city"));
        assertEquals(1500000000000L, stored.getLong("time"));
    }

    /**
     * Keeps the listener and the started state of the SDK client.
     */
    @Implements(AMapLocationClient.class)
    public static class ShadowClient {
        /**
         * Static so the test can reach the state of the client the helper builds internally; every
         * client created under this shadow shares these two fields.
         */
        static AMapLocationListener listener;
        static boolean started;

        /**
         * An empty constructor, so none of the SDK's own setup runs under the test.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener locationListener) {
            listener = locationListener;
        }

        /**
         * Options are accepted and ignored; the test does not depend on them.
         */
        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void startLocation() {
            started = true;
        }

        @Implementation
        protected void stopLocation() {
            started = false;
        }
    }
}

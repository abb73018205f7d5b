/*
 * Starts several app screens under Robolectric and checks, for each, whether a title bar is shown,
 * its title where one is set, and that the screen's back action finishes it, except on the splash
 * screen, where it does not. The second test checks ActivityRegistry: a set-up screen is held
 * once, a destroyed one is dropped, and finishAll finishes a screen still held.
 */
package com.zalderio.basebusiness.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.common.basecomponent.manager.ActivityRegistry;
import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.entity.HealthScalesStatData;
import com.zalderio.scales.HeTaiDeviceActivity;
import com.zalderio.scales.R;
import com.zalderio.scales.SplashActivity;
import com.zalderio.scales.bodyinfo.BodyInfoActivity;
import com.zalderio.scales.personal.UserCompleteInfoActivity;
import com.zalderio.scales.tend.TendChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @Test
    public void eachScreenShowsItsTitleBarAsAskedAndHandlesBack() {
        // The splash screen has no toolbar, and a back press leaves it running.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(splash.getToolBar());
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        // The profile screen's toolbar title comes from the user_complete_info string, and its
        // back image finishes the screen.
        UserCompleteInfoActivity profile = Robolectric.buildActivity(UserCompleteInfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, profile.getToolBar().getVisibility());
        assertEquals(profile.getString(R.string.user_complete_info), profile.getToolBar().getTitle().toString());
        profile.getToolBar().getBackImageView().performClick();
        assertTrue(profile.isFinishing());

        BodyInfoActivity body = Robolectric.buildActivity(BodyInfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, body.getToolBar().getVisibility());
        body.onBackPressed();
        assertTrue(body.isFinishing());

        // The scale screen is started only after the package manager reports Bluetooth LE support.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        HeTaiDeviceActivity scale = Robolectric.buildActivity(HeTaiDeviceActivity.class).setup().get();
        // This screen has no toolbar; its own iv_back view is what finishes it.
        assertNull(scale.getToolBar());
        scale.findViewById(R.id.iv_back).performClick();
        assertTrue(scale.isFinishing());

        // The trend screen is given one day holding one 60 kg record, passed under "request_key";
        // the day takes the record's time.
        HealthScalesData record = new HealthScalesData();
        record.setCreateTime(System.currentTimeMillis());
        record.setWeight(60f);
        HealthScalesStatData day = new HealthScalesStatData();
        day.setDataTime(record.getCreateTime());
        day.setDataList(new ArrayList<>(Collections.singletonList(record)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TendChartActivity.class)
                .putParcelableArrayListExtra("request_key", new ArrayList<>(Collections.singletonList(day)));
        TendChartActivity trend = Robolectric.buildActivity(TendChartActivity.class, intent).setup().get();
        // With that data the screen stays open after setup, so the later finish comes from the
        // back tap.
        assertFalse(trend.isFinishing());
        trend.findViewById(R.id.iv_back).performClick();
        assertTrue(trend.isFinishing());
        // Lets ButterKnife take clicks again, for the tests that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registryHoldsEachLiveScreenOnceAndFinishesThemAll() {
        // The registry outlives a test's application, so only these two screens are looked at.
        ActivityController<UserCompleteInfoActivity> first = Robolectric.buildActivity(UserCompleteInfoActivity.class).setup();
        // The second screen is set up and left alive, so finishAll has a live screen to finish.
        Activity second = Robolectric.buildActivity(BodyInfoActivity.class).setup().get();
        // Counting occurrences rather than checking contains also catches a screen registered
        // twice.
        assertEquals(1, Collections.frequency(ActivityRegistry.getInstance().getActivities(), first.get()));

        // Destroying the first screen must remove it from the registry.
        first.destroy();
        assertFalse(ActivityRegistry.getInstance().getActivities().contains(first.get()));
        ActivityRegistry.getInstance().finishAll();
        assertTrue(second.isFinishing());
    }
}

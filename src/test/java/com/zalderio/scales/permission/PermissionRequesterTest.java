/*
 * Drives a permission requester on a plain AppCompatActivity under Robolectric and plays the
 * system permission screen by answering the request intent the activity started. Storage is
 * granted in setUp, so each request should name location only, which answer asserts before it
 * returns a result. Each callback is recorded as granted/permanentlyDenied, so a test checks the
 * whole sequence of callbacks as one string.
 */
package com.zalderio.scales.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zalderio.scales.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A round of requests with dialogs: a denial the system may still prompt for offers a retry, one
 * it may not offers the settings page, whatever the granted permissions say.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private AppCompatActivity activity;
    /**
     * One entry per callback in the order they came; the list's toString gives, for example,
     * [true/false].
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Storage is granted already; only location is asked.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
    }

    @Test
    public void deniedButPromptableOffersRetry() {
        // A rationale of true marks the denial as one the system can still prompt for, which leads
        // to the retry dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        PermissionRequester requester = newRequester();
        // request starts the system permission screen as an activity for result, and answer then
        // reads that intent.
        requester.request();
        answer(PackageManager.PERMISSION_DENIED);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(String.format(activity.getString(R.string.retry_require_permission), "location"),
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Retrying asks again; this time the user allows it.
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        answer(PackageManager.PERMISSION_GRANTED);
        // Only one callback came: the first denial showed the retry dialog instead of reporting a
        // result, and the second answer granted the permission.
        assertEquals("[true/false]", results.toString());
    }

    @Test
    public void deniedForGoodOffersSettings() {
        // No rationale flag is set here, so the denial leads to the settings dialog instead of a
        // retry.
        newRequester().request();
        answer(PackageManager.PERMISSION_DENIED);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(String.format(activity.getString(R.string.goto_permission_manager_center), "location"),
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        // The positive button opens the app's details settings page for this package instead of
        // starting a new request.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // The result list holds a single entry, reporting the permission as not granted.
        assertEquals("[false/false]", results.toString());
    }

    private PermissionRequester newRequester() {
        // Storage comes first in the list but is already granted, so it is left out of the
        // request; the rationale text fills the %s in both dialog messages.
        return new PermissionRequester(activity).setPermissions(STORAGE, LOCATION).setRationaleMessage("location")
                .setCallback(new PermissionRequester.Callback() {
                    @Override
                    public void onPermissionResult(boolean granted, boolean permanentlyDenied) {
                        results.add(granted + "/" + permanentlyDenied);
                    }
                });
    }

    /**
     * Answers the system permission dialog, which asks for location only.
     */
    private void answer(int result) {
        // getNextStartedActivityForResult also takes the intent out of Robolectric's record, so
        // each call answers the next request in order and fails with NullPointerException if none
        // was started.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // These are the platform's extra keys for the permission request intent, read here to
        // check which permissions were asked for.
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{LOCATION}, names);
        // receiveResult sends the reply back into the activity's result handling, with the same
        // names and a one-element result array that matches the single permission asked.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }
}

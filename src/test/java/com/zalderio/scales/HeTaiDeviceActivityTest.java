/*
 * Drives HeTaiDeviceActivity through Robolectric's Bluetooth shadows, from scanning to connection,
 * service discovery, the command the screen writes and the frame the scale sends back. setUp
 * switches on the BLE feature, grants the permissions, enables GPS and the adapter, stores a 175
 * cm profile of age 30, and binds a real BluetoothLeService instance so the test can read its
 * state. The helpers build on each other: start opens the screen and waits for the scan, scanned
 * reports a device, connect reports a connection and offers the scale service, and send delivers a
 * frame. connect sets the gatt and notify fields that send and the assertions use, and each step
 * idles the main looper so the work the screen has posted runs.
 */
package com.zalderio.scales;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.dornenex.hetai_bleapi.api.constant.BluetoolUtil;
import com.dornenex.hetai_bleapi.api.service.BluetoothLeService;
import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.history.WeightHistory;
import com.zalderio.basebusiness.util.UserPrefs;
import com.zalderio.scales.bodyinfo.BodyInfoActivity;
import com.zalderio.scales.personal.UserCompleteInfoActivity;
import com.zalderio.scales.bodyinfo.BodyInfoActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scale screen played through Robolectric's Bluetooth shadows: scan, connection, discovery, the
 * command the screen sends, and the frame the scale answers with. A 30-year-old man, 175 cm, is
 * stored as the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class HeTaiDeviceActivityTest {

    /**
     * A fixed address, so getRemoteDevice returns the same shadow device in scanned, in connect
     * and in the assertions.
     */
    private static final String ADDRESS = "00:11:22:AA:BB:CC";

    private Application app;
    private BluetoothAdapter adapter;
    private ShadowBluetoothLeScanner scanner;
    private BluetoothLeService service;
    private HeTaiDeviceActivity activity;
    private BluetoothGatt gatt;
    /**
     * Built in connect; send delivers frames through it, and the tests read its config descriptor
     * to see whether the screen chose notifications or indications.
     */
    private BluetoothGattCharacteristic notify;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Empties the shared weight history, so getLatest returns only what this test saved, or
        // null.
        BodyInfoActivityTest.resetWeightHistory();
        // The BLE system feature is declared present so the screen's Bluetooth path runs.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The GPS provider is switched on along with the permissions, as part of the state the
        // screen starts in.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The scanner shadow records the callbacks of running scans; an empty set means no scan is
        // running.
        scanner = shadowOf(adapter.getBluetoothLeScanner());

        UserInfoData user = new UserInfoData();
        user.setSex(2);
        user.setHeight(175);
        // The birth year is always 30 years before the current one, so the computed age is 30
        // whatever year the test runs in.
        user.setBirth(Calendar.getInstance().get(Calendar.YEAR) - 30, 1);
        UserPrefs.setUserInfo(user);

        // The service is created directly so the test holds the same instance the screen will be
        // bound to.
        service = Robolectric.buildService(BluetoothLeService.class).create().get();
        // Any bindService call for this component gets this service's binder, so the screen talks
        // to the instance held in the service field.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
    }

    /**
     * A scale named "Body Scale" gets the profile command with notifications; the frame it sends
     * is saved, the open screens close and BodyInfoActivity is started.
     */
    @Test
    public void profileScaleFrameIsSavedAndBodyInfoOpens() throws Exception {
        // Screens left open from before, registered on the event bus.
        Activity profile = Robolectric.buildActivity(UserCompleteInfoActivity.class).setup().get();
        // Both screens are built before the connection so the test can see them finish once the
        // measurement is saved.
        Activity oldBodyInfo = Robolectric.buildActivity(BodyInfoActivity.class).setup().get();
        connect("Body Scale");
        assertText(R.string.scan_stand_up_scales, R.string.scan_connecting_wait_data);
        // The profile command: slot 3, male, ordinary, 175 cm, 30 years, kg.
        assertArrayEquals(new byte[]{(byte) 0xC0, 3, 1, 0, (byte) 175, 30, 0}, shadowOf(gatt).getLatestWrittenBytes());
        // The screen wrote the notification value to the config descriptor; the HealthScale test
        // below expects the indication value instead.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                notify.getDescriptor(BluetoolUtil.CLIENT_CHARACTERISTIC_CONFIG_UUID).getValue());

        // 72.5 kg, 18.4 % fat, 55.6 kg muscle, 3.1 kg bone, visceral 7, body age 28, in a 20-byte
        // notification.
        send("cf02d500b8022c1f071c" + "00000000000000000000");

        // The frame was saved to the history, and the checks below read that saved record.
        HealthScalesData saved = WeightHistory.getInstance().getLatest();
        assertEquals(72.5f, saved.getWeight(), 0.001f);
        assertEquals(18.4f, saved.getBfp(), 0.001f);
        assertEquals(55.6f, saved.getMuscle(), 0.001f);
        assertEquals(3.1f, saved.getBones(), 0.001f);
        assertEquals(7f, saved.getVf(), 0.001f);
        assertEquals(28, saved.getBodyAge());
        // BMI follows from weight and the profile height: 72.5 / 1.75² = 72.5 / 3.0625 ≈ 23.67,
        // rounded to 23.7.
        assertEquals(23.7f, saved.getBmi(), 0.001f);
        assertEquals(1674f, saved.getCal(), 0.001f);
        assertEquals(60.2f, saved.getMoisture(), 0.001f);
        assertEquals(2, saved.getGender());
        assertEquals(30, saved.getAge());
        // The scale screen itself finishes as well as the two older screens, and its next started
        // activity is BodyInfoActivity.
        assertTrue(activity.isFinishing());
        assertTrue(profile.isFinishing());
        assertTrue(oldBodyInfo.isFinishing());
        assertEquals(BodyInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A name containing "HealthScale" leads to the other protocol, with indications and a
     * three-byte start command, and a zero-weight frame leads to the error state and no saved
     * record.
     */
    @Test
    public void healthScaleZeroWeightShowsStateFiveAndRetryScansAgain() throws Exception {
        connect("HealthScale 2");
        // Indications, then "start weighing in kg".
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE,
                notify.getDescriptor(BluetoolUtil.CLIENT_CHARACTERISTIC_CONFIG_UUID).getValue());
        assertArrayEquals(new byte[]{3, 3, 0}, shadowOf(gatt).getLatestWrittenBytes());

        // The zero-weight frame of the test's name.
        send("030600000000");
        assertText(R.string.scan_data_has_error, R.string.scan_tray_again);
        // Nothing is saved for an error frame, and the screen stays open.
        assertNull(WeightHistory.getInstance().getLatest());
        assertFalse(activity.isFinishing());
        // The scan stopped when the scale was found and has not been restarted yet.
        assertTrue(scanner.getScanCallbacks().isEmpty());

        // Tapping the status line is the retry action.
        activity.findViewById(R.id.tv_connect_status).performClick();
        // Also lets the click debouncer (static, shared by every screen) take taps again.
        idle();
        // The new scan is started from another thread, so it has to be polled for.
        awaitScan();
        assertText(R.string.scan_stand_up_scales, R.string.scan_connecting_status);
    }

    /**
     * A device whose name does not match is ignored, and once SCAN_PERIOD_MS of looper time has
     * passed the scan ends in the retry state.
     */
    @Test
    public void scanWithoutScaleEndsInStateTwo() throws Exception {
        start();
        scanned("Phone");
        assertText(R.string.scan_stand_up_scales, R.string.scan_connecting_status);
        // No GATT connection was opened for the non-matching device.
        assertTrue(shadowOf(adapter.getRemoteDevice(ADDRESS)).getBluetoothGatts().isEmpty());
        // The scan is still running after the ignored result.
        assertFalse(scanner.getScanCallbacks().isEmpty());

        // Moving the clock by exactly the scan period lets the screen's timeout run.
        idleFor(Duration.ofMillis(HeTaiDeviceActivity.SCAN_PERIOD_MS));
        assertText(R.string.scan_disconnect_device, R.string.scan_tray_again);
        assertTrue(scanner.getScanCallbacks().isEmpty());
    }

    @Test
    public void failedScanShowsStateTwoAndRetryScansAgain() throws Exception {
        start();
        // Reports a scan failure through the first registered scan callback.
        scanner.getScanCallbacks().iterator().next().onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        idle();
        assertText(R.string.scan_disconnect_device, R.string.scan_tray_again);

        activity.findViewById(R.id.tv_connect_status).performClick();
        idle();
        awaitScan();
        assertText(R.string.scan_stand_up_scales, R.string.scan_connecting_status);
    }

    @Test
    public void disconnectionShowsStateFour() throws Exception {
        connect("Body Scale");
        // The disconnection is reported through the same callback the screen passed to
        // connectGatt.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertText(R.string.scan_disconnect_device, R.string.scan_tray_again);
        // The bound service also records the disconnection.
        assertEquals(BluetoothLeService.STATE_DISCONNECTED, service.getConnectionState());
    }

    /**
     * Opens the screen and waits for the scan, which runs on a thread of its own.
     */
    private void start() throws Exception {
        // setup takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(HeTaiDeviceActivity.class).setup().get();
        // Advancing 300 ms of looper time lets delayed work posted during startup run before the
        // test polls for the scan.
        idleFor(Duration.ofMillis(300));
        awaitScan();
        assertText(R.string.scan_stand_up_scales, R.string.scan_connecting_status);
    }

    private void awaitScan() throws InterruptedException {
        // Polls for up to 500 × 10 ms = 5 s of real time, because the scan is registered from
        // another thread and idling the main looper cannot wait for it.
        for (int i = 0; i < 500 && scanner.getScanCallbacks().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertFalse("no scan started", scanner.getScanCallbacks().isEmpty());
    }

    private void scanned(String name) {
        // The device name is set on the shadow so the screen's name check sees it.
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        // Delivers the device with an RSSI of -60, no scan record and timestamp 0 to the first
        // running scan.
        scanner.getScanCallbacks().iterator().next()
                .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0));
        idle();
    }

    /**
     * Finds the scale, then lets it accept the connection and offer the scale service.
     */
    private void connect(String name) throws Exception {
        start();
        scanned(name);
        // A matching name makes the screen call connectGatt, and the shadow device keeps the
        // resulting gatt; the first one is taken.
        gatt = shadowOf(adapter.getRemoteDevice(ADDRESS)).getBluetoothGatts().get(0);
        BluetoothGattService scaleService = new BluetoothGattService(BluetoolUtil.SCALE_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The notify characteristic has both the notify and the indicate property, so either kind
        // of subscription the screen picks can succeed.
        notify = new BluetoothGattCharacteristic(BluetoolUtil.SCALE_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BluetoolUtil.CLIENT_CHARACTERISTIC_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        scaleService.addCharacteristic(notify);
        // The write characteristic is where the screen's command bytes land, which
        // getLatestWrittenBytes reads back.
        scaleService.addCharacteristic(new BluetoothGattCharacteristic(BluetoolUtil.SCALE_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        // Service discovery on this gatt will report the scale service.
        shadowGatt.addDiscoverableService(scaleService);
        // Allows setCharacteristicNotification on this characteristic to succeed.
        shadowGatt.allowCharacteristicNotification(notify);
        // Reporting the connection makes the screen discover services, subscribe and write its
        // command during the following idle.
        shadowGatt.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
    }

    private void send(String hex) {
        // Two hex digits make each byte; for example "cf" parses to 207, which the cast turns into
        // the byte -49.
        byte[] value = new byte[hex.length() / 2];
        for (int i = 0; i < value.length; i++) {
            value[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        // The frame arrives as the scale's characteristic change on the notify characteristic.
        callback.onCharacteristicChanged(gatt, notify, value);
        idle();
    }

    private void assertText(int message, int status) {
        // Compares the message and status texts with the string resources rather than literal
        // text.
        assertEquals(app.getString(message), ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(app.getString(status), ((TextView) activity.findViewById(R.id.tv_connect_status)).getText().toString());
    }

    private static void idle() {
        // Runs every main-looper task that is due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}

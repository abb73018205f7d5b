/*
 * Drives the scanner from BluetoothUtils.initBleScaner under Robolectric, with a shadowed adapter,
 * and records the what of each message posted to the notify handler. The first part traces timed
 * scans: a 10 s scan starts, is stopped at 4 s and restarted, so the first timeout falls at 10 s,
 * inside the second scan. At 12 s the scanner must still be scanning with no message; at 14 s the
 * second timeout has ended it with one message 104. The second part switches Bluetooth off during
 * scans and checks that a stop and a late scan result end scanning without a crash, adding message
 * 101.
 */
package com.dornenex.hetai_bleapi.api.service;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner's timed scans: a manual stop, a new scan, and Bluetooth switched off meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLeScanner5Test {

    @Test
    public void manualStopCancelsTheTimeoutAndBluetoothOffEndsScansQuietly() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter must report enabled before the first scan starts.
        shadowOf(adapter).setEnabled(true);
        // The shadow scanner holds the callbacks the scanner registered, which the test later
        // calls by hand.
        ShadowBluetoothLeScanner system = shadowOf(adapter.getBluetoothLeScanner());
        final List<Integer> messages = new ArrayList<>();
        // Messages are delivered on the main looper, so they only arrive while the test idles it.
        Handler notify = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                messages.add(msg.what);
                return true;
            }
        });
        BluetoothLeScannerInterface scanner = new BluetoothUtils(app).initBleScaner(notify);

        // The first scan's timeout must neither report nor end the second scan.
        scanner.scanLeDevice(10000, true);
        idleFor(4000);
        scanner.scanLeDevice(10000, false);
        scanner.scanLeDevice(10000, true);
        // The clock reaches 12 s, past the first scan's 10 s timeout but 2 s short of the
        // second's.
        idleFor(8000);
        assertTrue(scanner.isScanning());
        assertTrue(messages.isEmpty());
        // The clock reaches 14 s, 10 s after the restart, so the second scan's timeout runs now.
        idleFor(2000);
        assertFalse(scanner.isScanning());
        assertEquals(Arrays.asList(104), messages);

        // Bluetooth goes off during a scan, with no scanning left on: a stop, and a scale found
        // after it, do not crash.
        shadowOf(adapter).setBleScanAlwaysAvailable(false);
        scanner.scanLeDevice(0, true);
        // Bluetooth goes off while the scan is running, before the stop is asked for.
        shadowOf(adapter).setEnabled(false);
        scanner.scanLeDevice(0, false);
        assertFalse(scanner.isScanning());
        shadowOf(adapter).setEnabled(true);
        scanner.scanLeDevice(0, true);
        shadowOf(adapter).setEnabled(false);
        // The device gets a name before its result is delivered to the scanner.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(device).setName("Body Scale");
        // Delivers the result straight to the first registered callback while Bluetooth is off.
        system.getScanCallbacks().iterator().next()
                .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0));
        // Runs messages already posted without moving the clock.
        idleFor(0);
        assertFalse(scanner.isScanning());
        assertEquals(Arrays.asList(104, 101), messages);
    }

    /**
     * Advances the main looper's clock by the given span, running every task that falls due within
     * it.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

package com.dornenex.hetai_bleapi.api.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

/**
 * Reaches the phone's Bluetooth adapter, tells whether it can do Bluetooth LE and is on, and makes
 * the scanner and the filter for BluetoothLeService's broadcasts.
 */
public class BluetoothUtils {

    private final Context context;
    private BluetoothAdapter bluetoothAdapter;

    public BluetoothUtils(Context context) {
        this.context = context;
    }

    /**
     * @return true when the phone has Bluetooth LE
     */
    public static boolean isBluetoothLeSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * @return the phone's adapter, or null on a phone without Bluetooth
     */
    public BluetoothAdapter getBluetoothAdapter() {
        if (this.bluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                this.bluetoothAdapter = manager.getAdapter();
            }
        }
        return this.bluetoothAdapter;
    }

    /**
     * @return true when the adapter exists and is switched on
     */
    public boolean isBluetoothOn() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Makes the scanner. Call it on a thread with a Looper: the scanner times its scans there.
     *
     * @param notifyHandler gets 101 with a BluetoothLeDevice for a scale found, 104 when a scan ends
     */
    public BluetoothLeScannerInterface initBleScaner(Handler notifyHandler) {
        return new BluetoothLeScanner5(notifyHandler, this);
    }

    /**
     * @return a filter for the four broadcasts of BluetoothLeService
     */
    public static IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        return intentFilter;
    }
}

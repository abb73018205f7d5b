package com.dornenex.hetai_bleapi.api.service;

/**
 * A Bluetooth LE scan that reports scales to a Handler. BluetoothUtils.initBleScaner hands out the
 * implementation; the screen only starts, stops and releases it.
 */
public abstract class BluetoothLeScannerInterface {

    /**
     * @return true while a scan started by scanLeDevice is running
     */
    public abstract boolean isScanning();

    /**
     * Starts (enable true) or stops (enable false) the scan.
     *
     * @param durationMs how long a started scan runs before it stops by itself; 0 or less runs it
     *                   until it is stopped
     */
    public abstract void scanLeDevice(int durationMs, boolean enable);

    /**
     * Stops a running scan and drops the references the scanner holds.
     */
    public abstract void onDestroy();
}

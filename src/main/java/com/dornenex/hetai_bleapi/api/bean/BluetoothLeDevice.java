package com.dornenex.hetai_bleapi.api.bean;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import java.nio.charset.Charset;

/**
 * One device found by a scan: the device, its signal strength, the raw advertisement and when it
 * was seen.
 */
public class BluetoothLeDevice {

    /**
     * Advertising data types of the shortened and the complete local name.
     */
    private static final int AD_SHORT_LOCAL_NAME = 0x08;
    private static final int AD_COMPLETE_LOCAL_NAME = 0x09;

    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestamp;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestamp = timestamp;
    }

    public String getAddress() {
        return device.getAddress();
    }

    /**
     * @return the device's name, or when the phone has none cached, the local name in the
     * advertisement; null when neither is known
     */
    public String getName() {
        String name = device.getName();
        if (TextUtils.isEmpty(name)) {
            name = nameFromScanRecord();
        }
        return name;
    }

    /**
     * The advertisement is a run of structures [length][type][length - 1 bytes of data].
     */
    private String nameFromScanRecord() {
        if (scanRecord == null) {
            return null;
        }
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            if (type == AD_COMPLETE_LOCAL_NAME || type == AD_SHORT_LOCAL_NAME) {
                return new String(scanRecord, index + 2, length - 1, Charset.forName("UTF-8"));
            }
            index += length + 1;
        }
        return null;
    }
}

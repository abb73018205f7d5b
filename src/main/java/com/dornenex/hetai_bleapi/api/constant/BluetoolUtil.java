package com.dornenex.hetai_bleapi.api.constant;

import java.util.UUID;

/**
 * Protocol constants of the scales: unit codes and the GATT layout, kept in this one place.
 *
 * Both kinds of scale (see BleHelper) offer one GATT service with two characteristics, all three
 * 16-bit UUIDs of the vendor range within the Bluetooth base UUID:
 * <ul>
 * <li>service 0xFFF0;</li>
 * <li>0xFFF1, notify/indicate: the scale sends its frames here; its Client Characteristic
 * Configuration descriptor (0x2902) switches them on;</li>
 * <li>0xFFF2, write: the app sends its commands here.</li>
 * </ul>
 */
public class BluetoolUtil {

    /**
     * Unit code for kilograms, the only unit the app uses (also Units.UNIT_KG.getCode()).
     */
    public static final int UNIT_KG = 0;

    public static final UUID SCALE_SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID SCALE_NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID SCALE_WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}

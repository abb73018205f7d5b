package com.dornenex.hetai_bleapi.api.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.dornenex.hetai_bleapi.api.constant.BluetoolUtil;
import com.dornenex.hetai_bleapi.api.helper.BleHelper;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Bound service that holds the GATT connection to one scale and tells the app what happens by
 * broadcasts: connected, disconnected, services discovered, and data, whose value comes as
 * lower-case hex in EXTRA_DATA. After discovery it switches on notifications of the scale's notify
 * characteristic (see BluetoolUtil). GATT writes are queued, because the stack runs one at a time.
 */
public class BluetoothLeService extends Service {

    private static final String TAG = "BluetoothLeService";

    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private volatile int connectionState = STATE_DISCONNECTED;

    /**
     * Writes waiting for the one under way (writing) to be confirmed.
     */
    private final Queue<GattWrite> pendingWrites = new LinkedList<>();
    private boolean writing;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The connection ends with the last client.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    /**
     * @return false when the phone has no Bluetooth adapter
     */
    public boolean initialize() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = new BluetoothUtils(this).getBluetoothAdapter();
        }
        return bluetoothAdapter != null;
    }

    /**
     * Connects to the device with this address, dropping any earlier connection. The outcome comes
     * by broadcast.
     *
     * @return false when there is no adapter or no address
     */
    public boolean connect(String address) {
        if (bluetoothAdapter == null || address == null) {
            return false;
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        close();
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        connectionState = STATE_CONNECTING;
        return true;
    }

    /**
     * Ends the connection and releases it.
     */
    public synchronized void close() {
        pendingWrites.clear();
        writing = false;
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        connectionState = STATE_DISCONNECTED;
    }

    /**
     * @return STATE_DISCONNECTED (0), STATE_CONNECTING or STATE_CONNECTED
     */
    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Asks the scale to send its frames on the notify characteristic, as notifications or, when
     * indication is true, as indications (which the phone confirms).
     */
    public void enableScaleData(boolean indication) {
        BluetoothGattCharacteristic characteristic = getScaleCharacteristic(BluetoolUtil.SCALE_NOTIFY_UUID);
        BluetoothGatt gatt = bluetoothGatt;
        if (characteristic == null || gatt == null) {
            return;
        }
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BluetoolUtil.CLIENT_CHARACTERISTIC_CONFIG_UUID);
        if (descriptor != null) {
            enqueue(new GattWrite(null, descriptor, indication
                    ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE));
        }
    }

    /**
     * Writes a command to the scale's write characteristic.
     */
    public void writeToScale(byte[] value) {
        BluetoothGattCharacteristic characteristic = getScaleCharacteristic(BluetoolUtil.SCALE_WRITE_UUID);
        if (characteristic != null) {
            enqueue(new GattWrite(characteristic, null, value));
        }
    }

    private BluetoothGattCharacteristic getScaleCharacteristic(UUID uuid) {
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(BluetoolUtil.SCALE_SERVICE_UUID);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    private synchronized void enqueue(GattWrite write) {
        pendingWrites.add(write);
        if (!writing) {
            writeNext();
        }
    }

    /**
     * Starts the next queued write; one that the stack refuses is skipped. The stack may confirm a
     * write before this returns, which runs writeNext again from within.
     */
    private synchronized void writeNext() {
        GattWrite write;
        while ((write = pendingWrites.poll()) != null) {
            writing = true;
            if (bluetoothGatt != null && write.start(bluetoothGatt)) {
                return;
            }
            Log.w(TAG, "GATT write refused");
        }
        writing = false;
    }

    private void broadcastUpdate(String action, byte[] value) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        if (value != null) {
            intent.putExtra(EXTRA_DATA, BleHelper.toHex(value));
        }
        sendBroadcast(intent);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionState = STATE_CONNECTED;
                broadcastUpdate(ACTION_GATT_CONNECTED, null);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                synchronized (BluetoothLeService.this) {
                    pendingWrites.clear();
                    writing = false;
                }
                connectionState = STATE_DISCONNECTED;
                broadcastUpdate(ACTION_GATT_DISCONNECTED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                enableScaleData(false);
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED, null);
            } else {
                Log.w(TAG, "Service discovery failed: " + status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            writeNext();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            writeNext();
        }

        /**
         * Before Android 13 the value comes in the characteristic.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            broadcastUpdate(ACTION_DATA_AVAILABLE, value);
        }
    };

    /**
     * One write: a value for a characteristic, or for a descriptor.
     */
    private static class GattWrite {
        private final BluetoothGattCharacteristic characteristic;
        private final BluetoothGattDescriptor descriptor;
        private final byte[] value;

        GattWrite(BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor, byte[] value) {
            this.characteristic = characteristic;
            this.descriptor = descriptor;
            this.value = value;
        }

        boolean start(BluetoothGatt gatt) {
            if (descriptor != null) {
                descriptor.setValue(value);
                return gatt.writeDescriptor(descriptor);
            }
            characteristic.setValue(value);
            return gatt.writeCharacteristic(characteristic);
        }
    }
}

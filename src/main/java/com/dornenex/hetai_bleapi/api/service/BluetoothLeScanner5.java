/*
 * Runs a Lollipop-API BLE scan and reports devices whose name contains "scale", stopping the scan
 * at the first one. scanLeDevice starts or stops the platform scan and may arm stopScanRunnable on
 * mHandler; the callback and that runnable share mScanning and stop through stopPlatformScan. A
 * found device goes to notifyHandler as message 101 with a BluetoothLeDevice, a timeout or failure
 * as an empty 104, and onDestroy must be the last call.
 */
package com.dornenex.hetai_bleapi.api.service;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dornenex.hetai_bleapi.api.bean.BluetoothLeDevice;

/**
 * 蓝牙扫描工具类
 *
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BluetoothLeScanner5 extends BluetoothLeScannerInterface {

    /**
     * True from the start of a scan until stopPlatformScan; it blocks a second start and tells the
     * callback and the timeout whether a scan is left to stop.
     */
    private boolean mScanning;
    private BluetoothUtils mBluetoothUtils;
    private Handler notifyHandler;


    /**
     * 构造函数
     *
     * 构造蓝牙扫描工具，传入工具提供者，如果扫描到，发送给notifyhandler通知
     *
     * @param notifyHandler 通知handler
     * @param mBluetoothUtils  蓝牙工具提供者
     */
    public BluetoothLeScanner5(Handler notifyHandler, BluetoothUtils mBluetoothUtils) {
        this.mBluetoothUtils = mBluetoothUtils;
        this.notifyHandler = notifyHandler;
    }
	
    @Override
    public boolean isScanning() {
        return mScanning;
    }

    /**
     * 执行扫描ble设备
     * 
     *
     * @param duration 持续扫描时长，小于等于0无效，可以用在需要指定长时间暂停后才终止扫描（或手动停止扫描），否则就是开始扫描时，指定扫描时长，时间到，自动停止扫描，减少手机消耗的能耗
     * @param enable 是否开始扫描
     * 
     * */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void scanLeDevice(final int duration, final boolean enable) {
        if (enable) {
            if (!mScanning) {
                // With duration <= 0 no timeout is armed, so the scan runs until a scale is found,
                // the scan fails or scanLeDevice(..., false) is called; a start while scanning is
                // ignored, timeout included.
                if (duration > 0) {
                    mHandler.postDelayed(stopScanRunnable,duration);
                }
                Log.e("TAG","BEGIN scane devices scanLeDevice:=");
                mScanning = true;
               
                        mBluetoothUtils.getBluetoothAdapter().getBluetoothLeScanner().startScan(mLeScanCallback);
                   

            }
        } else {
            Log.e("TAG","~ Stopping Scan");
            // Cancels an armed timeout, so it neither sends 104 nor stops a later scan.
            mHandler.removeCallbacks(stopScanRunnable);
            stopPlatformScan();

        }
    }

    /**
     * Marks the scan stopped and stops the platform scan. The scanner is null while Bluetooth is
     * off, and then there is nothing to stop.
     */
    private void stopPlatformScan() {
        mScanning = false;
        android.bluetooth.le.BluetoothLeScanner bluetoothLeScanner = mBluetoothUtils.getBluetoothAdapter().getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(mLeScanCallback);
        }
    }

 

    private ScanCallback mLeScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            super.onScanResult(callbackType, result);
            final BluetoothDevice device = result.getDevice();
            if (device == null) {
                return;
            }
            String bleNmae=device.getName();
            ScanRecord scanRecord=result.getScanRecord();

               // When the device gives no name, the name advertised in the scan record is used.
               if(TextUtils.isEmpty(bleNmae) && scanRecord != null){
            bleNmae=scanRecord.getDeviceName();
            }

            Log.e("BluetoothLeScanner5", "发现BLE称=" + bleNmae + "[" + device.getAddress() + "]" );
            // The match ignores case, so "Scale" and "MyScale" both pass.
            if (bleNmae != null && bleNmae.toLowerCase().contains("scale"))
            {
                Log.i("BluetoothLeScanner5", "发现BLE称=" + bleNmae + "[" + device.getAddress() + "]" );
                // Only a match seen while scanning stops the scan; any match delivered afterwards
                // still sends 101.
                if (mScanning)
                {
                    //发现秤后停止扫描
                    mHandler.removeCallbacks(stopScanRunnable);
                    stopPlatformScan();
                }
                BluetoothLeDevice deviceLe = new BluetoothLeDevice(result.getDevice(),
                        result.getRssi(), scanRecord == null ? null : scanRecord.getBytes(), System.currentTimeMillis());
                if (notifyHandler != null) {
                    // 101: 发现设备
                    Message confirmMsg = mHandler.obtainMessage(101);
                    confirmMsg.obj = deviceLe;
                    notifyHandler.sendMessage(confirmMsg);
                }
            }
        }
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // Ends the scan at once and sends 104, as the timeout would.
            mHandler.removeCallbacks(stopScanRunnable);
            stopScanRunnable.run();
        }

    };
    private Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            // The guard lets the runnable run after the scan has already ended, still sending 104
            // without a second stop.
            if (isScanning()) {
                stopPlatformScan();
            }
            if (notifyHandler != null) {
                // 104: 扫描时间到
                notifyHandler.sendEmptyMessage(104);
            }
        }
    };



    /**
     * 停止扫描并释放引用，防止内存泄漏
     */
    @Override
    public void onDestroy() {
        // 104 is sent only if a scan was running; afterwards the callback, utils and notify fields
        // are null, so the scanner must not be used again.
        if (isScanning()) {
            mHandler.removeCallbacks(stopScanRunnable);
            stopScanRunnable.run();
        }
        mLeScanCallback = null;
        mBluetoothUtils = null;
        notifyHandler = null;
    }
    /**
     * Bound to the Looper of the constructing thread, which must have one; the timeout runs on
     * that thread.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());







}

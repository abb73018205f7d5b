/*
 * Guides the user from permission and settings checks to a connected Bluetooth LE body scale, and
 * turns its first valid reading into a saved measurement. init starts a chain that runs
 * permissions, then location services, then the Bluetooth adapter, and only then startScan. Each
 * step calls the next, waits for the user, or closes the page. Scan results and parsed readings
 * reach messageHandler as messages, while GATT broadcasts arrive through gattReceiver and drive
 * the status display. connectState is written only by updateStatusUi, and the handler and the
 * retry button read it to decide what to do next.
 */
package com.zalderio.scales;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basecomponent.activity.ActivityResultHelper;
import com.common.basecomponent.event.EventBus;
import com.common.basecomponent.event.EventMessage;
import com.zalderio.basebusiness.analytics.Analytics;
import com.zalderio.basebusiness.base.CommonBaseActivity;
import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.history.WeightHistory;
import com.zalderio.basebusiness.util.UserPrefs;
import com.zalderio.scales.bodyinfo.BodyInfoActivity;
import com.zalderio.scales.permission.PermissionRequester;
import com.zalderio.scales.widget.GradientAnimationCircle;
import com.zalderio.scales.widget.MessageDialog;
import com.dornenex.hetai_bleapi.api.bean.BluetoothLeDevice;
import com.dornenex.hetai_bleapi.api.bean.Records;
import com.dornenex.hetai_bleapi.api.constant.BluetoolUtil;
import com.dornenex.hetai_bleapi.api.enmu.Units;
import com.dornenex.hetai_bleapi.api.helper.BleHelper;
import com.dornenex.hetai_bleapi.api.helper.BodyAgeService;
import com.dornenex.hetai_bleapi.api.helper.ComputeService;
import com.dornenex.hetai_bleapi.api.service.BluetoothLeScannerInterface;
import com.dornenex.hetai_bleapi.api.service.BluetoothLeService;
import com.dornenex.hetai_bleapi.api.service.BluetoothUtils;

/**
 * 蓝牙秤扫描连接页面
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class HeTaiDeviceActivity extends CommonBaseActivity {

    /**
     * Length of one scan in milliseconds (10 000). It is also the timeout after a retry from the
     * disconnected state.
     */
    public static final int SCAN_PERIOD_MS = 10 * 1000;

    /**
     * 上传数据，服务器接口报错
     */
    public static final int STATE_UPLOAD_FAILED = 10000;

    /**
     * These views are filled in by HeTaiDeviceActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.iv_scan_anim)
    GradientAnimationCircle ivScanAnim;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_connect_status)
    TextView tvConnectStatus;

    /**
     * Built on the first checkPermissions call and reused by later ones.
     */
    private PermissionRequester permissionRequester;
    /**
     * Set when the user has to come back from elsewhere, either because permissions were not
     * finally denied or because location settings were opened. onResume clears it and restarts the
     * checks from checkPermissions.
     */
    private boolean pendingPermissionCheck;

    /**
     * Polls left while waiting for the adapter to turn on. It is reset to 10 after success and
     * after giving up.
     */
    private int bluetoothRetryCount = 10;
    private BluetoothUtils bluetoothUtils;

    /**
     * Created once by initBleService. While it is non-null, the receiver registration and the
     * service binding are not repeated.
     */
    private BluetoothLeScannerInterface bleScanner;
    private BroadcastReceiver gattReceiver;
    /**
     * Set from the binder in onServiceConnected and cleared on disconnect or destroy, so each use
     * checks it for null first.
     */
    private BluetoothLeService bleService;

    /**
     * Supplies sex, height and age when the profile is sent to the scale, when readings are parsed
     * and when a measurement is saved.
     */
    private UserInfoData userInfo;

    /**
     * Taken from a scan result. The name's prefix picks which command is sent once GATT services
     * are discovered.
     */
    private String deviceName;
    private String deviceAddress;

    /**
     * 数据解析是否暂停
     */
    private boolean dataParsingPaused;

    /**
     * 当前连接状态
     */
    private int connectState;

    private String lastScanTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_ble;
    }

    /**
     * Only the LE support check and the first UI state happen here. Everything else waits for the
     * delayed permission check.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        this.userInfo = UserPrefs.getUserInfo();
        this.bluetoothUtils = new BluetoothUtils(this);
        if (BluetoothUtils.isBluetoothLeSupported(this)) {
             /*
              * 显示扫描状态，延时检查权限
              */
            this.updateStatusUi(1);
            // The permission request runs 300 ms later on the UI thread, after the scanning state
            // has been set.
            this.ivStatus.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPermissions();
                }
            }, 300);
        } else {
            // 不支持蓝牙，提示界面，结束
            this.showBluetoothUnsupported();
        }
    }

    /**
     * Shared by the missing-LE case and the null-adapter case. It logs the error, shows the
     * failure icon and a toast, then closes the page.
     */
    private void showBluetoothUnsupported() {
        Analytics.trackEvent(context, "{\"event_id\":607006,\"event_name\":\"上秤产生错误\",\"action_type\":\"点击\"}", Analytics.buildContentParams("手机不支持"));
        this.ivScanAnim.stopAnimation();
        this.ivStatus.setImageResource(R.drawable.ic_184_bluetooth_fail_one);
        this.showToast(getString(R.string.scan_unsupport));
        // 机型不支持 -> 退出
        this.finish();
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // The requester is built once with the location and Bluetooth permissions. Later calls,
        // such as the one from onResume, only run request again.
        if (this.permissionRequester == null) {
            this.permissionRequester = new PermissionRequester(this)
                    .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
                    .setRationaleMessage(getString(R.string.scan_need_gps_ble))
                    .setCallback(new PermissionRequester.Callback() {
                        @Override
                        public void onPermissionResult(boolean granted, boolean permanentlyDenied) {
                            // All granted leads to the location check. Denied for good
                            // closes the page. Otherwise pendingPermissionCheck makes the next
                            // onResume ask again.
                            if (granted) {
                                checkLocationEnabled();
                            } else {
                                if (permanentlyDenied) {
                                    finish();
                                } else {
                                    pendingPermissionCheck = true;
                                }
                            }
                        }
                    });
        }
        this.permissionRequester.request();
    }

    /**
     * 检测系统位置服务是否开启
     */
    private void checkLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Scanning goes ahead when either GPS or network location is on. The dialog appears only
        // when both are off.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            new MessageDialog.Builder(this).setMessage(getString(R.string.scan_need_gps)).setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    openIntent(intent);
                    // On return from the settings screen, onResume re-runs the whole chain from
                    // checkPermissions, so a location change made there is picked up.
                    pendingPermissionCheck = true;
                }
            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).show();
        } else {
            checkBluetoothEnabled();
        }
    }

    /**
     * 检测系统蓝牙是否开启，未开启请求打开，已开启直接扫描
     */
    private void checkBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = this.bluetoothUtils.getBluetoothAdapter();
        // A null adapter is handled like missing LE support: the error is shown and the page
        // closes.
        if (bluetoothAdapter == null) {
            this.showBluetoothUnsupported();
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                // enable() asks for the adapter without a dialog. When it returns false, the user
                // is asked instead. When it returns true, the switch has only started, so
                // waitForBluetoothEnable polls until it finishes.
                if (!bluetoothAdapter.enable()) {
                    this.showEnableBluetoothDialog();
                } else {
                    this.waitForBluetoothEnable();
                }
            } else {
                this.startScan();
            }
        }
    }

    /**
     * 等待蓝牙打开，每400毫秒检查一次，最多重试10次
     */
    private void waitForBluetoothEnable() {
        // Each poll runs 400 ms after the previous one. Starting from 10, the polls see counts 10
        // down to 0, so up to 11 polls (about 4.4 s) run before the scan-failed state 2 is shown.
        this.ivStatus.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A poll that comes due after the page is destroyed does nothing.
                if (isActivityDestroyed()) {
                    return;
                }
                if (bluetoothUtils.isBluetoothOn()) {
                    startScan();
                    bluetoothRetryCount = 10;
                } else {
                    if (bluetoothRetryCount > 0) {
                        waitForBluetoothEnable();
                        --bluetoothRetryCount;
                    } else {
                        Analytics.trackEvent(context, "{\"event_id\":607006,\"event_name\":\"上秤产生错误\",\"action_type\":\"点击\"}", Analytics.buildContentParams("蓝牙不可用"));
                        updateStatusUi(2);
                        bluetoothRetryCount = 10;
                    }
                }
            }
        }, 400);
    }

    /**
     * 显示蓝牙关闭提示框
     */
    private void showEnableBluetoothDialog() {
        // Confirm goes on to the system enable request, while cancel closes the page.
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.scan_need_ble))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestEnableBluetooth();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * 请求打开蓝牙
     */
    private void requestEnableBluetooth() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // RESULT_OK from the system enable screen starts the scan. Any other result, including
        // backing out, closes the page.
        this.startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    startScan();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackPageView(context, "{\"page_id\":607,\"page_name\":\"测量引导页\"}");
        // The flag is cleared before checkPermissions runs, so the permission callback or the
        // location dialog can set it again for the next return.
        if (this.pendingPermissionCheck) {
            this.pendingPermissionCheck = false;
            this.checkPermissions();
        }
    }

    /**
     * 扫描设备
     */
    private void startScan() {
        // Reloaded when null because the handler, the GATT receiver and saveRecords read its
        // fields without checking.
        if (this.userInfo == null) {
            this.userInfo = UserPrefs.getUserInfo();
        }
        // The service is bound and the receiver registered before the scan starts. Retries reuse
        // both.
        this.initBleService();
        // scanLeDevice runs on a new thread for SCAN_PERIOD_MS. The scanner was given
        // messageHandler in initBleService.
        new Thread(new Runnable() {
            @Override
            public void run() {
                bleScanner.scanLeDevice(SCAN_PERIOD_MS, true);
            }
        }).start();
    }

    /**
     * 初始化蓝牙扫描服务
     */
    private void initBleService() {
        // The null check makes this block run once per page, so the receiver is registered and the
        // service bound only once, even across retries. onDestroy undoes both under the matching
        // gattReceiver check.
        if (this.bleScanner == null) {
            this.bleScanner = this.bluetoothUtils.initBleScaner(this.messageHandler);
            this.gattReceiver = this.createGattReceiver();
            this.registerReceiver(this.gattReceiver, BluetoothUtils.makeGattUpdateIntentFilter());
            Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
            this.bindService(gattServiceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Bound in initBleService with BIND_AUTO_CREATE.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            bleService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!bleService.initialize()) {
                Log.e(tag, "Unable to initialize Bluetooth");
                finish();
            }
            Log.e(tag, "开始连接蓝牙.......");
            // Connects at once when an address is already known. Otherwise the connection is made
            // from case 101 in messageHandler.
            if (!TextUtils.isEmpty(deviceAddress)) {
                bleService.connect(deviceAddress);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bleService = null;
        }
    };

    /**
     * Receives messages from the scanner and from gattReceiver. Each message is dropped once the
     * page is finishing or connectState is STATE_UPLOAD_FAILED, and every message is reported as
     * handled.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing() || connectState == STATE_UPLOAD_FAILED) {
                return true;
            }
            switch (msg.what) {
                case 101:
                    Log.i(tag, "[蓝牙连接状态]==" + (bleService == null ? "未初始化" : bleService.getConnectionState()));
                    BluetoothLeDevice bluetoothLeDevice = (BluetoothLeDevice) msg.obj;
                    // A device in obj leads to a connect only when the service is bound and
                    // disconnected. Results that arrive while a connection is open or being made
                    // are ignored and do not replace deviceAddress.
                    if (bluetoothLeDevice != null && bleService != null && bleService.getConnectionState() == BluetoothLeService.STATE_DISCONNECTED) {
                        deviceAddress = bluetoothLeDevice.getAddress();
                        deviceName = bluetoothLeDevice.getName();
                        if (!TextUtils.isEmpty(deviceAddress)) {
                            bleService.connect(deviceAddress);
                        }
                    }
                    break;
                case 102:
                    if (!dataParsingPaused) {
                        String result = (String) msg.obj;
                        Records records = null;
                        // The stored sex is passed minus one, so a stored 2 becomes 1. The GATT
                        // receiver applies the same offset.
                        int sex = userInfo.getSex() - 1;
                        int height = userInfo.getHeight();
                        int age = userInfo.getAge();
                        // Only strings starting with cf or 0306 are parsed. For any other prefix,
                        // records stays null, saveRecords does nothing and the display is left as
                        // it was.
                        if (result.startsWith("cf")) {
                            records = BleHelper.getInstance().parseDLScaleMessage(result, height, sex, age, BluetoolUtil.UNIT_KG);
                        } else if (result.startsWith("0306")) {
                            records = BleHelper.getInstance().parseScaleData(result, height, sex, age, BluetoolUtil.UNIT_KG);
                        }
                        saveRecords(records);
                    }
                    break;
                case 104:
                    Log.i(tag, "[蓝牙停止扫描]==");
                    // A scan that ends while still in state 1 shows the failure state 2, because
                    // no connected broadcast has moved the state to 3. In any other state, the end
                    // of the scan is ignored.
                    if (connectState == 1) {
                        Analytics.trackEvent(context, "{\"event_id\":607006,\"event_name\":\"上秤产生错误\",\"action_type\":\"点击\"}", Analytics.buildContentParams("未扫描到设备"));
                        updateStatusUi(2);
                    }
                    break;
            }
            return true;
        }
    });


    /**
     * Maps GATT broadcasts onto the status display and forwards incoming data to messageHandler.
     * It is registered in initBleService with the filter from makeGattUpdateIntentFilter.
     */
    private BroadcastReceiver createGattReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                    updateStatusUi(3);
                } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                    updateStatusUi(4);
                } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                    Log.e(tag, "发现服务");
                    // The profile command goes out only after services are discovered, and only
                    // when a scan result has set deviceName.
                    if (bleService != null && deviceName != null) {
                        // A name starting with heal, in any case, gets a listener and a kilogram
                        // unit command. Any other name gets a command built from sex minus one,
                        // height, age and the kilogram unit.
                        if (deviceName.toLowerCase().startsWith("heal")) {
                            BleHelper.getInstance().listenAliScale(bleService);
                            String cmd = BleHelper.getInstance().assemblyAliData(Units.UNIT_KG.getCode(), "03");
                            BleHelper.getInstance().sendDateToScale(bleService, cmd);
                        } else {
                            String cmd = BleHelper.getUserInfo(3, userInfo.getSex() - 1, 0, userInfo.getHeight(), userInfo.getAge(), BluetoolUtil.UNIT_KG);
                            BleHelper.getInstance().sendDateToScale(bleService, cmd);
                        }
                    }
                } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                    String result = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                    Log.e(tag, "接收到的数据" + result);
                    // Data of exactly 40 characters is cut to its first 22 (characters 0 to 21).
                    // Data of any other length passes unchanged.
                    if (result != null && result.length() == 40)// 40位数据只保留前22位
                    {
                        result = result.substring(0, 22);
                        Log.e(tag, "=====sub后的：" + result);
                    }
                    Log.e(tag, "接收到处理后的数据" + result);
                    // Null, empty and 10-character-or-shorter strings are dropped, so only 11
                    // characters or more reach the parser.
                    if (TextUtils.isEmpty(result) || result.length() <= 10) {
                        return;
                    }
                    // Parsing is handed to messageHandler as message 102 instead of being done
                    // here, so it goes through the handler's finishing and upload-failure checks.
                    Message message = messageHandler.obtainMessage(102);
                    message.obj = result;
                    messageHandler.sendMessage(message);
                }
            }
        };
    }

    /**
     * 蓝牙状态
     *
     * @param status 1扫描中，2扫描失败，3已连接等待数据，4断开连接，5数据格式出错，10000 服务端上传失败
     */
    private void updateStatusUi(final int status) {
        // Each case sets the animation, both texts and the status icon. States 2 and 4 look the
        // same, as do 5 and STATE_UPLOAD_FAILED. connectState takes the given value even when no
        // case matches, and then the display is left unchanged.
        switch (status) {
            case 1: {
                this.ivScanAnim.startAnimation();
                this.tvMessage.setText(R.string.scan_stand_up_scales);
                this.tvConnectStatus.setText(R.string.scan_connecting_status);
                this.ivStatus.setImageResource(R.drawable.ic_184_bluetooth_one);
                break;
            }
            case 2: {
                this.ivScanAnim.stopAnimation();
                this.tvMessage.setText(R.string.scan_disconnect_device);
                this.tvConnectStatus.setText(R.string.scan_tray_again);
                this.ivStatus.setImageResource(R.drawable.ic_184_bluetooth_fail_one);
                break;
            }
            case 3: {
                this.ivScanAnim.startAnimation();
                this.tvMessage.setText(R.string.scan_stand_up_scales);
                this.tvConnectStatus.setText(R.string.scan_connecting_wait_data);
                this.ivStatus.setImageResource(R.drawable.ic_184_bluetooth_one);
                break;
            }
            case 4: {
                this.ivScanAnim.stopAnimation();
                this.tvMessage.setText(R.string.scan_disconnect_device);
                this.tvConnectStatus.setText(R.string.scan_tray_again);
                this.ivStatus.setImageResource(R.drawable.ic_184_bluetooth_fail_one);
                break;
            }
            case 5:
            case STATE_UPLOAD_FAILED: {
                this.ivScanAnim.stopAnimation();
                this.tvMessage.setText(R.string.scan_data_has_error);
                this.tvConnectStatus.setText(R.string.scan_tray_again);
                this.ivStatus.setImageResource(R.drawable.ic_184_bluetooth_fail_one);
                break;
            }
        }
        this.connectState = status;
    }

    /**
     * 保存记录
     */
    private void saveRecords(Records records) {
        if (records != null) {
            // A reading is accepted only when getRweight, getRbmr, getRbodyfat and getRbone are
            // all above zero. A weight of 0, for example, leads to state 5 and the retry button.
            if (!(records.getRweight() <= 0)
                    && !(records.getRbmr() <= 0)
                    && !(records.getRbodyfat() <= 0)
                    && !(records.getRbone() <= 0)) {
                Analytics.trackEvent(context, "{\"event_id\":607007,\"event_name\":\"上秤连接成功\",\"action_type\":\"点击\"}");
                HealthScalesData data = new HealthScalesData();
                data.setAge(this.userInfo.getAge());
                data.setBfp(records.getRbodyfat());
                data.setBmi(records.getRbmi());
                data.setBodyAge(this.computeBodyAge(records));
                data.setBones(records.getRbone());
                data.setCreateTime(System.currentTimeMillis());
                // The stored sex is saved as is, without the minus-one offset used for the scale.
                data.setGender(this.userInfo.getSex());
                data.setMoisture(records.getRbodywater());
                data.setMuscle(records.getRmuscle());
                data.setWeight(records.getRweight());
                data.setVf(records.getRvisceralfat());
                data.setCal(records.getRbmr());
                // The measurement is stored through WeightHistory and then announced over
                // EventBus: first the finish event, then the update that carries data.
                WeightHistory.getInstance().addWeight(data);
                Analytics.trackEvent(context, "{\"event_id\":607008,\"event_name\":\"数据上传成功\",\"action_type\":\"点击\"}");
                // 结束上次引导
                EventBus.getInstance().post(new EventMessage("EVENT_FINISH_OLD_RECOMMEND"));
                // 更新数据
                EventBus.getInstance().post(new EventMessage("EVENT_UPDATE_SCALES_DATA", data));
                // 结束当前页，并跳转身体信息页
                this.finish();
                // finish only marks the page to close, so the body info page can still be opened
                // afterwards.
                this.openIntent(new Intent(context, BodyInfoActivity.class));
            } else {
                Analytics.trackEvent(context, "{\"event_id\":607006,\"event_name\":\"上秤产生错误\",\"action_type\":\"点击\"}", Analytics.buildContentParams("数据格式出错"));
                this.updateStatusUi(5);
            }
        }
    }

    /**
     * 计算身体年龄
     */
    private int computeBodyAge(Records data) {
        int bodyAge;
        // A positive body age from the scale is truncated to an int, so 34.7 becomes 34. Otherwise
        // a score is computed from the profile and the reading, and the age is derived from that
        // score.
        if (data.getBodyAge() > 0) {
            bodyAge = (int) data.getBodyAge();
        } else {
            ComputeService computeService = new ComputeService();
            BodyAgeService bodyAgeService = new BodyAgeService();
            Float score = computeService.computeScore(this.userInfo.getSex(), this.userInfo.getAge(),
                    (float) this.userInfo.getHeight(), data.getRweight(), data.getRmuscle(), data.getRbmi(),
                    data.getRbodyfat(), (int) data.getRvisceralfat(), data.getRbodywater(), data.getRbone(), data.getRbmr());
            bodyAge = bodyAgeService.calcBodyAge(this.userInfo.getAge(), score);
        }
        return bodyAge;
    }

    /**
     * States 2, 5 and STATE_UPLOAD_FAILED rerun the chain from checkBluetoothEnabled, reusing the
     * bound service and receiver. State 4 starts no scan: it shows state 1 and returns to 4 after
     * SCAN_PERIOD_MS if nothing moved it on. In states 1 and 3, a tap does nothing.
     */
    @OnClick(R.id.tv_connect_status)
    public void onConnectStatusClicked() {
        /*
         * 状态栏点击事件
         */
        if (this.connectState == 2 || this.connectState == 5) {
             /*
              * 扫描失败或数据出错
              */
            Analytics.trackEvent(context, "{\"event_id\":607003,\"event_name\":\"点击重试\",\"action_type\":\"点击\"}", Analytics.buildContentParams("数据上传失败"));
            this.updateStatusUi(1);
            this.checkBluetoothEnabled();
        } else if (this.connectState == 4) {
             /*
              * 断开连接
              */
            Analytics.trackEvent(context, "{\"event_id\":607003,\"event_name\":\"点击重试\",\"action_type\":\"点击\"}", Analytics.buildContentParams("断开蓝牙连接"));
            this.updateStatusUi(1);
            this.ivScanAnim.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the page is closing or when a broadcast or message has already
                    // changed the state.
                    if (!isFinishing() && connectState == 1) {
                        updateStatusUi(4);
                    }
                }
            }, SCAN_PERIOD_MS);
        } else if (this.connectState == STATE_UPLOAD_FAILED) {
            /*
              * 服务端出错
              */
            Analytics.trackEvent(context, "{\"event_id\":607003,\"event_name\":\"点击重试\",\"action_type\":\"点击\"}", Analytics.buildContentParams("数据上传服务端失败"));
            this.updateStatusUi(1);
            this.checkBluetoothEnabled();
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        this.finish();
    }

    /**
     * Closes the scanner and the GATT connection when each exists, and leaves both fields set.
     */
    private void releaseBle() {
        if (this.bleScanner != null) {
            this.bleScanner.onDestroy();
        }
        if (this.bleService != null) {
            this.bleService.close();
        }
    }

    @Override
    protected void onDestroy() {
        // A non-null receiver means initBleService ran, and that run also bound the service, so
        // both are undone together and only in that case.
        if (this.gattReceiver != null) {
            this.unregisterReceiver(this.gattReceiver);
            this.unbindService(this.serviceConnection);
            this.gattReceiver = null;
        }
        this.messageHandler = null;
        this.bleService = null;
        if (this.bleScanner != null) {
            this.bleScanner.onDestroy();
        }
        this.bleScanner = null;
        this.ivScanAnim.stopAnimation();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the page view tracked in onResume.
        Analytics.trackPageEnd(this, "607");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.trackEvent(context, "{\"event_id\":607005,\"event_name\":\"返回\",\"action_type\":\"点击\"}");
    }

}

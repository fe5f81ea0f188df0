/*
 * Wraps the FastBle BleManager singleton in one app-wide controller that scans, connects to a
 * device by MAC address, writes hex-encoded commands and passes incoming notifications to named
 * listeners. initble must run first: it stores the application, configures BleManager's connect
 * rules and creates the adapter reference and the inner GATT callback that the connect paths use.
 * Connect and scanAndConnect send connection events into BleGattCallback. That callback records
 * the connected BleDevice used later by WriteBuffer and CloseBleConn, retries a failed connect
 * once, and on success subscribes to the notify characteristic. Notified bytes reach every
 * listener registered in the ReceiverRequestQueue on the main thread.
 */
package com.lorrotra.citizens.utils.bleutils;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.lorrotra.citizens.utils.HexUtil;
import com.lorrotra.citizens.utils.bleutils.callback.BleDevceScanCallback;
import com.lorrotra.citizens.utils.bleutils.callback.ConnectCallback;
import com.lorrotra.citizens.utils.bleutils.callback.OnReceiverCallback;
import com.lorrotra.citizens.utils.bleutils.callback.OnWriteCallback;
import com.lorrotra.citizens.utils.bleutils.callback.ScanCallback;
import com.lorrotra.citizens.utils.bleutils.request.ReceiverRequestQueue;

import java.util.HashMap;
import java.util.List;

/**
 * One shared instance keeps all connection state in fields. Each Connect or WriteBuffer call
 * replaces the stored callback, so only the latest caller's ConnectCallback is told about later
 * connection events.
 */
public class FastBleController {
    private static final String TAG = FastBleController.class.getSimpleName();
    private Context mContext;
    private BluetoothManager mBlehManager;
    private BluetoothAdapter mBleAdapter;
    /**
     * Only ScanBle reads or writes this flag. Scans started by scan(), reScan(), Connect() or
     * scanAndConnect() leave it unchanged.
     */
    private boolean mScanning = false;
    private OnWriteCallback writeCallback;
    private ReceiverRequestQueue mReceiverRequestQueue = new ReceiverRequestQueue();
    private BleGattCallback mGattCallback;
    /**
     * Bound to the main looper so that runOnMainThread can post callbacks coming from BLE threads
     * onto the UI thread.
     */
    private Handler  mHandler = new Handler(Looper.getMainLooper());
    private BluetoothGatt mBluetoothGatt;
    /**
     * Set only in onConnectSuccess and null until the first successful connection. WriteBuffer and
     * disConnection pass it to BleManager as it is.
     */
    private BleDevice mBleDevice;
    private static final String BLUETOOTH_NOTIFY_D = "00002902-0000-1000-8000-00805f9b34fb";
    public final static String UUID_NOTIFY   = "0000fff7-0000-1000-8000-00805f9b34fb";
    public final static String UUID_WRITE    = "0000fff6-0000-1000-8000-00805f9b34fb";
    public final static String UUID_READ     = "3f3e3d3c-3b3a-3938-3736-353433323130";
    public final static String UUID_INDICATE = "0000000-0000-0000-8000-00805f9b0000";
    public final static String UUID_SERVICE  = "0000fff0-0000-1000-8000-00805f9b34fb";
    private ConnectCallback connectCallback;
    private int mStatus;
    /**
     * Default connect timeout in milliseconds, passed to setConnectOverTime.
     */
    private static final int CONNECTION_TIME_OUT = 7500;
    /**
     * Scan length in milliseconds for the two-argument ScanBle and for the scan that Connect
     * starts before connecting.
     */
    private static final int SCAN_TIME = 7000;
    /**
     * Scan length in milliseconds for scans that take no explicit timeout, such as the scan after
     * a disconnect and reScan.
     */
    private int reScanTimeout = 5000;
    private Application application;
    /**
     * Counts the extra connect attempts made by BleGattCallback.onConnectFail. It is reset after a
     * success or after giving up.
     */
    private int reConnectTimes = 0;  //重连次数


    private static FastBleController mBleController;

    /**
     * Creates the instance lazily under the class lock, so two threads cannot create two
     * controllers. The returned controller does nothing useful until initble has been called.
     */
    public static synchronized FastBleController getInstance(){
        if (null == mBleController){
            mBleController = new FastBleController();
        }
        return mBleController;
    }

    /**
     * Only the first call, while mContext is still null, does any work. Later calls ignore their
     * arguments and return the same instance. The application context is kept because it outlives
     * any activity passed in. BleManager is initialised with the application before its
     * BluetoothManager is read.
     */
    public  FastBleController initble(Context context, Application application){
        if (mContext == null){
            mContext = context.getApplicationContext();
            this.application = application;
            initFastBleConnectRule();
            mBlehManager = BleManager.getInstance().getBluetoothManager();
            if (mBlehManager == null){
                Log.e(TAG,"BluetoothManager init error!");
            }
            // If the manager is missing, the adapter stays null, isEnable returns false, and
            // WriteBuffer then fails with code 1.
            mBleAdapter = mBlehManager != null ? mBlehManager.getAdapter() : null;
            if (mBleAdapter == null){
                Log.e(TAG,"BluetoothManager init error!");
            }
            // This single callback object serves every Connect, every scanAndConnect and every
            // retry.
            mGattCallback = new BleGattCallback();

        }
        return this;
    }

    /**
     * Scans for the given number of milliseconds when enable is true, and stops scanning when it
     * is false. If Bluetooth is off, it asks the adapter to enable it but goes on scanning without
     * waiting. Each device found is unwrapped into device, RSSI and scan record for the caller's
     * wrapper. When the scan ends, Callback.onSuccess is called and the result list is not passed
     * on.
     */
    public void ScanBle(final int time, boolean enable, ScanCallback Callback) {
        if (!isEnable()) {
            if (mBleAdapter != null) {
                mBleAdapter.enable();
            }
            Log.e(TAG, "Bluetooth is not open!");
        }

        final BleDevceScanCallback bleDeviceScanCallback = new BleDevceScanCallback(Callback);
        Log.i(TAG, "scan ------  ready");
        if (enable) {
            Log.i(TAG, "scan ------  enable == true");
            // mScanning is cleared when the scan finishes or by a call with enable == false. Until
            // then, further enable == true calls return without scanning.
            if (mScanning) {
                return;
            }
            Log.i(TAG, "scan ------  mScanning == false");
            mScanning = true;
            // Another scan may still be running here, because the other scan methods never set
            // mScanning.
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) { //如果在扫描中
                BleManager.getInstance().cancelScan(); //结束旧的扫描，开启新的扫描
            }

            // The scan rule is global to BleManager, so this replaces any MAC filter or timeout
            // set by an earlier call.
            initFastBleScanRule(time);
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    Log.i(TAG, "scan ------  onScanStarted");

                }

                @Override
                public void onScanning(BleDevice bleDevice) {

                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                    super.onLeScan(bleDevice);
                    bleDeviceScanCallback.onLeScan(bleDevice.getDevice(), bleDevice.getRssi(), bleDevice.getScanRecord());  //回调扫描到的设备

                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) { //扫描已结束

                    Log.i(TAG, "scan ------ onScanFinished bleDevice " + "scanResultList = " + scanResultList);
                    // Clearing the flag here lets the next ScanBle(true) call start a new scan.
                    mScanning = false;
                    Callback.onSuccess();   //回调扫描成功

                }
            });
        } else {
            // The stop branch clears the flag even if no scan is running, and cancels BleManager's
            // scan only when its state is scanning.
            mScanning = false;
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) { //如果在扫描中
                BleManager.getInstance().cancelScan(); //取消扫描
            }

        }

    }
    void initFastBleConnectRule() {
        initFastBleConnectRule(CONNECTION_TIME_OUT);
    }
    /**
     * Calls BleManager.init on every call, then sets one automatic reconnect after 5000 ms, the
     * given connect timeout and a 5000 ms operation timeout. These settings are global, so a
     * timeout passed to Connect stays in force for later connects until it is changed again.
     */
    void initFastBleConnectRule(int connectionTimeOut) {
        if (this.application != null) {
            Log.i(TAG, "initFastBleConnectRule this.application = " + this.application);
            BleManager.getInstance().init(this.application);
            BleManager.getInstance()
                    .enableLog(true)
                    .setReConnectCount(1, 5000)
                    .setConnectOverTime(connectionTimeOut)
                    .setOperateTimeout(5000);

            Log.i(TAG, "initFastBle finish");
        } else {
            // When initble was given a null application, mContext is still set, so later initble
            // calls do not retry and BleManager stays unconfigured.
            Log.e(TAG, "initFastBle this.application == null , please initble()");
        }
    }
    /**
     * Each overload without a timeout falls back to reScanTimeout (5000 ms), and each overload
     * without a MAC passes "" to the four-argument form.
     */
    void initFastBleScanRule(){
        initFastBleScanRule("",reScanTimeout);
    }
    void initFastBleScanRule(int scanTimeOut) {
        initFastBleScanRule("",scanTimeOut);
    }
    void initFastBleScanRule(String DeviceMac){
        initFastBleScanRule(DeviceMac,reScanTimeout);
    }
    void initFastBleScanRule(String DeviceMac, int scanTimeOut) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceMac(DeviceMac)
                .setScanTimeOut(scanTimeOut)      // 扫描超时时间（ms）
                .build();
        // Each scan method installs its own rule just before it scans, so the most recent rule
        // wins.
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }
    public void ScanBle(boolean enable, ScanCallback Callback){
        ScanBle(SCAN_TIME,enable,Callback);
    }

    /**
     * Stores the callback, applies the per-call connect timeout and starts a 7000 ms scan. It then
     * connects by address at once, without waiting for scan results. Outcomes arrive in
     * mGattCallback and are reported through connSuccess or connFailed.
     */
    public void Connect (final int connTimeOut,final String address, ConnectCallback Callback) {
        connectCallback = Callback;
        initFastBleConnectRule(connTimeOut);
        scan(SCAN_TIME);
        BleManager.getInstance().connect(address,mGattCallback);
    }

    public void Connect (String address, ConnectCallback Callback){
        Connect(CONNECTION_TIME_OUT, address, Callback);
    }


    /**
     * Converts hexData with HexUtil and writes the bytes to UUID_WRITE in UUID_SERVICE on the last
     * connected device. The callback gets onFailed(1) when Bluetooth is disabled and onFailed(5)
     * when BleManager reports a write failure.
     */
    public void WriteBuffer(final String hexData,OnWriteCallback callback) {
        writeCallback = callback;
        if (!isEnable()){
            callback.onFailed(1);
            Log.e(TAG, "FAILED_BLUETOOTH_DISABLE");
            return;
        }
        Log.e(TAG, "FAST BLE WRITE DATA");
        BleManager.getInstance().write(
                mBleDevice,
                UUID_SERVICE,
                UUID_WRITE,
                HexUtil.hexStringToBytes(hexData),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.e(TAG, "onWriteSuccess");
                        // The callback reported here is the parameter captured by this closure,
                        // not the writeCallback field, so a later WriteBuffer call does not
                        // redirect this result.
                        callback.onSuccess();

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.i(TAG, "onWriteFailure = " + exception.getDescription());
                        callback.onFailed(5);

                    }
                });

    }


    /**
     * Every listener in the queue receives every notification, whatever name it was registered
     * under.
     */
    public void RegistReciveListener(String requestName, OnReceiverCallback onReceiverCallback) {
        mReceiverRequestQueue.set(requestName,onReceiverCallback);
    }

    public void UnregistReciveListener(String requestName){
        mReceiverRequestQueue.removeRequest(requestName);
    }

    /**
     * A disconnect also triggers BleGattCallback.onDisConnected, which starts a new scan.
     */
    public void CloseBleConn(){
        disConnection();
    }


    private boolean isEnable(){
        if (mBleAdapter != null){
            return mBleAdapter.isEnabled();
        }
        return false;
    }

    //断开连接
    private void disConnection(){
        Log.e(TAG, "FastBle -- disConnection -- disconnect");
        BleManager.getInstance().disconnect(mBleDevice);
    }
    //按给定超时重新扫描
    public void scan(int scanTimeOut) {
        initFastBleScanRule(scanTimeOut);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.i(TAG, "reScan ==> onScanStarted");


            }


            @Override
            public void onScanning(BleDevice bleDevice) {

            }
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

            }
        });
    }
    //按MAC重新扫描，未找到时提示
    public void reScan(String macAddress) {
        // Filters the scan by the given MAC address and shows a toast if nothing matched within
        // reScanTimeout.
        initFastBleScanRule(macAddress, reScanTimeout);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {

            }
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (scanResultList.isEmpty()){
                    Toast.makeText(mContext, "没有找到目标蓝牙，请开启定位后再尝试连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs the task at once when already on the main thread and otherwise posts it to the
     * main-looper handler.
     */
    private void runOnMainThread(Runnable runnable){
        if (isMainThread()){
            runnable.run();
        }else
            if (mHandler != null){
                mHandler.post(runnable);
            }
    }

    private boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * When no Connect call has stored a callback yet, this only logs.
     */
    private void connFailed(){
        if (connectCallback != null){
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    connectCallback.onConnFailed();
                }
            });
        }
        Log.e(TAG, "Ble disconnect or connect failed!");
    }


    private void connSuccess(){
        if (connectCallback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    connectCallback.onConnSuccess();
                }
            });
        }
        Log.e(TAG, "Ble connect success!");
    }

    /**
     * Cancels any running scan, then uses the same timeout both as the scan limit for the address
     * filter and as the connect timeout. Connect events are forwarded to mGattCallback, so the
     * retry, notify setup and reporting match those of Connect. If no device is found, connFailed
     * is called and a toast is shown.
     */
    void scanAndConnect(final String address, int connectionTimeOut) {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) { //如果在扫描中
            BleManager.getInstance().cancelScan(); //结束旧的扫描，开启新的扫描
        }
        initFastBleScanRule(address, connectionTimeOut);
        initFastBleConnectRule(connectionTimeOut);
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {

            }

            @Override
            public void onScanFinished(BleDevice scanResult) {
                if (scanResult == null){
                    connFailed();
                    Toast.makeText(mContext, "没有找到该蓝牙，请打开定位再重试", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.e(TAG, "scanAndConnect onConnectFail BleException" + exception.toString());
                // A retry started inside onConnectFail uses BleManager.connect by MAC, not another
                // scanAndConnect.
                mGattCallback.onConnectFail(bleDevice,exception);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                mGattCallback.onConnectSuccess(bleDevice, gatt, status);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.i(TAG, "scanAndConnect onDisConnected" + address);
                mGattCallback.onDisConnected(isActiveDisConnected,bleDevice,gatt,status);

            }
        });
    }

    /**
     * Handles connection events for both connect paths.
     */
    private class BleGattCallback extends com.clj.fastble.callback.BleGattCallback{

        @Override
        public void onStartConnect() {
            Log.i(TAG, "FastBle Connect ---  onStartConnect ");
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            Log.e(TAG, "FastBle Connect ---  onConnectFail bleDevice = " + bleDevice.getMac());
            Log.e(TAG, "FastBle Connect ---  onConnectFail exception = " + exception.getDescription());
            // Example: on the first failure, reConnectTimes goes from 0 to 1 and the device is
            // connected again. On a second failure, the count goes back to 0, the caller is told
            // the connect failed, and reScan looks for the MAC. BleManager's own automatic
            // reconnect runs before each of these callbacks.
            if (reConnectTimes < 1) {
                reConnectTimes++;
                BleManager.getInstance().connect(bleDevice.getMac(), mGattCallback);
            } else {
                reConnectTimes = 0;
                Toast.makeText(mContext, "蓝牙连接失败", Toast.LENGTH_SHORT).show();
                connFailed();
                reScan(bleDevice.getMac());
            }


        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {

            Log.i(TAG, "FastBle Connect ---  onDisConnected bleDevice = " + bleDevice);
            Toast.makeText(mContext, "蓝牙连接断开", Toast.LENGTH_SHORT).show();
            // Runs on both requested and unexpected disconnects. It starts a plain 5000 ms scan
            // and does not reconnect.
            scan(reScanTimeout);

        }

        @Override
        public void onConnectSuccess(final BleDevice bleDevice, final BluetoothGatt gatt, int status) {

            Log.i(TAG, "FastBle Connect ---  onConnectSuccess bleDevice = " + bleDevice);
            Toast.makeText(mContext, "蓝牙连接成功", Toast.LENGTH_SHORT).show();
            // These fields are the state that WriteBuffer and disConnection use afterwards.
            mBleDevice = bleDevice;
            mBluetoothGatt = gatt;
            mStatus = status;
            reConnectTimes = 0;
            connSuccess();
            // Subscribes to UUID_NOTIFY in UUID_SERVICE. Notify success and failure are ignored,
            // so only changed values have any effect.
            BleManager.getInstance().notify(
                    bleDevice,
                    UUID_SERVICE,
                    UUID_NOTIFY,
                    new BleNotifyCallback() {
                        @Override
                        public void onNotifySuccess() {
                        }

                        @Override
                        public void onNotifyFailure(BleException exception) {

                        }
                        @Override
                        public void onCharacteristicChanged(final byte[] data) {
                            Log.i(TAG, "CONNECT SUCCESS --- onCharacteristicChanged");
                            // The same byte array is handed to each registered listener, each in
                            // its own main-thread task.
                            HashMap<String, OnReceiverCallback> m = mReceiverRequestQueue.getMap();
                            for (final String key : mReceiverRequestQueue.getMap().keySet()) {
                                Log.i(TAG, "CONNECT SUCCESS --- for");
                                final OnReceiverCallback onReceiverCallback = m.get(key);
                                runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onReceiverCallback.onReceiver(data);
                                    }
                                });
                            }
                        }
                    });
        }

        @Override
        public void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            // Only delegates to the library's implementation.
            super.onDescriptorRead(gatt, descriptor, status);

    }
}



}

/*
 * Finds one BLE device by MAC address and asks BleService to connect to it, while also tracking
 * Bluetooth adapter and link broadcasts. The constructor wires a service binding, a scan-result
 * handler and a broadcast receiver. initBluetooth then fetches the adapter from FastBle and, when
 * Bluetooth is on, calls scanBleDevice. Each FastBle scan result is routed into the same handler,
 * which compares addresses. When scanning is armed through setScanBle, a match stops both scans
 * and calls connect with the type given at construction. Callers need registerService before a
 * match arrives, and release and onDestory to undo the binding and the receiver.
 */
package com.lorrotra.citizens.utils.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.ToastUtil;

import java.util.List;

/**
 * Scans for one device by MAC through FastBle and, on a match, asks BleService to connect. It
 * also tracks adapter state broadcasts.
 */
public class BluetoothUtils {

    /**
     * Request code sent with the enable-Bluetooth intent, so the caller can recognise the result
     * in its activity callback.
     */
    public final static int REQUEST_ENABLE_BT = 10000;
    private final int SEARCH_BLUETOOTH_TIMES = 10000;//搜索 10s
    private String TAG = "BluetoothUtils";
    /**
     * Set only by initBluetooth; the scan handler and isOpenBluetooth read it.
     */
    private BluetoothAdapter mBtAdapter;
    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    /**
     * Arms a single connection: a match connects only while this is true, and the match clears it,
     * so later advertisements of the same device do not reconnect.
     */
    private boolean isScanBle;
    /**
     * Target address, colon-separated once scanBleDevice has normalised it.
     */
    private String bluetoothMAC;
    private BleService mBleService;
    private ServiceConnection mServiceConnection;
    /**
     * True after an adapter state broadcast; cleared by ACL connect or disconnect broadcasts and
     * by every scan result.
     */
    private boolean isBlueToothChange;
    /**
     * Fixed at construction and forwarded to BleService.connect.
     */
    private  int type;
    public BluetoothUtils(Activity context, int type) {

        this.type = type;
        // The service reference is null until the binding completes and after it drops, so
        // anything that uses it must run after registerService has connected.
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mBleService = ((BleService.LocalBinder) iBinder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mBleService = null;
            }
        };
        mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi,
                                 byte[] scanRecord) {
                isBlueToothChange = false;
                String address = device.getAddress();
                Log.e("test", "onLeScan: " + address + "bluetoothMAC==>" + bluetoothMAC);
                // With no target set, each result is only logged; nothing stops and nothing
                // connects.
                if (TextUtils.isEmpty(bluetoothMAC)) {
                    return;
                }
                // Letter case is ignored, so a lowercase target such as aa:bb:cc:dd:ee:ff still
                // matches.
                if (bluetoothMAC.equalsIgnoreCase(address)) {
                    // The platform scan stops on every match, armed or not; mBtAdapter must
                    // already have been set by initBluetooth.
                    mBtAdapter.stopLeScan(mLeScanCallback);
                    if (isScanBle) {
                        isScanBle = false;
                        // The FastBle scan is cancelled too, because its results feed this handler
                        // and would otherwise keep arriving until the timeout.
                        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                            BleManager.getInstance().cancelScan();
                        }
                        // Types 3 and 5 pass their own value to connect; any other type stops the
                        // scans without connecting.
                        switch (BluetoothUtils.this.type){
                            case 3:
                                mBleService.connect(3,mBtAdapter,address);
                                break;
                            case 5:
                                mBleService.connect(5,mBtAdapter,address);
                                break;
                        }
                        Lg.e("TAG2", "bluetoothMAC=" + address);
                    }
                }
            }
        };

        // This registration works because the receiver's field initializer runs before the
        // constructor body.
        registerBoradcastReceiver(context);
    }

    /**
     * 初始化蓝牙
     */
    public void initBluetooth(Activity mActivity) {

        // The adapter is cached here for the scan handler and isOpenBluetooth.
        mBtAdapter = BleManager.getInstance().getBluetoothAdapter();
        if (mBtAdapter == null) {
            ToastUtil.showToastCenter(mActivity, mActivity.getResources().getString(R.string.bluetooth_not_available));
            return;
        }
        // When Bluetooth is off, the user is asked to enable it and no scan starts here.
        if (!mBtAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            mActivity.startActivityForResult(enableBtIntent, BluetoothUtils.REQUEST_ENABLE_BT);
            return;
        }

        scanBleDevice("");
    }

    /**
     * 根据设备的MAC地址开始搜索设备并连接设备
     */
    public void scanBleDevice(String bluetoothMac) {
        // A MAC without colons goes through StringUtil.formatMac; one that already has colons,
        // e.g. AA:BB:CC:DD:EE:FF, is kept as is. A null argument throws here.
        if (!bluetoothMac.contains(":")) {
            this.bluetoothMAC = StringUtil.formatMac(bluetoothMac);
        } else {
            this.bluetoothMAC = bluetoothMac;
        }

        // Any running FastBle scan is cancelled first, so only the scan started below is running.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }

        // The rule is set before scan is called, so this scan runs with the 10 000 ms timeout.
        initFastBleScanRule(SEARCH_BLUETOOTH_TIMES);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.i(TAG, "BluetoothUtils FASTBLE scan --- onScanStarted");
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                // Each FastBle result is replayed through mLeScanCallback, so both scan paths
                // share one matching routine.
                mLeScanCallback.onLeScan(bleDevice.getDevice(),bleDevice.getRssi(),bleDevice.getScanRecord());
            }

            @Override
            public void onScanning(BleDevice result) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
            }
        });
    }

    /**
     * Replaces the scan rule on the shared BleManager instance, so it applies to every later
     * FastBle scan.
     */
    void initFastBleScanRule(int time) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(time)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public boolean getBlueToothChang() {
        return isBlueToothChange;
    }

    /**
     * Has the same effect as isScanBle(boolean); one of them must be called with true before a
     * match can trigger connect.
     */
    public void setScanBle(boolean scanBle) {
        isScanBle = scanBle;
    }


    public void isScanBle(boolean scanBle) {
        isScanBle = scanBle;
    }

    /**
     * Binds and also starts the service, and a started service keeps running after release unbinds
     * it.
     */
    public void registerService(Activity context) {
        Intent gattServiceIntent = new Intent(context, BleService.class);
        context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        context.startService(gattServiceIntent);
    }

    public BleService getBleService() {
        return mBleService;
    }

    /**
     * 确定是否打开蓝牙
     */
    public boolean isOpenBluetooth() {
        // Also false when initBluetooth has not run or found no adapter.
        return mBtAdapter != null ? mBtAdapter.isEnabled() : false;
    }

    /**
     * 返回蓝牙适配器
     */
    public BluetoothAdapter getBtAdapter() {
        return mBtAdapter;
    }

    /**
     * Skips the service calls when the service is not yet connected, because mBleService is null
     * until onServiceConnected.
     */
    public void release(Activity mActivity) {
        // Unbinding comes first; the service calls below use the reference still held, which is
        // then cleared so getBleService returns null.
        mActivity.unbindService(mServiceConnection);
        if (mBleService != null) {
            mBleService.clearIndex();
            mBleService.disconnect();
            mBleService.release();
        }
        mBleService = null;
    }

    private void registerBoradcastReceiver(Activity context) {
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter connetedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter disConnetedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // One receiver is registered under three filters; the single unregisterReceiver call in
        // onDestory removes all of them.
        context.registerReceiver(stateChangeReceiver, stateChangeFilter);
        context.registerReceiver(stateChangeReceiver, connetedFilter);
        context.registerReceiver(stateChangeReceiver, disConnetedFilter);
    }

    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACL connect and disconnect both clear the flag; the only other registered action,
            // the adapter state change, sets it.
            if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                isBlueToothChange = false;
            } else {
                if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                    isBlueToothChange = false;
                } else {
                    isBlueToothChange = true;
                }
            }
        }
    };

    /**
     * Must be paired with the registration in the constructor; calling it a second time makes
     * unregisterReceiver throw.
     */
    public void onDestory(Activity mActivity) {
        if (stateChangeReceiver != null) {
            mActivity.unregisterReceiver(stateChangeReceiver);
        }
    }
}

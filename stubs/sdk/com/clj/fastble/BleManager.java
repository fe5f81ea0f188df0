// Stand-in for the FastBle library (com.clj.fastble), which no registry here serves: written from the app's calls.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Scans (BluetoothAdapter.startLeScan), connects (connectGatt, then discoverServices), writes
 * characteristics and subscribes to notifications (setCharacteristicNotification plus the CCC
 * descriptor). Every result reaches the caller's callbacks on the main thread.
 */
public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static BleManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Connected devices by MAC. */
    private final Map<String, Connection> mConnections = new HashMap<>();
    private Context mContext;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();
    private Scan mScan;
    private boolean mLog;
    private int mReConnectCount;
    private long mReConnectInterval;
    private long mConnectOverTime = 10000;
    private long mOperateTimeout = 5000;

    public static synchronized BleManager getInstance() {
        if (sInstance == null) {
            sInstance = new BleManager();
        }
        return sInstance;
    }

    public void init(Application app) {
        mContext = app;
        mBluetoothManager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = mBluetoothManager != null ? mBluetoothManager.getAdapter() : null;
        // A scan or connection made on another adapter is gone with it.
        if (adapter != mBluetoothAdapter) {
            mScan = null;
            mConnections.clear();
        }
        mBluetoothAdapter = adapter;
    }

    public BluetoothManager getBluetoothManager() {
        return mBluetoothManager;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public BleManager enableLog(boolean enable) {
        mLog = enable;
        return this;
    }

    /** A failed connect attempt is repeated count times, interval ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        mReConnectCount = count;
        mReConnectInterval = interval;
        return this;
    }

    /** A connect attempt without services discovered after this many ms fails. */
    public BleManager setConnectOverTime(long time) {
        mConnectOverTime = time;
        return this;
    }

    /** A write or notify subscription not confirmed after this many ms fails. */
    public BleManager setOperateTimeout(int time) {
        mOperateTimeout = time;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRule = config;
    }

    public BleScanState getScanSate() {
        return mScan != null ? BleScanState.STATE_SCANNING : BleScanState.STATE_IDLE;
    }

    /** Fails (onScanStarted(false)) while another scan runs or Bluetooth is off. */
    public void scan(BleScanCallback callback) {
        startScan(new Scan(callback, null));
    }

    public void scanAndConnect(BleScanAndConnectCallback callback) {
        startScan(new Scan(null, callback));
    }

    /** Ends the running scan, which reports onScanFinished. */
    public void cancelScan() {
        if (mScan != null) {
            mScan.finish(null);
        }
    }

    /**
     * This stub does not check that Bluetooth is on before connecting: with no adapter,
     * getRemoteDevice throws here. FastBle's connect instead reports onConnectFail with a
     * "Bluetooth not enable" error.
     */
    public void connect(String mac, BleGattCallback callback) {
        callback.onStartConnect();
        new Connection(new BleDevice(mBluetoothAdapter.getRemoteDevice(mac), 0, null), callback,
                mReConnectCount).open();
    }

    public boolean isConnected(BleDevice device) {
        return device != null && mConnections.containsKey(device.getMac());
    }

    /** The callback of the connection then hears onDisConnected with isActiveDisConnected true. */
    public void disconnect(BleDevice device) {
        Connection c = device != null ? mConnections.get(device.getMac()) : null;
        if (c != null) {
            c.mActive = true;
            c.mGatt.disconnect();
        }
    }

    public void write(BleDevice device, String uuidService, String uuidWrite, byte[] data,
                      final BleWriteCallback callback) {
        Connection c = device != null ? mConnections.get(device.getMac()) : null;
        BluetoothGattCharacteristic ch = c != null ? c.find(uuidService, uuidWrite) : null;
        if (ch == null) {
            final BleException e = new BleException("characteristic " + uuidWrite + " of a connected device not found");
            mHandler.post(() -> callback.onWriteFailure(e));
            return;
        }
        c.mWriteCallback = callback;
        c.mWritten = data;
        mHandler.postDelayed(c.mWriteTimeout, mOperateTimeout);
        // The whole array goes out in one writeCharacteristic, so onWriteSuccess always reports 1
        // of 1. FastBle's write with these arguments splits data longer than 20 bytes into 20-byte
        // packets. It sends them one by one and calls onWriteSuccess once per packet, with its
        // index and the packet count.
        ch.setValue(data);
        if (!c.mGatt.writeCharacteristic(ch)) {
            mHandler.post(() -> c.writeDone(new BleException("writeCharacteristic refused")));
        }
    }

    /** Enables notification locally and on the device (CCC descriptor). */
    public void notify(BleDevice device, String uuidService, String uuidNotify,
                       final BleNotifyCallback callback) {
        Connection c = device != null ? mConnections.get(device.getMac()) : null;
        BluetoothGattCharacteristic ch = c != null ? c.find(uuidService, uuidNotify) : null;
        BluetoothGattDescriptor d = ch != null ? ch.getDescriptor(CLIENT_CONFIG) : null;
        if (d == null || !c.mGatt.setCharacteristicNotification(ch, true)) {
            final BleException e = new BleException("notify on " + uuidNotify + " not possible");
            mHandler.post(() -> callback.onNotifyFailure(e));
            return;
        }
        c.mNotifyCallbacks.put(ch.getUuid(), callback);
        c.mNotifyCallback = callback;
        mHandler.postDelayed(c.mNotifyTimeout, mOperateTimeout);
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!c.mGatt.writeDescriptor(d)) {
            mHandler.post(() -> c.notifyDone(new BleException("writeDescriptor refused")));
        }
    }

    private void startScan(Scan scan) {
        boolean started = mScan == null && mBluetoothAdapter != null && mBluetoothAdapter.startLeScan(scan);
        if (started) {
            mScan = scan;
            mHandler.postDelayed(scan, scan.mRule.getScanTimeOut());
        }
        if (scan.mScanCallback != null) {
            scan.mScanCallback.onScanStarted(started);
        } else {
            scan.mConnectCallback.onScanStarted(started);
        }
    }

    private void log(String msg) {
        if (mLog) {
            Log.i(TAG, msg);
        }
    }

    /** One scan; run() is its timeout. Results are handled on the main thread. */
    private class Scan implements BluetoothAdapter.LeScanCallback, Runnable {
        final BleScanRuleConfig mRule = mScanRule;
        final BleScanCallback mScanCallback;
        final BleScanAndConnectCallback mConnectCallback;
        final List<BleDevice> mFound = new ArrayList<>();

        Scan(BleScanCallback scanCallback, BleScanAndConnectCallback connectCallback) {
            mScanCallback = scanCallback;
            mConnectCallback = connectCallback;
        }

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            mHandler.post(() -> found(new BleDevice(device, rssi, scanRecord)));
        }

        private void found(BleDevice device) {
            String mac = mRule.getDeviceMac();
            if (mScan != this || !TextUtils.isEmpty(mac) && !mac.equalsIgnoreCase(device.getMac())) {
                return;
            }
            if (mConnectCallback != null) {
                mConnectCallback.onScanning(device);
                finish(device);
                mConnectCallback.onStartConnect();
                new Connection(device, mConnectCallback, mReConnectCount).open();
                return;
            }
            boolean isNew = true;
            for (BleDevice d : mFound) {
                isNew &= !d.getMac().equals(device.getMac());
            }
            if (isNew) {
                mFound.add(device);
                mScanCallback.onScanning(device);
            }
            mScanCallback.onLeScan(device);
        }

        @Override
        public void run() {
            finish(null);
        }

        void finish(BleDevice device) {
            mBluetoothAdapter.stopLeScan(this);
            mHandler.removeCallbacks(this);
            mScan = null;
            if (mScanCallback != null) {
                mScanCallback.onScanFinished(mFound);
            } else {
                mConnectCallback.onScanFinished(device);
            }
        }
    }

    /**
     * One connect attempt and, once services are discovered, the connection. Gatt events are
     * handled on the main thread; a new attempt gets a new Connection.
     */
    private class Connection extends BluetoothGattCallback {
        final BleDevice mDevice;
        final BleGattCallback mCallback;
        final int mRetries;
        final Map<UUID, BleNotifyCallback> mNotifyCallbacks = new HashMap<>();
        final Runnable mConnectTimeout = () -> fail("connect timeout");
        final Runnable mWriteTimeout = () -> writeDone(new BleException("write timeout"));
        final Runnable mNotifyTimeout = () -> notifyDone(new BleException("notify timeout"));
        BluetoothGatt mGatt;
        boolean mConnected;
        boolean mClosed;
        boolean mActive;
        BleWriteCallback mWriteCallback;
        byte[] mWritten;
        BleNotifyCallback mNotifyCallback;

        Connection(BleDevice device, BleGattCallback callback, int retries) {
            mDevice = device;
            mCallback = callback;
            mRetries = retries;
        }

        void open() {
            BluetoothDevice device = mDevice.getDevice();
            mGatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? device.connectGatt(mContext, false, this, BluetoothDevice.TRANSPORT_LE)
                    : device.connectGatt(mContext, false, this);
            mHandler.postDelayed(mConnectTimeout, mConnectOverTime);
        }

        BluetoothGattCharacteristic find(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = mGatt.getService(UUID.fromString(uuidService));
            return service != null ? service.getCharacteristic(UUID.fromString(uuidCharacteristic)) : null;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, final int status, final int newState) {
            mHandler.post(() -> {
                log(mDevice.getMac() + " state " + newState + ", status " + status);
                if (mClosed) {
                    return;
                }
                if (mConnected) {
                    if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        close();
                        mCallback.onDisConnected(mActive, mDevice, mGatt, status);
                    }
                } else if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!mGatt.discoverServices()) {
                        fail("discoverServices refused");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    fail("gatt status " + status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, final int status) {
            mHandler.post(() -> {
                if (mClosed || mConnected) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail("service discovery status " + status);
                    return;
                }
                mConnected = true;
                mHandler.removeCallbacks(mConnectTimeout);
                mConnections.put(mDevice.getMac(), this);
                mCallback.onConnectSuccess(mDevice, mGatt, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic ch, final int status) {
            mHandler.post(() -> writeDone(status == BluetoothGatt.GATT_SUCCESS ? null : new BleException("write status " + status)));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, final int status) {
            mHandler.post(() -> notifyDone(status == BluetoothGatt.GATT_SUCCESS ? null : new BleException("descriptor write status " + status)));
        }

        @Override
        public void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor d, final int status) {
            mHandler.post(() -> mCallback.onDescriptorRead(gatt, d, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
            changed(ch.getUuid(), ch.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] value) {
            changed(ch.getUuid(), value);
        }

        private void changed(final UUID uuid, final byte[] value) {
            mHandler.post(() -> {
                BleNotifyCallback callback = mNotifyCallbacks.get(uuid);
                if (callback != null && !mClosed) {
                    callback.onCharacteristicChanged(value);
                }
            });
        }

        void writeDone(BleException e) {
            BleWriteCallback callback = mWriteCallback;
            if (callback == null) {
                return;
            }
            mWriteCallback = null;
            mHandler.removeCallbacks(mWriteTimeout);
            if (e == null) {
                callback.onWriteSuccess(1, 1, mWritten);
            } else {
                callback.onWriteFailure(e);
            }
        }

        void notifyDone(BleException e) {
            BleNotifyCallback callback = mNotifyCallback;
            if (callback == null) {
                return;
            }
            mNotifyCallback = null;
            mHandler.removeCallbacks(mNotifyTimeout);
            if (e == null) {
                callback.onNotifySuccess();
            } else {
                callback.onNotifyFailure(e);
            }
        }

        private void close() {
            mClosed = true;
            mHandler.removeCallbacks(mConnectTimeout);
            if (mConnections.get(mDevice.getMac()) == this) {
                mConnections.remove(mDevice.getMac());
            }
            mGatt.close();
        }

        /** Gives up this attempt; a retry is a new Connection, else the callback hears the failure. */
        private void fail(String description) {
            log(mDevice.getMac() + " connect failed: " + description);
            mGatt.disconnect();
            close();
            if (mRetries > 0) {
                mHandler.postDelayed(() -> new Connection(mDevice, mCallback, mRetries - 1).open(), mReConnectInterval);
            } else {
                mCallback.onConnectFail(mDevice, new BleException(description));
            }
        }
    }
}

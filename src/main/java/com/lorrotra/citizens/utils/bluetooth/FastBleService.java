/*
 * An Android bound service that uses the FastBle library to connect to one BLE device by MAC
 * address, find its read, write and notify characteristics, and write commands given as hex
 * strings, one packet after another. The integer type chosen at connect time selects which family
 * of Intent actions reports connection, disconnection and write failure to the rest of the app.
 * After a successful connect, the GATT callback fills the characteristic UUID fields. Each
 * sendData call then writes data[index], and each successful write advances index and writes the
 * next string until the chain stops. A client binds through LocalBinder, calls connect, waits for
 * the connected broadcast, and then calls sendData; unbinding releases the link.
 */
package com.lorrotra.citizens.utils.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.lorrotra.citizens.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FastBleService extends Service {
    private final String TAG = FastBleService.class.getSimpleName();
    /**
     * Each operation type has its own set of action names: type 1 uses the _MAIN set, 2 the
     * _SET_PWD set, 3 _SET_IDCARD, 4 _SET_TEMP_PWD and 5 _DELETE_IDCARD. The switch statements
     * below choose among them by the current type.
     */
    public final static String ACTION_GATT_CONNECTED_MAIN =
            "com.baimi.citizens.MAIN_ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED_MAIN =
            "com.baimi.citizens.MAIN_ACTION_GATT_DISCONNECTED";

    public final static String ACTION_DATA_AVAILABLE_MAIN =
            "com.baimi.citizens.MAIN_ACTION_DATA_AVAILABLE";
    public static final String AUTH_SUCCESS_MAIN = "com.baimi.citizens.MAIN_AUTH_SUCCESS";
    public static final String OPEN_LOCK_SUCCESS_MAIN =
            "com.baimi.citizens.MAIN_OPEN_LOCK_SUCCESS";
    public static final String EXTRA_DATA_MAIN = "com.baimi.citizens.MAIN_EXTRA_DATA";

    /**
     * The OPEN_LOCK_FAILED_* action for the current type is broadcast whenever a write fails,
     * whatever command was being written.
     */
    public static final String OPEN_LOCK_FAILED_MAIN = "com.baimi.citizens.MAIN_FAILED";
    public static final String ACTION_CONNECTING_FAIL_MAIN =
            "com.baimi.citizens.MAIN_ACTION_CONNECTING_FAIL";


    public final static String ACTION_GATT_CONNECTED_SET_PWD =
            "com.baimi.citizens.SET_PWD_ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED_SET_PWD =
            "com.baimi.citizens.SET_PWD_ACTION_GATT_DISCONNECTED";

    public final static String ACTION_DATA_AVAILABLE_SET_PWD =
            "com.baimi.citizens.SET_PWD_ACTION_DATA_AVAILABLE";
    public static final String AUTH_SUCCESS_SET_PWD = "com.baimi.citizens.SET_PWD_AUTH_SUCCESS";
    public static final String OPEN_LOCK_SUCCESS_SET_PWD =
            "com.baimi.citizens.SET_PWD_OPEN_LOCK_SUCCESS";
    public static final String EXTRA_DATA_SET_PWD = "com.baimi.citizens.SET_PWD_EXTRA_DATA";

    public static final String OPEN_LOCK_FAILED_SET_PWD = "com.baimi.citizens.SET_PWD_FAILED";
    public static final String ACTION_CONNECTING_FAIL_SET_PWD =
            "com.baimi.citizens.SET_PWD_ACTION_CONNECTING_FAIL";




    public final static String ACTION_GATT_CONNECTED_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_ACTION_GATT_DISCONNECTED";

    public final static String ACTION_DATA_AVAILABLE_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_ACTION_DATA_AVAILABLE";
    public static final String AUTH_SUCCESS_SET_IDCARD = "com.baimi.citizens.SET_IDCARD_AUTH_SUCCESS";
    public static final String OPEN_LOCK_SUCCESS_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_OPEN_LOCK_SUCCESS";
    public static final String EXTRA_DATA_SET_IDCARD = "com.baimi.citizens.SET_IDCARD_EXTRA_DATA";

    public static final String OPEN_LOCK_FAILED_SET_IDCARD = "com.baimi.citizens.SET_IDCARD_FAILED";
    public static final String ACTION_CONNECTING_FAIL_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_CONNECTING_FAIL";



    public final static String ACTION_GATT_CONNECTED_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_ACTION_GATT_DISCONNECTED";

    public final static String ACTION_DATA_AVAILABLE_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_ACTION_DATA_AVAILABLE";
    public static final String AUTH_SUCCESS_SET_TEMP_PWD = "com.baimi.citizens.SET_TEMP_PWD_AUTH_SUCCESS";
    public static final String OPEN_LOCK_SUCCESS_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_OPEN_LOCK_SUCCESS";
    public static final String EXTRA_DATA_SET_TEMP_PWD = "com.baimi.citizens.SET_TEMP_PWD_EXTRA_DATA";

    public static final String OPEN_LOCK_FAILED_SET_TEMP_PWD = "com.baimi.citizens.SET_TEMP_PWD__FAILED";
    public static final String ACTION_CONNECTING_FAIL_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_CONNECTING_FAIL";


    public final static String ACTION_GATT_CONNECTED_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_ACTION_GATT_DISCONNECTED";

    public final static String ACTION_DATA_AVAILABLE_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_ACTION_DATA_AVAILABLE";
    public static final String AUTH_SUCCESS_DELETE_IDCARD = "com.baimi.citizens.DELETE_IDCARD_AUTH_SUCCESS";
    public static final String OPEN_LOCK_SUCCESS_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_OPEN_LOCK_SUCCESS";
    public static final String EXTRA_DATA_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_EXTRA_DATA";


    public static final String OPEN_LOCK_FAILED_DELETE_IDCARD = "com.baimi.citizens.DELETE_IDCARD_FAILED";
    public static final String ACTION_CONNECTING_FAIL_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_CONNECTING_FAIL";


    /**
     * This is only an extra key. Type 6 has no connect, disconnect or failure actions, so for that
     * type only the characteristic form of sendBleBroadcast attaches anything.
     */
    public static final String EXTRA_DATA_SET_FINGER =
            "com.baimi.citizens.EXTRA_DATA_SET_FINGER";

    public final static String ACTION_GATT_SERVICES_DISCOVERED =
            "com.baimi.citizens.ACTION_GATT_SERVICES_DISCOVERED";

    /**
     * Hex strings of the current command chain; index selects the next one to write.
     */
    private String[] data;

    /**
     * Stored from the last sendData call. When false, the chain restarts from the first string.
     */
    private boolean isAuthFlag;

    private BleDevice mBleDevice;
    /**
     * Operation type set by connect. It selects the broadcast action family and the extra key; a
     * value outside 1 to 6 makes every switch here fall through to its no-op default.
     */
    private int type;
    /**
     * Passed as t for every continuation write after a success. The value 9 forces the fixed write
     * service and characteristic UUIDs before writing.
     */
    private int supType;

    private final int STATE_DISCONNECTED = 0;
    private final int STATE_CONNECTING = 1;
    private final int STATE_CONNECTED = 2;
    /**
     * Set to CONNECTING when a connect is issued, CONNECTED on success, and DISCONNECTED after the
     * retry is used up or the link drops.
     */
    private int mConnectionState = STATE_DISCONNECTED;

    // SERVICE_UUID
    private UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    // 读数据
    public UUID CHARACTERISTIC_READ_UUID = UUID.fromString("00002a04-0000-1000-8000-00805f9b34fb");
    // 写数据
    public UUID CHARACTERISTIC_WRITE_UUID = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    // 通知
    public UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public UUID CHARACTERISTIC_WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    // NOTICATIONID
    public UUID CHARACTERISTIC_NOTICATION_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public UUID CHARACTERISTIC_NOTICATION_HARACTERISTIC_UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");

    /**
     * Filled by onConnectSuccess from the discovered GATT table. Every write uses the write_* pair
     * and the characteristic broadcast uses notify_UUID_chara, so these are null until a
     * connection has succeeded.
     */
    private UUID read_UUID_service;
    private UUID read_UUID_chara;
    private UUID write_UUID_service;
    private UUID write_UUID_chara;
    private UUID notify_UUID_service;
    private UUID notify_UUID_chara;


    @Override
    public IBinder onBind(Intent intent) {
        // Returns the same LocalBinder for every bind, so all clients share one service instance
        // and its connection state.
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public FastBleService getService() {
            return FastBleService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    private void sendBleBroadcast(final String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    private void sendBleBroadcast(final String action, final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);

        // Data is attached only when the characteristic is the discovered notify one. Otherwise,
        // or for a type outside 1 to 6, the intent goes out with the action alone.
        // notify_UUID_chara must already have been set by a successful connection.
        if (notify_UUID_chara.equals(characteristic.getUuid())) {
            switch (type) {
                case 1:
                    intent.putExtra(EXTRA_DATA_MAIN, characteristic.getValue());
                    break;
                case 2:
                    intent.putExtra(EXTRA_DATA_SET_PWD, characteristic.getValue());
                    break;
                case 3:
                    intent.putExtra(EXTRA_DATA_SET_IDCARD, characteristic.getValue());
                    break;
                case 4:
                    intent.putExtra(EXTRA_DATA_SET_TEMP_PWD, characteristic.getValue());
                    break;
                case 5:
                    intent.putExtra(EXTRA_DATA_DELETE_IDCARD, characteristic.getValue());
                    break;
                case 6:
                    intent.putExtra(EXTRA_DATA_SET_FINGER, characteristic.getValue());
                    break;
                default:
                    break;
            }
        }
        sendBroadcast(intent);
    }
    /**
     * Position in data of the next string to write. It is advanced by each successful write and
     * reset by a failure, by clearIndex or by a sendData call with isAuthFlag false.
     */
    private int index = 0;
    /**
     * Stores supType for later continuation writes, then connects as the three-argument overload
     * does.
     */
    public boolean connect(int type, BluetoothAdapter adapter, String mac, int supType) {
        this.supType = supType;
        return connect(type, adapter, mac);
    }
    /**
     * Returns true as soon as scanning and connecting have started, not when the link is up; the
     * outcome arrives later as a broadcast or through the retry path in mGattCallback. A null
     * adapter returns false, after type has already been changed and released cleared.
     */
    public boolean connect(int type, BluetoothAdapter adapter, String mac) {
        this.type = type;
        released = false;
        if (adapter == null) {
            return false;
        }
        // Addresses without colons go through StringUtil.formatMac before FastBle sees them.
        if (!mac.contains(":")) {
            mac = StringUtil.formatMac(mac);
        }

        //fastble connect/断开
        scan(reScanTimeout);
        // The connect is issued right after the scan starts, without waiting for the scan result.
        connect(mac);
        return true;
    }
    /**
     * Fallback connect timeout for the two-argument connect when it is given zero or less; it is
     * handed to setConnectOverTime.
     */
    private int connectionTimeOut = 7500;
    /**
     * Scan timeout used by scan, reScan and the scan rule overloads that take no explicit timeout.
     */
    private int reScanTimeout = 7000;
    /**
     * Applies a connect rule before connecting. A timeout of zero or less falls back to the field,
     * so connect(0, mac) uses 7500 and connect(3000, mac) uses 3000.
     */
    private void connect(int connectionTimeOut,String mac){
        if (connectionTimeOut <= 0) {
            initFastBleConnectRule(this.connectionTimeOut);
        } else {
            initFastBleConnectRule(connectionTimeOut);
        }
        connect(mac);
    }

    /**
     * Counts retries after a connect failure. One immediate retry is allowed before falling back
     * to reScan, and a success resets the count.
     */
    int reConnectTimes = 0;

    private void connect(String bleDeviceMac) {
        // mGattCallback receives the outcome, so every connect path shares the same retry and
        // discovery logic.
        BleManager.getInstance().connect(bleDeviceMac, mGattCallback);

        mConnectionState = STATE_CONNECTING;
    }

    /**
     * Does nothing unless FastBle reports mBleDevice connected. Unlike release, it keeps
     * mBleDevice and leaves released unchanged, so a later connection is still accepted.
     */
    public void disconnect() {
        if (!BleManager.getInstance().isConnected(mBleDevice)) {
            return;
        }
        Log.e(TAG, "FastBle disconnect");
        BleManager.getInstance().disconnect(mBleDevice);
    }

    private boolean released = false;

    /**
     * Sets released first, so a connection still in progress is dropped in onConnectSuccess.
     * mBleDevice is cleared only when a link was actually up. connect and scanAndConnect clear the
     * flag again.
     */
    public void release() {
        released = true;
        if (!BleManager.getInstance().isConnected(mBleDevice)) {
            return;
        }
        Log.e(TAG, "FastBle release");
        BleManager.getInstance().disconnect(mBleDevice);
        mBleDevice = null;
    }

    /**
     * Sends the disconnected action for types 1 to 5. It is also used when a write finds no
     * connection and when scanAndConnect finds no device.
     */
    private void disconnectBlueTooth() {
        switch (type) {
            case 1:
                sendBleBroadcast(ACTION_GATT_DISCONNECTED_MAIN);
                break;
            case 2:
                sendBleBroadcast(ACTION_GATT_DISCONNECTED_SET_PWD);
                break;
            case 3:
                sendBleBroadcast(ACTION_GATT_DISCONNECTED_SET_IDCARD);
                break;
            case 4:
                sendBleBroadcast(ACTION_GATT_DISCONNECTED_SET_TEMP_PWD);
                break;
            case 5:
                sendBleBroadcast(ACTION_GATT_DISCONNECTED_DELETE_IDCARD);
                break;

            default:
                break;
        }
    }

    /**
     * Stores the chain and writes data[index], with the current type as t. With isAuthFlag false
     * the chain starts at the first string; with true it continues from the stored index, so a new
     * array resumes at the position the previous chain reached.
     */
    public void sendData(String[] data, boolean isAuthFlag) {
        this.isAuthFlag = isAuthFlag;
        if (!isAuthFlag) {
            index = 0;
            times = 0;
        }
        this.data = data;
        sendData(index, type);

    }

    /**
     * Same as the two-argument form, but it records supType and passes it as t, matching the t
     * used by continuation writes.
     */
    public void sendData(String[] data, boolean isAuthFlag, int supType) {
        this.supType = supType;
        this.isAuthFlag = isAuthFlag;
        if (!isAuthFlag) {
            index = 0;
            times = 0;
        }
        this.data = data;

        newSendData(index, supType);
    }
    /**
     * Counts successful writes in the current chain and is reset on failure, by clearIndex or when
     * a sequence restarts at the first string.
     */
    private int times = 0;
    /**
     * Pauses 300 ms on the caller's thread, then converts data[index] to bytes and writes them.
     * Null data, or an index at or past the end, writes nothing, and this is how the chain ends.
     */
    private void sendData(int index, int t) {

        try {

            Thread.sleep(300);
            if (data != null && index < data.length) {
                // hex string -> bytes, two characters per byte
                List<String> list = new ArrayList<>();
                // Each string must have an even number of hex digits: an odd length makes
                // substring throw, and a non-hex pair makes parseInt throw. For example, "0AFF"
                // splits into "0A" and "FF", and the byte cast stores them as 10 and -1.
                for (int i = 0; i < data[index].length(); i += 2) {
                    list.add(data[index].substring(i, i + 2));
                }

                byte[] data3 = new byte[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    data3[i] = (byte) Integer.parseInt(list.get(i), 16);
                }
                sendData(data3, t);

            }
        } catch (InterruptedException e) {
            // An interrupted sleep skips the write, so the chain stops there.
            e.printStackTrace();
        }
    }
    /**
     * Does the same work as sendData(int, int); the supType form of sendData uses it.
     */
    private void newSendData(int index, int t) {

        try {

            Thread.sleep(300);
            if (data != null && index < data.length) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < data[index].length(); i += 2) {
                    list.add(data[index].substring(i, i + 2));
                }

                byte[] data3 = new byte[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    data3[i] = (byte) Integer.parseInt(list.get(i), 16);
                }
                sendData(data3, t);

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }



    /**
     * Writes one packet to the write characteristic found at connect time. If FastBle reports no
     * connection, it sends the disconnected broadcast instead and nothing is written.
     */
    public void sendData(byte[] data1) {
        Log.e(TAG, "sendData: " + (new String(data1)));
        if (!BleManager.getInstance().isConnected(mBleDevice)) {
            disconnectBlueTooth();
            return;
        }
        Log.e(TAG, "write_UUID_chara==>" + write_UUID_chara.toString());
        Log.e(TAG, "write_UUID_service==>" + write_UUID_service.toString());
        Log.i(TAG,"bleservice --- FASTBLE WRITE DATA");
        BleManager.getInstance().write(
                mBleDevice,
                write_UUID_service.toString(),
                write_UUID_chara.toString(),
                data1,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "onWriteSuccess");
                        // The chain continues while the success count stays below the byte length
                        // of the packet just written and index is still inside data. For example,
                        // with data {"AA01", "BB02"} the first success gives index 1 and times 1,
                        // and since 1 < 2, data[1] is written; the second gives index 2 and times
                        // 2, and the chain stops.
                        index++;
                        if (data1 != null) {
                            times++;
                            if (times < data1.length) {
                                // Continuations always use supType as t, whatever t the first
                                // write used.
                                sendData(index, supType);
                            }
                        }

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e(TAG, "onWriteFailure = " + exception.getDescription());
                        // Resetting both counters means the next sendData starts from the first
                        // string, even with isAuthFlag true.
                        index = 0;
                        times = 0;

                        // The failure action is chosen by type; types outside 1 to 5 get no
                        // broadcast.
                        switch (type) {
                            case 1:
                                sendBleBroadcast(OPEN_LOCK_FAILED_MAIN);
                                break;
                            case 2:
                                sendBleBroadcast(OPEN_LOCK_FAILED_SET_PWD);
                                break;
                            case 3:
                                sendBleBroadcast(OPEN_LOCK_FAILED_SET_IDCARD);
                                break;
                            case 4:
                                sendBleBroadcast(OPEN_LOCK_FAILED_SET_TEMP_PWD);
                                break;
                            case 5:
                                sendBleBroadcast(OPEN_LOCK_FAILED_DELETE_IDCARD);
                                break;

                            default:
                                break;
                        }

                    }
                });

    }


    /**
     * A t of 9 overwrites the discovered write UUIDs with fixed ones before writing. They stay in
     * place for later writes until another connection runs discovery again.
     */
    public void sendData(byte[] data1, int t) {
        if (t == 9) {
            write_UUID_service = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
            write_UUID_chara = UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb");
        }

        sendData(data1);
    }


    /**
     * Lets a caller restart the chain at the first string without a write failure.
     */
    public void clearIndex() {
        index = 0;
        times = 0;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Releasing here ends the link once clients unbind, and it blocks a connection that is
        // still pending.
        release();
        return super.onUnbind(intent);
    }

    /*********************************    FastBle Part   **********************************************/
    //fastBle connect part
    void initFastBleConnectRule(int connectTimeOut) {
        // Initializes BleManager with the application and sets the connect rule: two automatic
        // reconnects 3000 ms apart, the given connect timeout and a 5000 ms operation timeout.
        // Without an application, nothing is changed and the previous settings stay.
        if (getApplication() != null) {
            BleManager.getInstance().init(getApplication());

            BleManager.getInstance()
                    .enableLog(true)
                    .setReConnectCount(2, 3000)
                    .setConnectOverTime(connectTimeOut)
                    .setOperateTimeout(5000);

            Log.i(TAG,"initFastBle finish");
        } else {
            Log.e(TAG,"initFastBle this.application == null , please initble()");
        }
    }

    /**
     * Starts a FastBle scan under a rule with the given timeout. The callbacks ignore all results,
     * so the scan itself neither reports nor connects a device.
     */
    public void scan(int reScanTimeout) {
        //init FastBle scanRule
        initFastBleScanRule(reScanTimeout);

        //scan
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
            }
        });
    }

    /**
     * These overloads only fill in the default MAC argument and reScanTimeout.
     */
    void initFastBleScanRule() {
        initFastBleScanRule("", reScanTimeout);
    }

    void initFastBleScanRule(int reScanTimeout) {
        initFastBleScanRule("", reScanTimeout);
    }

    void initFastBleScanRule(String bleDeviceMac) {
        initFastBleScanRule(bleDeviceMac, reScanTimeout);
    }

    /**
     * Every overload ends here. The rule replaces FastBle's previous scan rule, so it applies to
     * the next scan started.
     */
    void initFastBleScanRule(String bleDeviceMac,int scanTimeout) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceMac(bleDeviceMac)
                .setScanTimeOut(scanTimeout)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Scans for the given MAC after the connect retry is used up. An empty result shows a toast
     * asking the user to turn on location and try again; a found device is not connected here.
     */
    public void reScan(final String mac) {
        initFastBleScanRule(mac,reScanTimeout);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

                if (scanResultList.isEmpty()) {
                    Toast.makeText(getApplicationContext(),"没有找到目标蓝牙，请开启定位后再尝试连接",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Cancels any running scan first, then scans for the MAC and connects to the device found.
     * scanTimeout serves as both the scan and the connect timeout.
     */
    void scanAndConnect(final String bleDeviceMac,int scanTimeout) {
        released = false;

        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }

        initFastBleScanRule(bleDeviceMac,scanTimeout);
        initFastBleConnectRule(scanTimeout);

        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {


            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {

            }

            @Override
            public void onScanFinished(BleDevice scanResult) {
                // With no device found, the disconnected broadcast tells the listener the attempt
                // ended, and the toast asks the user to turn on location and retry.
                if (scanResult == null) {
                    disconnectBlueTooth();
                    Toast.makeText(getApplicationContext(),"没有找到该蓝牙，请打开定位再重试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.e(TAG,"scanAndConnect onConnectFail BleException" + exception.toString());
                // Connect outcomes are forwarded to mGattCallback, so this path shares its retry
                // and discovery handling.
                mGattCallback.onConnectFail(bleDevice,exception);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                mGattCallback.onConnectSuccess(bleDevice,gatt,status);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.i(TAG,"scanAndConnect onDisConnected" + bleDeviceMac);
                mGattCallback.onDisConnected(isActiveDisConnected, device, gatt, status);
            }
        });
    }

    /**
     * GATT client callbacks
     */
    private final BleGattCallback mGattCallback = new BleGattCallback() {

        @Override
        public void onStartConnect() {

        }

        @Override
        public void onConnectFail(BleDevice bleDevice,BleException exception) {
            if (bleDevice != null) {
                Log.e(TAG,"FastBle Connect --- " + " onConnectFail " + "bleDevice = " + bleDevice.getMac());

            }
            // The first failure retries the same address at once. The second resets the counter,
            // marks the link disconnected and falls back to reScan.
            if (reConnectTimes < 1) {
                reConnectTimes++;
                connect(bleDevice.getMac());
            } else {

                reConnectTimes = 0;
                mConnectionState = STATE_DISCONNECTED;
                reScan(bleDevice.getMac());
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {


            // A connection that completes after release is dropped at once, and mBleDevice is left
            // unchanged.
            if (released) {
                BleManager.getInstance().disconnect(bleDevice);
                return;
            }
            mConnectionState = STATE_CONNECTED;
            reConnectTimes = 0;
            mBleDevice = bleDevice;

            // The connected broadcast goes out before the characteristic UUIDs below are set.
            switch (type) {
                case 1:
                    sendBleBroadcast(ACTION_GATT_CONNECTED_MAIN);
                    break;
                case 2:
                    sendBleBroadcast(ACTION_GATT_CONNECTED_SET_PWD);
                    break;
                case 3:
                    sendBleBroadcast(ACTION_GATT_CONNECTED_SET_IDCARD);
                    break;
                case 4:
                    sendBleBroadcast(ACTION_GATT_CONNECTED_SET_TEMP_PWD);
                    break;
                case 5:
                    sendBleBroadcast(ACTION_GATT_CONNECTED_DELETE_IDCARD);
                    break;
                default:
                    break;
            }

            // Walks every characteristic of every service. Later matches overwrite earlier ones,
            // so the last matching characteristic in GATT order wins.
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int charaProp = characteristic.getProperties();
                    Log.e(TAG, "onServicesDiscovered:UUID " + characteristic.getUuid());
                    Log.e(TAG, "onServicesDiscovered: Service" + characteristic.getService().getUuid());
                    String hexString = ByteUtils.byteToHex((byte) charaProp);

                    // a match ends the scan of this service's characteristics only
                    if (hexString.equals("12")) {
                        // A property value rendered as "12" sets fixed notify UUIDs and ends this
                        // service's loop, skipping the generic read, write and notify checks for
                        // this characteristic.
                        notify_UUID_service = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
                        notify_UUID_chara = UUID.fromString("00002af0-0000-1000-8000-00805f9b34fb");
                        DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
                        break;
                    } else if (hexString.equals("0c")) {
                        // A property value rendered as "0c" sets fixed write UUIDs and likewise
                        // ends this service's loop.
                        write_UUID_service = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
                        write_UUID_chara = UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb");
                        break;
                    } else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                        // 可读
                        read_UUID_service = service.getUuid();
                        read_UUID_chara = characteristic.getUuid();
                    }
                    // This runs even when the read branch matched, so one characteristic can
                    // become both the read and the write target.
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                        // 可写
                        write_UUID_service = service.getUuid();
                        write_UUID_chara = characteristic.getUuid();
                    }
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                        // 可通知

                        notify_UUID_service = service.getUuid();
                        notify_UUID_chara = characteristic.getUuid();

                    }
                }
            }
        }


        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            // The disconnected broadcast is sent and no reconnect is attempted. After a link loss
            // an unfiltered scan starts, and its callbacks do nothing.
            mConnectionState = STATE_DISCONNECTED;
            disconnectBlueTooth();

            if (!isActiveDisConnected) {
                scan(reScanTimeout);
            }

        }
    };

}

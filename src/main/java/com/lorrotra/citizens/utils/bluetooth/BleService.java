/*
 * Runs the Bluetooth Low Energy link to a lock-style device: clients bind through LocalBinder,
 * call connect with a flow type, and receive results as package-scoped broadcasts whose action
 * strings depend on that type. After the connection comes up, onServicesDiscovered scans the
 * device's characteristics to pick read, write and notify UUIDs, then enables notifications.
 * sendData turns hex strings into bytes and writes them one at a time; each successful write
 * callback advances index and times and sends the next string. Notifications from the device are
 * rebroadcast as auth or open-lock results, depending on isAuthFlag. Connection, write and flow
 * state live in instance fields shared by the GATT callback thread and the caller.
 */
package com.lorrotra.citizens.utils.bluetooth;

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
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.lorrotra.citizens.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleService extends Service {
    private final String TAG = BleService.class.getSimpleName();
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    /**
     * Set to CONNECTING in connect and updated from onConnectionStateChange; nothing in this class
     * reads it to decide anything.
     */
    private int mConnectionState = STATE_DISCONNECTED;

    /**
     * Broadcast actions come in groups per flow, selected by the type field: 1 uses the MAIN
     * group, 2 SET_PWD, 3 SET_IDCARD, 4 SET_TEMP_PWD and 5 DELETE_IDCARD. Receivers must register
     * for the group that matches the type passed to connect.
     */
    public final static String ACTION_GATT_CONNECTED_MAIN =
            "com.baimi.citizens.MAIN_ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED_MAIN =
            "com.baimi.citizens.MAIN_ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED =
            "com.baimi.citizens.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE_MAIN =
            "com.baimi.citizens.MAIN_ACTION_DATA_AVAILABLE";
    public final static String OPEN_LOCK_FAILED_MAIN =
            "com.baimi.citizens.MAIN_FAILED";
    public final static String OPEN_LOCK_SUCCESS_MAIN =
            "com.baimi.citizens.MAIN_OPEN_LOCK_SUCCESS";
    public final static String AUTH_SUCCESS_MAIN =
            "com.baimi.citizens.MAIN_AUTH_SUCCESS";
    public static final String EXTRA_DATA_MAIN =
            "com.baimi.citizens.MAIN_EXTRA_DATA";
    public static final String ACTION_CONNECTING_FAIL_MAIN =
            "com.baimi.citizens.MAIN_ACTION_CONNECTING_FAIL";


    public final static String ACTION_GATT_CONNECTED_SET_PWD =
            "com.baimi.citizens.SET_PWD_ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED_SET_PWD =
            "com.baimi.citizens.SET_PWD_ACTION_GATT_DISCONNECTED";
    public final static String ACTION_DATA_AVAILABLE_SET_PWD =
            "com.baimi.citizens.SET_PWD_ACTION_DATA_AVAILABLE";
    public final static String OPEN_LOCK_FAILED_SET_PWD =
            "com.baimi.citizens.SET_PWD_FAILED";
    public final static String OPEN_LOCK_SUCCESS_SET_PWD =
            "com.baimi.citizens.SET_PWD_OPEN_LOCK_SUCCESS";
    public final static String AUTH_SUCCESS_SET_PWD =
            "com.baimi.citizens.SET_PWD_AUTH_SUCCESS";
    public static final String EXTRA_DATA_SET_PWD =
            "com.baimi.citizens.SET_PWD_EXTRA_DATA";
    public static final String ACTION_CONNECTING_FAIL_SET_PWD =
            "com.baimi.citizens.SET_PWD_ACTION_CONNECTING_FAIL";

    public final static String ACTION_GATT_CONNECTED_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_ACTION_GATT_DISCONNECTED";
    public final static String ACTION_DATA_AVAILABLE_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_ACTION_DATA_AVAILABLE";
    public final static String OPEN_LOCK_FAILED_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD__FAILED";
    public final static String OPEN_LOCK_SUCCESS_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_OPEN_LOCK_SUCCESS";
    public final static String AUTH_SUCCESS_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_AUTH_SUCCESS";
    public static final String EXTRA_DATA_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_EXTRA_DATA";
    public static final String ACTION_CONNECTING_FAIL_SET_TEMP_PWD =
            "com.baimi.citizens.SET_TEMP_PWD_CONNECTING_FAIL";


    public final static String ACTION_GATT_CONNECTED_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_ACTION_GATT_DISCONNECTED";
    public final static String ACTION_DATA_AVAILABLE_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_ACTION_DATA_AVAILABLE";
    public final static String OPEN_LOCK_FAILED_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_FAILED";
    public final static String OPEN_LOCK_SUCCESS_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_OPEN_LOCK_SUCCESS";
    public final static String AUTH_SUCCESS_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_AUTH_SUCCESS";
    public static final String EXTRA_DATA_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_EXTRA_DATA";
    public static final String ACTION_CONNECTING_FAIL_SET_IDCARD =
            "com.baimi.citizens.SET_IDCARD_CONNECTING_FAIL";


    public final static String ACTION_GATT_CONNECTED_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_ACTION_GATT_DISCONNECTED";
    public final static String ACTION_DATA_AVAILABLE_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_ACTION_DATA_AVAILABLE";
    public final static String OPEN_LOCK_FAILED_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_FAILED";
    public final static String OPEN_LOCK_SUCCESS_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_OPEN_LOCK_SUCCESS";
    public final static String AUTH_SUCCESS_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_AUTH_SUCCESS";
    public static final String EXTRA_DATA_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_EXTRA_DATA";

    public static final String ACTION_CONNECTING_FAIL_DELETE_IDCARD =
            "com.baimi.citizens.DELETE_IDCARD_CONNECTING_FAIL";

    /**
     * Type 6 has no action group of its own; this string is used both as the extra key and as the
     * action of the notification broadcast.
     */
    public static final String EXTRA_DATA_SET_FINGER =
            "com.baimi.citizens.EXTRA_DATA_SET_FINGER";

    private UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");    //服务UUID

    public UUID CHARACTERISTIC_READ_UUID = UUID.fromString("00002a04-0000-1000-8000-00805f9b34fb");  //读取属性UUID
    public UUID CHARACTERISTIC_WRITE_UUID = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb"); //写入属性UUID
    public UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public UUID CHARACTERISTIC_WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb"); //写入属性UUID

    public UUID CHARACTERISTIC_NOTICATION_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"); //通知服务UUID
    public UUID CHARACTERISTIC_NOTICATION_HARACTERISTIC_UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb"); //通知属性UUID

    /**
     * 读属性
     */
    private UUID read_UUID_service;
    /**
     * The read, write and notify pairs start out null and are filled in by the characteristic scan
     * in onServicesDiscovered. Both sendData byte overloads look up write_UUID_service and
     * write_UUID_chara, and setBleNotification looks up the notify pair.
     */
    private UUID read_UUID_chara;

    /**
     * 写属性
     */
    private UUID write_UUID_service;
    private UUID write_UUID_chara;

    /**
     * 设置通知
     */
    private UUID notify_UUID_service;
    /**
     * sendBleBroadcast with a characteristic compares against notify_UUID_chara, so a notification
     * that arrives before discovery has set it reaches equals on a null reference.
     */
    private UUID notify_UUID_chara;

    /**
     * Non-null from connect until release; every GATT operation in this class goes through this
     * field, not through the gatt argument of the callbacks.
     */
    private BluetoothGatt mBluetoothGatt;
    private boolean isAuthFlag; //识别验证码还是开机
    /**
     * Chooses which action group each broadcast uses; it is set on every connect call and is also
     * the second argument of the first sendData chain.
     */
    private int type;           //区分发送广播的类型
    /**
     * Chooses the failure broadcast group in the byte-writing overload, and the value 9 forces the
     * fixed write UUIDs there; the write callback always continues the chain with this value.
     */
    private int supType;
    /**
     * Hex strings still to be written in order, each with an even number of hex digits; null stops
     * the write chain.
     */
    private String[] data;
    /**
     * Counts successful writes in the current chain; the next string is sent only while this stays
     * below data.length.
     */
    private int times;

    /**
     * Position in data of the next string to write. It is cleared by clearIndex, by a failed write
     * start, and by the sendData overloads unless isAuthFlag is true.
     */
    private int index = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same LocalBinder, so all clients share one connection and one set
        // of flow fields.
        return mBinder;
    }

    /**
     * Only works for clients in the same process, since getService hands back the service object
     * itself.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    private void sendBleBroadcast(final String action) {
        final Intent intent = new Intent(action);
        // Limiting the intent to this app's package keeps the broadcasts from reaching receivers
        // in other apps.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /*
     * 向广播发送数据
     * */
    private void sendBleBroadcast(final String action, final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        // The value is attached only when the changed characteristic is the recorded notify
        // characteristic, and the extra key follows type; for any other type the intent carries
        // the action and no data.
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
            }
        }
        sendBroadcast(intent);
    }

    /**
     * 蓝牙回调
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        //连接成功失败
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // On connect, service discovery starts next; its completion, not this callback, sends
            // the "connected" broadcast.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                // Uses the field rather than the callback's gatt argument, so discovery runs on
                // the connection that connect stored most recently.
                mBluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                // Only broadcasts the disconnect for the current type; the BluetoothGatt stays
                // open until release is called.
                disconnectBlueTooth();

            }
        }

        /**
         * 发现属性
         * @param gatt
         * @param status
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // This broadcast goes out before the scan below fills the write and notify UUID
                // fields.
                switch (BleService.this.type) {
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

                // Visits every characteristic of every service; a characteristic that matches a
                // later test overwrites the UUIDs set by an earlier one, so the last match in
                // discovery order wins.
                for (BluetoothGattService gattService : gatt.getServices()) {
                    for (BluetoothGattCharacteristic characteristic : gattService.getCharacteristics()) {
                        int properties = characteristic.getProperties();
                        Log.e(TAG, "onServicesDiscovered:UUID " + characteristic.getUuid());
                        Log.e(TAG, "onServicesDiscovered: Service" + characteristic.getService().getUuid());
                        String property = ByteUtils.byteToHex((byte) properties);
                        // When the hex text of the property bits is "12" or "0c", hardcoded UUIDs
                        // are stored and the inner loop breaks. The rest of that service's
                        // characteristics are then skipped, but the outer loop goes on to the next
                        // service.
                        if (property.equals("12")) {
                            notify_UUID_service = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
                            notify_UUID_chara = UUID.fromString("00002af0-0000-1000-8000-00805f9b34fb");
                            DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
                            break;
                        } else if (property.equals("0c")) {
                            write_UUID_service = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
                            write_UUID_chara = UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb");
                            break;
                        }
                        // The bit tests are independent, so one characteristic that has both write
                        // and notify becomes both the write and the notify target.
                        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                            read_UUID_service = gattService.getUuid();
                            read_UUID_chara = characteristic.getUuid();
                        }

                        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            write_UUID_service = gattService.getUuid();
                            write_UUID_chara = characteristic.getUuid();
                        }

                        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            notify_UUID_service = gattService.getUuid();
                            notify_UUID_chara = characteristic.getUuid();
                        }
                    }
                }
                // Runs after the scan so the notify lookup uses the UUIDs just chosen.
                setBleNotification();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.e(TAG, "onCharacteristicChanged: ==>" + characteristic);
            // isAuthFlag comes from the latest sendData call, so the same notification is reported
            // as auth success or as open-lock success depending on which kind of data was written
            // last.
            if (isAuthFlag) {
                switch (BleService.this.type) {
                    case 1:
                        sendBleBroadcast(AUTH_SUCCESS_MAIN, characteristic);
                        break;
                    case 2:
                        sendBleBroadcast(AUTH_SUCCESS_SET_PWD, characteristic);
                        break;
                    case 3:
                        sendBleBroadcast(AUTH_SUCCESS_SET_IDCARD, characteristic);
                        break;
                    case 4:
                        sendBleBroadcast(AUTH_SUCCESS_SET_TEMP_PWD, characteristic);
                        break;
                    case 5:
                        sendBleBroadcast(AUTH_SUCCESS_DELETE_IDCARD, characteristic);
                        break;
                }
            } else {
                switch (BleService.this.type) {
                    case 1:
                        sendBleBroadcast(OPEN_LOCK_SUCCESS_MAIN, characteristic);
                        break;
                    case 2:
                        sendBleBroadcast(OPEN_LOCK_SUCCESS_SET_PWD, characteristic);
                        break;
                    case 3:
                        sendBleBroadcast(OPEN_LOCK_SUCCESS_SET_IDCARD, characteristic);
                        break;
                    case 4:
                        sendBleBroadcast(OPEN_LOCK_SUCCESS_SET_TEMP_PWD, characteristic);
                        break;
                    case 5:
                        sendBleBroadcast(OPEN_LOCK_SUCCESS_DELETE_IDCARD, characteristic);
                        break;
                    case 6:
                        // Type 6 sends EXTRA_DATA_SET_FINGER as its action, and the value goes out
                        // under the same key.
                        sendBleBroadcast(EXTRA_DATA_SET_FINGER, characteristic);
                        break;
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.e(TAG, "onCharacteristicRead: " + characteristic.getValue());
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            Log.e(TAG, "onDescriptorRead: " + status);
        }

        /**
         * 向特征值写入数据回调
         *
         * @param gatt
         * @param characteristic
         * @param status
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.e(TAG, "onCharacteristicWrite: ==>" + status);
            // Notifications are enabled again after every successful write. Then index and times
            // each go up by one, and the next string follows if any remain.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                setBleNotification();
                index++;
                if (data != null) {
                    times++;
                    // Example: with three strings and a fresh start, the writes of entries 0, 1
                    // and 2 each succeed, times reaches 3 and the chain stops. The next write
                    // always goes through the hex overload with supType, even when the chain was
                    // started with type.
                    if (times < data.length) {
                        sendData(index, supType);
                    }
                }
            } else {
                // A failed write broadcasts failure for types 1 to 5 without resetting index or
                // times; types 6 and above get no broadcast.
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
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e(TAG, "onDescriptorWrite: ");
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            Log.e(TAG, "onReliableWriteCompleted: " + status);
        }
    };

    private final IBinder mBinder = new LocalBinder();

    /**
     * 连接设备(生成设置临时密码)
     *
     * @param mac     设备Mac地址
     * @return 是否连接成功
     */
    public boolean connect(int type, BluetoothAdapter bluetoothAdapter, String mac) {
        // type is stored before the checks, so a failed connect still changes which broadcast
        // group later callbacks use.
        this.type = type;
        if (bluetoothAdapter == null) {
            return false;
        }
        // Null mac throws here. A malformed address makes getRemoteDevice throw
        // IllegalArgumentException rather than return null.
        if (!mac.contains(":")) {
            mac = StringUtil.formatMac(mac); //将mac地址转换成带冒号的以匹配android
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac.toUpperCase());
        if (device == null) {
            return false;
        }
        // Closes any previous connection first so only one BluetoothGatt is held; its pending
        // operations are lost.
        release();
        // From API 23 the LE transport is requested explicitly; older versions let the system
        // choose. autoConnect is false, so the attempt is a direct, one-shot connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        }
        // true only means an attempt was started; success or failure arrives later through
        // onConnectionStateChange.
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    /**
     * 连接设备(生成设置临时密码)
     *
     * @param mac     设备Mac地址
     * @return 是否连接成功
     */
    public boolean connect(int type, BluetoothAdapter bluetoothAdapter, String mac, int supType) {
        // Same steps as the other connect, but also stores supType for the newSendData chain and
        // the write callback.
        this.supType = supType;
        this.type = type;
        if (bluetoothAdapter == null) {
            return false;
        }
        if (!mac.contains(":")) {
            mac = StringUtil.formatMac(mac); //将mac地址转换成带冒号的以匹配android
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac.toUpperCase());
        if (device == null) {
            return false;
        }
        release();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        }
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    /**
     * 关闭连接并不释放
     */
    public void disconnect() {
        // Asks the device to drop the link but keeps mBluetoothGatt, so onConnectionStateChange
        // still reports the disconnect and the object can be released later.
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.disconnect();
    }

    /**
     * 关闭连接并释放连接
     */
    public void release() {
        if (mBluetoothGatt == null) {
            return;
        }
        // Nulling the field makes later disconnect, release and setBleNotification calls do
        // nothing, and makes the sendData byte overloads broadcast a disconnect.
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /**
     * 开启通知
     */
    public void setBleNotification() {
        if (mBluetoothGatt != null) {
            Log.e(TAG, "notify_UUID_service: " + notify_UUID_service);
            Log.e(TAG, "notify_UUID_chara: " + notify_UUID_chara);
            // Logs the notify UUIDs before the lookup, which helps when discovery chose an
            // unexpected characteristic.
            BluetoothGattService notifyService = mBluetoothGatt.getService(notify_UUID_service);
            // 服务尚未发现或设备不支持时不开启通知
            if (notifyService == null) {
                return;
            }
            BluetoothGattCharacteristic characteristic = notifyService.getCharacteristic(notify_UUID_chara);
            if (characteristic == null) {
                return;
            }
            // This only enables delivery on the phone side; the device starts sending once a
            // descriptor write below reaches it.
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            if (characteristic.getDescriptors().size() > 0) {
                for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                    if (descriptor != null) {
                        // Notify is chosen over indicate when both properties are set.
                        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                                != 0) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE)
                                != 0) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                        }
                        // Every descriptor of the characteristic is written, and a descriptor is
                        // written with its current value when the characteristic has neither
                        // notify nor indicate.
                        mBluetoothGatt.writeDescriptor(descriptor);
                    }
                }
            }

        }

    }

    /**
     * 发送断开连接的广播
     */
    private void disconnectBlueTooth() {
        // Types 6 and above, and the default 0 before any connect, produce no broadcast.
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
        }
    }

    /**
     * 发送数据
     *
     * @param data 数据
     */
    public void sendData(String[] data, boolean isAuthFlag) {
        // With isAuthFlag false the chain starts from entry 0. With it true, index and times carry
        // over: if the previous chain ended at 3 and the new data also has 3 entries, nothing is
        // written.
        this.isAuthFlag = isAuthFlag;
        if (!isAuthFlag) {
            index = 0;
            times = 0;
        }
        this.data = data;
        // Uses type both as the hex overload's parameter and, through it, as the supType argument
        // of the byte writer, so type 9 here would select the fixed UUIDs.
        sendData(index, type);
    }

    /**
     * 发送数据
     *
     * @param data 数据
     */
    public void sendData(String[] data, boolean isAuthFlag, int supType) {
        // Enables notifications before writing, in case this is the first write after discovery.
        setBleNotification();
        this.supType = supType;
        this.isAuthFlag = isAuthFlag;
        if (!isAuthFlag) {
            index = 0;
            times = 0;
        }
        this.data = data;
        // Starts the chain with supType, which then also picks the failure broadcast and the
        // value-9 UUID override.
        newSendData(index, supType);
    }

    /**
     * 写入数据
     *
     * @param index 第一条为0，第二条为1
     * @param type
     */
    private void sendData(int index, int type) {
        // The argument type is passed on as the byte writer's supType, so it decides the failure
        // broadcast group for this write.
        try {
            // Blocks the calling thread for 300 ms before each write; on continuations that thread
            // is the GATT callback thread.
            Thread.sleep(300);
            if (data == null) {
                return;
            }
            if (index >= data.length) {
                return;
            }
            List<String> datas = new ArrayList<>();
            // Splits the string into two-character pairs, for example "a10f" becomes "a1" and
            // "0f". A string of odd length makes the last substring throw
            // StringIndexOutOfBoundsException, which the catch below does not handle.
            for (int i = 0; i < data[index].length(); i = i + 2) {
                datas.add(data[index].substring(i, i + 2));
            }
            byte bt[] = new byte[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                // Each pair is read as hex and cut to a byte: "a1" is 161 and is stored as -95,
                // "0f" becomes 15. A pair that is not hex throws NumberFormatException.
                bt[i] = Integer.valueOf(Integer.parseInt(datas.get(i), 16)).byteValue();
            }
            // Calls the byte[] overload that takes supType, not the single-argument one.
            sendData(bt, type);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the private sendData(int, int); it is used only by the sendData overload that
     * takes supType.
     */
    private void newSendData(int index, int type) {
        try {
            Thread.sleep(300);
            if (data == null) {
                return;
            }
            if (index >= data.length) {
                return;
            }
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < data[index].length(); i = i + 2) {
                datas.add(data[index].substring(i, i + 2));
            }
            byte bt[] = new byte[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                bt[i] = Integer.valueOf(Integer.parseInt(datas.get(i), 16)).byteValue();
            }
            sendData(bt, type);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据
     *
     * @param bt 数据
     */
    public void sendData(byte[] bt) {

        // The log decodes the bytes with the platform default charset, so binary payloads show up
        // garbled.
        Log.e(TAG, "sendData: " + new String(bt));
        if (mBluetoothGatt == null) {
            disconnectBlueTooth();
            return;
        }

        // Uses whatever write UUIDs discovery left; if none was found, getService gets null and
        // the lookup fails, which reports a disconnect.
        BluetoothGattService gattService = mBluetoothGatt.getService(write_UUID_service);
        Log.e(TAG, "write_UUID_chara==>" + write_UUID_chara);
        Log.e(TAG, "write_UUID_service==>" + write_UUID_service);
        if (gattService == null) {
            disconnectBlueTooth();
            return;
        }

        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(write_UUID_chara);
        if (characteristic == null) {
            disconnectBlueTooth();
            return;
        }
        // setValue and setWriteType change the shared characteristic object, and
        // writeCharacteristic sends the value stored at that moment.
        characteristic.setValue(bt);
        characteristic.setWriteType(1); //0x01 --WRITE_TYPE_NO_RESPONSE 不回复，立即返回
        // 0x02 --WRITE_TYPE_DEFAULT 回复，但有应答时间间隔
        // 0x04 --WRITE_TYPE_SIGNED 添加摘要写入。
        boolean write = mBluetoothGatt.writeCharacteristic(characteristic);
        // false means the stack did not queue the write, so the chain is reset to entry 0 and
        // failure is broadcast for the current type. A write that starts and later fails is
        // reported by onCharacteristicWrite instead.
        if (!write) {
            index = 0;
            times = 0;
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
            }
        }
    }

    /**
     * 发送数据
     *
     * @param bt 数据
     */
    public void sendData(byte[] bt, int supType) {

        // This overload picks the failure broadcast from its own supType argument rather than from
        // the type field.
        if (mBluetoothGatt == null) {
            disconnectBlueTooth();
            return;
        }

        // supType 9 forces the same fixed service and characteristic UUIDs that discovery uses for
        // properties "0c", overwriting the fields for every later write too.
        if (supType == 9) {
            write_UUID_service = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
            write_UUID_chara = UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb");
        }

        BluetoothGattService gattService = mBluetoothGatt.getService(write_UUID_service);
        Log.e(TAG, "write_UUID_chara==>" + write_UUID_chara);
        Log.e(TAG, "write_UUID_service==>" + write_UUID_service);

        // Logs each byte as two hex digits, for example -95 as "a1", before the service check, so
        // the payload appears in the log even when the write is abandoned.
        for (int j = 0; j < bt.length; j++) {
            String format = String.format("sendData===>%02x", bt[j]);
            Log.e(TAG, format);
        }

        if (gattService == null) {
            disconnectBlueTooth();
            return;
        }

        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(write_UUID_chara);
        if (characteristic == null) {
            disconnectBlueTooth();
            return;
        }

        // Also enables notifications on the write characteristic itself before sending.
        mBluetoothGatt.setCharacteristicNotification(characteristic, true);
        characteristic.setValue(bt);
        characteristic.setWriteType(1); //0x01 --WRITE_TYPE_NO_RESPONSE 不回复，立即返回
        // 0x02 --WRITE_TYPE_DEFAULT 回复，但有应答时间间隔
        // 0x04 --WRITE_TYPE_SIGNED 添加摘要写入。

        boolean write = mBluetoothGatt.writeCharacteristic(characteristic);
        if (!write) {
            index = 0;
            times = 0;
            // Only supType values 1 to 5 broadcast a failure; 6 and 9 reset the chain with no
            // broadcast.
            switch (supType) {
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
            }
        }
    }

    /**
     * 要求数据回来时时索引清零
     */
    public void clearIndex() {
        // Lets a client restart the chain from entry 0 before calling sendData with isAuthFlag
        // true, which does not reset these itself.
        index = 0;
        times = 0;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Closes the GATT connection when clients unbind, so the link does not outlive its users;
        // a later bind must call connect again.
        release();
        return super.onUnbind(intent);
    }
}

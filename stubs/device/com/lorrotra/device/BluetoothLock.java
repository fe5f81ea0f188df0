// Stand-in for the tenant's Bluetooth door lock, a device these machines lack: it sits in radio
// range of the host's Bluetooth (Robolectric's shadows) and answers the frames the app writes.
package com.lorrotra.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * A lock of supplier 2, 8 or 9 (frames a5 cmd len 00 payload sum, its commands signed with the
 * lock's secret key over cmd, data and a nonce) or of supplier 10 (frames 5a cmd payload sum, the
 * status or random byte second to last). The key is the one the backend keeps for the lock; every
 * reply is built from the frame received and the lock's own state. It advertises every 100 ms,
 * which the host's scans hear.
 */
public class BluetoothLock {
    private static final String BASE = "-0000-1000-8000-00805f9b34fb";

    private final String key;
    private final int supplier;
    private final BluetoothGattCharacteristic write;
    private final BluetoothGattCharacteristic notify;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /** Times the bolt was drawn back. */
    public int opened;
    /** Supplier 10: bound to an app account. */
    public boolean bound;
    /** Enrolled cards (their UIDs); supplier 10 numbers them from 1 in this order. */
    public final List<String> cards = new ArrayList<>();
    public int fingers;
    /** The UID of the card lying on the reader, if any. */
    private String card;
    /** The connection waiting for a card or a finger, and the nonce or round it waits with. */
    private Link waiting;
    private String waitNonce;
    private int round;
    private boolean fingerDown;

    public BluetoothLock(String mac, int supplier, String key) {
        this.supplier = supplier;
        this.key = key;
        String[] u = supplier == 10 ? new String[]{"fff0", "fff6", "fff7"}
                : supplier == 9 ? new String[]{"18f0", "2af1", "2af0"} : new String[]{"ffe0", "ffe9", "ffe4"};
        BluetoothGattService service = new BluetoothGattService(uuid(u[0]), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        write = new BluetoothGattCharacteristic(uuid(u[1]), BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(uuid(u[2]), BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | (supplier == 9 ? BluetoothGattCharacteristic.PROPERTY_READ : 0), BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            Link link = new Link(gatt, shadowOf(gatt).getGattCallback());
            shadowOf(gatt).setGattCallback(link);
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(notify);
            handler.post(() -> shadowOf(gatt).notifyConnection(mac));
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    cb.onLeScan(device, -60, new byte[0]);
                }
                handler.postDelayed(this, 100);
            }
        });
    }

    /** A user lays a card on the reader. */
    public void placeCard(String uid) {
        card = uid;
        if (waiting != null && round == 0) {
            readCard();
        }
    }

    /** A user presses a finger on the sensor, or lifts it, while a fingerprint is enrolled. */
    public void finger(boolean down) {
        if (waiting == null || round == 0 || down == fingerDown) {
            return;
        }
        fingerDown = down;
        if (down) {
            waiting.send(gd("88", code(6 + 2 * round)));
        } else if (round < 3) {
            waiting.send(gd("88", code(7 + 2 * ++round)));
        } else {
            fingers++;
            waiting.send(gd("88", "00"));
            waiting = null;
            round = 0;
        }
    }

    private void readCard() {
        Link l = waiting;
        waiting = null;
        cards.add(card);
        if (supplier == 10) {
            String f = "5ae" + String.format("%04x", cards.size()) + "000" + card;
            l.send(f + sum(f));
            return;
        }
        if (supplier == 2) {
            l.send(yy("83", waitNonce + "00"));
        }
        l.send(yy("84", card + sign("84" + card)));
    }

    private void receive(Link l, String f) {
        int n = f.length();
        if (n < 6 || !sum(f.substring(0, n - 2)).equals(f.substring(n - 2))) {
            return;
        }
        String cmd = f.substring(2, 4);
        if (supplier == 10 && f.startsWith("5a")) {
            String p = f.substring(4, n - 2);
            switch (cmd) {
                case "01":
                    bound = p.length() == 16 && p.endsWith(sign("01" + p.substring(0, 8)));
                    l.send(gd("81", bound ? "01" : "00"));
                    break;
                case "02":
                case "04":
                    l.random = code(random.nextInt(256));
                    l.send(gd(cmd.equals("02") ? "82" : "84", l.random));
                    break;
                case "03":
                    boolean open = bound && l.random != null && p.equals(sign("03" + l.random));
                    opened += open ? 1 : 0;
                    l.send(gd("83", open ? "01" : "00"));
                    break;
                case "05":
                    l.login = l.random != null && p.equals(sign("05" + l.random));
                    l.send(gd("85", l.login ? "01" : "00"));
                    break;
                case "06":
                case "08":
                    if (!l.login || !p.equals(sign(cmd))) {
                        l.send(gd(cmd.equals("06") ? "86" : "88", "06"));
                    } else if (cmd.equals("08")) {
                        waiting = l;
                        round = 1;
                        l.send(gd("88", "09"));
                    } else if (card != null) {
                        waiting = l;
                        readCard();
                    } else {
                        waiting = l;
                        l.send(gd("86", "07"));
                    }
                    break;
                case "07":
                case "09":
                    if (p.equals(sign(cmd))) {
                        if (cmd.equals("07")) {
                            cards.clear();
                        } else {
                            fingers = 0;
                        }
                    }
                    l.send(gd(cmd.equals("07") ? "87" : "89", p.equals(sign(cmd)) ? "01" : "00"));
                    break;
            }
            return;
        }
        if (!f.startsWith("a5") || n < 26) {
            return;
        }
        String p = f.substring(8, n - 2);
        String data = p.substring(0, p.length() - 16);
        String nonce = p.substring(p.length() - 16, p.length() - 8);
        boolean ok = p.endsWith(sign(cmd + data + nonce));
        switch (cmd) {
            case "01":
                l.authed = ok;
                l.send(yy("81", ok ? "00" + sign("81" + nonce) : "01"));
                break;
            case "02":
                ok &= l.authed;
                opened += ok ? 1 : 0;
                l.send(yy("82", nonce + (ok ? "00" : "01")));
                break;
            case "03":
                if (ok && l.authed) {
                    waiting = l;
                    waitNonce = nonce;
                    if (card != null) {
                        readCard();
                    }
                } else {
                    l.send(yy("83", nonce + "01"));
                }
                break;
            case "04":
                if (ok && l.authed && cards.remove(data)) {
                    if (supplier == 2) {
                        l.send(yy("85", nonce + "00"));
                    }
                    l.send(yy("86", data + sign("86" + data)));
                } else {
                    l.send(yy("85", nonce + "01"));
                }
                break;
        }
    }

    /** One connection from the host: its session, and the app's callback it passes events to. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        boolean authed;
        boolean login;
        String random;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        /** A notification, if the host enabled them and is still connected. */
        void send(String hex) {
            byte[] v = new BigInteger("1" + hex, 16).toByteArray();
            final byte[] value = Arrays.copyOfRange(v, 1, v.length);
            handler.post(() -> {
                if (shadowOf(gatt).isConnected() && Arrays.equals(notify.getDescriptor(uuid("2902")).getValue(),
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    notify.setValue(value);
                    app.onCharacteristicChanged(gatt, notify, value);
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (c == write) {
                String f = hex(c.getValue());
                handler.post(() -> receive(this, f));
            }
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }
    }

    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + BASE);
    }

    private static String code(int b) {
        return String.format("%02x", b);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(code(x & 0xff));
        }
        return sb.toString();
    }

    private static String sum(String hex) {
        int s = 0;
        for (int i = 0; i < hex.length(); i += 2) {
            s += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return code(s & 0xff);
    }

    private static String yy(String cmd, String p) {
        String f = "a5" + cmd + code(p.length() / 2) + "00" + p;
        return f + sum(f);
    }

    private static String gd(String cmd, String p) {
        return "5a" + cmd + p + sum("5a" + cmd + p);
    }

    /** The first 4 bytes of SHA-256 over the key and the data (their hex text), as hex. */
    private String sign(String data) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((key + data).getBytes(StandardCharsets.US_ASCII))).substring(0, 8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

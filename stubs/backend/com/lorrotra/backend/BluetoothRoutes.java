package com.lorrotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import static com.lorrotra.backend.Backend.JAVA;

/**
 * The backend stand-in's paths for the Bluetooth lock (BT1-BT5): bluetooth/*, gdLock/* and
 * lock/addIdcardLong. The server keeps each Bluetooth lock's secret key (seed "btLocks") and
 * hands the app the frames to write, signed with it: for suppliers 2, 8 and 9 a5 cmd len 00
 * payload sum, the payload ending with a nonce and the first 4 bytes of SHA-256 over the key's
 * and cmd, data and nonce's hex text; for supplier 10 5a cmd payload sum. The lock checks them
 * with its copy of the key and signs its reports the same way; the server checks those. An ID
 * card added is the user's "idcard" account of the lock part's "lockAccounts", with the card's
 * number (cardNo); a fingerprint sets addFinger of the user's right in "lockAuths".
 */
final class BluetoothRoutes {

    private static final Random RANDOM = new Random();

    private BluetoothRoutes() {
    }

    static void register(final Backend b) {
        // The auth frames; while the lock's key is new (keyStatus 0) they also come as
        // updateSecret, and the app confirms the key's use with updateSecretKeyStatus.
        b.on(JAVA, "bluetooth/getSecretKey", call -> {
            JsonObject lock = lock(b, room(b, call, "contractId", call.need("contractId")));
            String k = lock.get("secretKey").getAsString();
            String n = nonce();
            JsonObject out = new JsonObject();
            out.add("authConnect", frames(yy("01", n + sign(k, "01" + n))));
            out.add("authSuccess", frames(yy("81", "00" + sign(k, "81" + n))));
            out.add("updateSecret", lock.get("keyStatus").getAsInt() == 0 ? out.get("authConnect") : new JsonArray());
            return out;
        });

        // The app sends the room's contract id as roomId.
        b.on(JAVA, "bluetooth/updateSecretKeyStatus", call -> {
            lock(b, room(b, call, "contractId", call.need("roomId"))).addProperty("keyStatus", 1);
            return "";
        });

        b.on(JAVA, "bluetooth/getAddIdcardMessage", call -> {
            String k = lock(b, room(b, call, "authId", call.need("authId"))).get("secretKey").getAsString();
            String n = nonce();
            return report(yy("03", n + sign(k, "03" + n)), yy("83", n + "00"));
        });

        // type 2: an ID card, delId its account.
        b.on(JAVA, "bluetooth/getDelAuthMessage", call -> {
            JsonObject room = room(b, call, "contractId", call.need("contractId"));
            JsonObject card = HomeRoutes.find(HomeRoutes.list(b, "lockAccounts"), "accountId", call.need("delId"));
            if (call.needLong("type") != 2 || card == null || !card.has("cardNo") || !card.get("contractId").equals(room.get("contractId"))) {
                throw new Backend.Fail(500, "该授权不存在");
            }
            String k = lock(b, room).get("secretKey").getAsString();
            String n = nonce();
            String d = card.get("cardNo").getAsString() + n;
            return report(yy("04", d + sign(k, "04" + d)), yy("85", n + "00"));
        });

        // operateType 3: the lock read the card, reportData its report (supplier 2 sends its
        // payload, supplier 8 the whole frame). A lock without Bluetooth reads the card itself.
        b.on(JAVA, "lock/addIdcardLong", call -> {
            JsonObject room = room(b, call, "contractId", call.need("contractId"));
            if (!room.get("authId").getAsString().equals(call.need("authId"))) {
                throw new Backend.Fail(400, "参数错误authId");
            }
            if (LockRoutes.kind(b, room.get("authId").getAsLong(), "idcard") != null) {
                throw new Backend.Fail(301, "该房间已添加身份证，请勿重复添加");
            }
            String cardNo = "";
            int supplier = room.get("supplier").getAsInt();
            if (supplier == 2 || supplier == 8 || supplier == 9 || supplier == 10) {
                String r = String.valueOf(call.param("reportData"));
                String p = r.length() == 26 ? r.substring(8, 24) : r;
                if (!"3".equals(call.param("operateType")) || p.length() != 16
                        || !p.substring(8).equals(sign(lock(b, room).get("secretKey").getAsString(), "84" + p.substring(0, 8)))) {
                    throw new Backend.Fail(500, "门锁未读到身份证");
                }
                cardNo = p.substring(0, 8);
            }
            JsonObject out = new JsonObject();
            out.add("accountId", addCard(b, call, room, cardNo).get("accountId"));
            return out;
        });

        // Supplier 10: the server signs each command; 03 and 05 also sign the lock's random
        // byte (randomN), 02 and 04 ask for it.
        String[][] commands = {{"openLockStep1Req", "02"}, {"openLockStep2Req", "03"}, {"loginStep1Req", "04"},
                {"loginStep2Req", "05"}, {"addCardReq", "06"}, {"delCardReq", "07"}, {"addFingeReq", "08"}, {"delFingeReq", "09"}};
        for (final String[] c : commands) {
            b.on(JAVA, "gdLock/" + c[0], call -> {
                JsonObject room = gdRoom(b, call);
                String data = c[1].equals("03") || c[1].equals("05") ? c[1] + random(call) : c[1];
                if (c[1].equals("07")) {
                    HomeRoutes.list(b, "lockAccounts").remove(LockRoutes.kind(b, room.get("authId").getAsLong(), "idcard"));
                } else if (c[1].equals("09")) {
                    LockRoutes.find(b, "lockAuths", "authId", room.get("authId").getAsLong()).addProperty("addFinger", false);
                }
                String k = lock(b, room).get("secretKey").getAsString();
                return bind(room, c[1].equals("02") || c[1].equals("04") ? gd(c[1], "") : gd(c[1], sign(k, data)));
            });
        }

        // Binding ties the lock to the user (bound when it answers bindLockRes).
        b.on(JAVA, "gdLock/bindLockReq", call -> {
            JsonObject room = gdRoom(b, call);
            JsonObject lock = lock(b, room);
            String u = String.format("%08x", call.user.get("userId").getAsLong());
            boolean bound = lock.get("gdBound").getAsBoolean();
            JsonObject out = bind(room, bound ? null : gd("01", u + sign(lock.get("secretKey").getAsString(), "01" + u)));
            out.addProperty("isBind", bound);
            return out;
        });

        b.on(JAVA, "gdLock/bindLockRes", call -> {
            JsonObject room = gdRoom(b, call);
            lock(b, room).addProperty("gdBound", true);
            JsonObject out = bind(room, null);
            out.addProperty("isBind", true);
            return out;
        });

        b.on(JAVA, "gdLock/addCardRes", call -> {
            JsonObject room = gdRoom(b, call);
            addCard(b, call, room, call.need("cardNo"));
            return bind(room, null);
        });

        b.on(JAVA, "gdLock/addFingeRes", call -> {
            JsonObject room = gdRoom(b, call);
            LockRoutes.find(b, "lockAuths", "authId", room.get("authId").getAsLong()).addProperty("addFinger", true);
            return bind(room, null);
        });
    }

    /**
     * The answer of HomeRoutes' yylock/{userId}/open with operateType 2 (the app opens by
     * Bluetooth): the frame the app writes and how the lock's answer starts.
     */
    static JsonObject open(Backend b, JsonObject room) {
        String k = lock(b, room).get("secretKey").getAsString();
        String n = nonce();
        String done = yy("82", n + "00");
        return report(yy("02", n + sign(k, "02" + n)), done.substring(0, done.length() - 2));
    }

    private static JsonObject room(Backend b, Backend.Call call, String key, String value) {
        JsonObject room = HomeRoutes.find(HomeRoutes.mine(b, "rooms", call), key, value);
        if (room == null) {
            throw new Backend.Fail(500, "房间不存在");
        }
        return room;
    }

    private static JsonObject gdRoom(Backend b, Backend.Call call) {
        JsonObject room = room(b, call, "seriesNo", call.need("seriesNo"));
        if (room.get("supplier").getAsInt() != 10) {
            throw new Backend.Fail(500, "该门锁不支持此操作");
        }
        return room;
    }

    private static JsonObject lock(Backend b, JsonObject room) {
        JsonObject lock = HomeRoutes.find(b.state.getAsJsonArray("btLocks"), "seriesNo", room.get("seriesNo").getAsString());
        if (lock == null) {
            throw new Backend.Fail(500, "该门锁不是蓝牙锁");
        }
        return lock;
    }

    private static JsonObject addCard(Backend b, Backend.Call call, JsonObject room, String cardNo) {
        JsonArray accounts = HomeRoutes.list(b, "lockAccounts");
        JsonObject card = new JsonObject();
        card.addProperty("accountId", LockRoutes.nextId(accounts, "accountId"));
        card.add("contractId", room.get("contractId"));
        card.add("authId", room.get("authId"));
        card.addProperty("kind", "idcard");
        card.add("name", call.user.get("realName"));
        card.addProperty("pwd", "");
        card.addProperty("cardNo", cardNo);
        accounts.add(card);
        return card;
    }

    private static String random(Backend.Call call) {
        String r = call.need("randomN");
        if (!r.matches("[0-9a-f]{2}")) {
            throw new Backend.Fail(400, "参数错误randomN");
        }
        return r;
    }

    /** A BtBindBean: the command to write and the lock's MAC. */
    private static JsonObject bind(JsonObject room, String cmdData) {
        JsonObject out = new JsonObject();
        out.addProperty("cmdData", cmdData);
        out.add("bluetoothMAC", room.get("bluetoothMAC"));
        return out;
    }

    private static JsonObject report(String frame, String success) {
        JsonObject out = new JsonObject();
        out.add("reportData", frames(frame));
        out.add("successReport", frames(success));
        return out;
    }

    private static JsonArray frames(String frame) {
        JsonArray a = new JsonArray();
        a.add(frame);
        return a;
    }

    private static String nonce() {
        return String.format("%08x", RANDOM.nextInt());
    }

    private static String yy(String cmd, String p) {
        String f = "a5" + cmd + String.format("%02x", p.length() / 2) + "00" + p;
        return f + sum(f);
    }

    private static String gd(String cmd, String p) {
        return "5a" + cmd + p + sum("5a" + cmd + p);
    }

    private static String sum(String hex) {
        int s = 0;
        for (int i = 0; i < hex.length(); i += 2) {
            s += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return String.format("%02x", s & 0xff);
    }

    private static String sign(String key, String data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((key + data).getBytes(StandardCharsets.US_ASCII));
            return String.format("%02x%02x%02x%02x", d[0], d[1], d[2], d[3]);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

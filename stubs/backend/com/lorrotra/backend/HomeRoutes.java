package com.lorrotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import static com.lorrotra.backend.Backend.JAVA;
import static com.lorrotra.backend.Backend.PHP;

/** The backend stand-in's paths for the home screen and the doors (H1-H8). */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(final Backend b) {
        b.on(JAVA, "lock/getUserRoomList", call -> mine(b, "rooms", call));

        // The counts the bills and contracts keep are stored per user; what follows from the
        // rooms, the app version and the user is worked out here.
        b.on(JAVA, "user/getBacklog", call -> {
            JsonArray own = mine(b, "backlog", call);
            JsonObject log = own.size() > 0 ? own.get(0).getAsJsonObject().deepCopy() : new JsonObject();
            int noPwdRoom = 0;
            JsonArray frozen = new JsonArray();
            for (JsonElement room : mine(b, "rooms", call)) {
                noPwdRoom += room.getAsJsonObject().get("lock_pw").getAsString().isEmpty() ? 1 : 0;
                if (room.getAsJsonObject().get("freeze").getAsInt() == 1) {
                    // The frozen room as its lock names it: contractId, buildName, roomName.
                    frozen.add(find(mine(b, "locks", call), "contractId", room.getAsJsonObject().get("contractId").getAsString()));
                }
            }
            log.addProperty("noPwdRoom", noPwdRoom);
            log.add("conntOpenDoorList", frozen);
            log.add("androidVersionCode", b.state.getAsJsonObject("appVersion").get("versionCode"));
            JsonObject auth = new JsonObject();
            int authFlag = call.user.get("authFlag").getAsInt();
            auth.addProperty("authFlag", authFlag);
            auth.addProperty("authAlert", authFlag == 1 ? 0 : 1);
            log.add("authInfo", auth);
            return log;
        });

        // "Don't remind me": the room's lock stops asking for Bluetooth.
        b.on(JAVA, "lock/bluetoothAlert", call -> {
            JsonObject room = find(mine(b, "rooms", call), "contractId", call.need("contractId"));
            if (room == null || !room.get("seriesNo").getAsString().equals(call.need("deviceId"))) {
                throw new Backend.Fail(400, "房间不存在");
            }
            room.addProperty("bluetoothAlert", 1);
            return "";
        });

        b.on(JAVA, "app/version", call -> {
            if (!"android".equals(call.need("type"))) {
                throw new Backend.Fail(400, "参数错误type");
            }
            JsonObject version = b.state.getAsJsonObject("appVersion").deepCopy();
            version.addProperty("url", b.url(JAVA) + version.get("url").getAsString());
            return version;
        });

        b.on(JAVA, "app/log", call -> {
            JsonObject log = new JsonObject();
            log.add("userId", call.user.get("userId"));
            log.addProperty("errorMsg", call.need("errorMsg"));
            list(b, "crashLogs").add(log);
            return "";
        });

        // The release the app downloads: the file of the version app/version offers.
        b.open(JAVA, "app/citizens.apk", call ->
                ("citizens " + b.state.getAsJsonObject("appVersion").get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));

        b.on(JAVA, "app/gpsLocation", call -> {
            JsonObject fix = new JsonObject();
            fix.add("userId", call.user.get("userId"));
            fix.addProperty("type", call.needLong("type"));
            fix.addProperty("longitude", coordinate(call, "longitude", 180));
            fix.addProperty("latitude", coordinate(call, "latitude", 90));
            fix.addProperty("timeStamp", call.needLong("timeStamp"));
            list(b, "gpsLocations").add(fix);
            return "";
        });

        // The buried points: what the user did (type 1 a door opening, 3 a verification), as JSON.
        b.on(JAVA, "app/dataRecord", call -> {
            JsonObject point = new JsonObject();
            point.add("userId", call.user.get("userId"));
            point.addProperty("type", call.needLong("type"));
            try {
                point.add("data", new JsonParser().parse(call.need("data")).getAsJsonObject());
            } catch (JsonSyntaxException | IllegalStateException e) {
                throw new Backend.Fail(400, "参数错误data");
            }
            point.addProperty("timeStamp", call.needLong("timeStamp"));
            list(b, "dataRecords").add(point);
            return "";
        });

        // A door lock opened from afar: the lock server sends the command and answers an order
        // id, which the app polls through openback.
        b.on(PHP, "yylock/*/open", call -> {
            JsonObject room = find(mine(b, "rooms", call), "seriesNo", call.need("device_id"));
            if (room == null || !call.wild.get(0).equals(call.user.get("userId").getAsString())) {
                throw new Backend.Fail(48323, "没有操作权限");
            }
            return "2".equals(call.param("operateType")) ? BluetoothRoutes.open(b, room) : order(b, call, room, room);
        });

        // A building gate (supplier 1) opened from afar; an offline gate is refused at once.
        b.on(JAVA, "lock/openLock", call -> {
            JsonObject room = find(mine(b, "rooms", call), "contractId", call.need("contractId"));
            JsonObject gate = gate(room, call.need("seriesNo"));
            if (gate.get("online").getAsInt() == 0) {
                throw new Backend.Fail(500, "门禁设备离线，请稍后重试");
            }
            return order(b, call, room, gate);
        });

        // What the door did with the order: a lock that is offline never opens.
        b.on(PHP, "yylock/openback", call -> {
            JsonObject order = find(mine(b, "doorOrders", call), "id", call.need("data"));
            if (order == null) {
                throw new Backend.Fail(400, "参数错误data");
            }
            boolean online = order.get("online").getAsBoolean();
            order.addProperty("state", online ? "opened" : "failed");
            if (!online) {
                throw new Backend.Fail(10002, "门锁不在线，开锁失败");
            }
            return "开锁成功";
        });

        // The user's password for a gate of the room: made on the first call, then kept.
        b.on(JAVA, "lock/setRkePwd", call -> {
            JsonObject gate = gate(find(mine(b, "rooms", call), "contractId", call.need("contractId")), call.need("seriesNo"));
            if (!gate.has("pwd")) {
                gate.addProperty("pwd", String.format("%06d", new Random().nextInt(1000000)));
            }
            JsonObject out = new JsonObject();
            out.add("pwd", gate.get("pwd"));
            return out;
        });

        b.on(JAVA, "lock/getIntelligentLockList", call -> {
            int type = (int) call.needLong("type");
            JsonArray out = new JsonArray();
            for (JsonElement lock : mine(b, "locks", call)) {
                if (lock.getAsJsonObject().get("type").getAsInt() == type) {
                    out.add(lock);
                }
            }
            return out;
        });
    }

    /** A frozen room opens nothing; else the order is kept with the door's state when sent. */
    private static JsonObject order(Backend b, Backend.Call call, JsonObject room, JsonObject door) {
        if (room.get("freeze").getAsInt() == 1) {
            throw new Backend.Fail(10007, "开锁权限已冻结，请处理欠费账单");
        }
        JsonArray orders = list(b, "doorOrders");
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(9001 + orders.size()));
        order.add("userId", call.user.get("userId"));
        order.add("device", door.has("mjNo") ? door.get("mjNo") : door.get("seriesNo"));
        order.addProperty("online", door.get("online").getAsInt() == 1);
        order.addProperty("state", "opening");
        orders.add(order);
        JsonObject out = new JsonObject();
        out.add("data", order.get("id"));
        return out;
    }

    /** The room's gate the server opens (supplier 1). */
    private static JsonObject gate(JsonObject room, String mjNo) {
        JsonObject gate = room == null ? null : find(room.getAsJsonArray("mjList"), "mjNo", mjNo);
        if (gate == null || gate.get("supplier").getAsInt() != 1) {
            throw new Backend.Fail(400, "门禁不存在");
        }
        return gate;
    }

    private static double coordinate(Backend.Call call, String name, double max) {
        try {
            double v = Double.parseDouble(call.need(name));
            if (Math.abs(v) <= max) {
                return v;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Backend.Fail(400, "参数错误" + name);
    }

    static JsonObject find(JsonArray records, String key, String value) {
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The records of a seed list that belong to the caller. */
    static JsonArray mine(Backend b, String key, Backend.Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(b, key)) {
            if (e.getAsJsonObject().get("userId").equals(call.user.get("userId"))) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonArray list(Backend b, String key) {
        if (!b.state.has(key)) {
            b.state.add(key, new JsonArray());
        }
        return b.state.getAsJsonArray(key);
    }
}

package com.lorrotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.lorrotra.backend.Backend.JAVA;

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
            for (JsonElement room : mine(b, "rooms", call)) {
                noPwdRoom += room.getAsJsonObject().get("lock_pw").getAsString().isEmpty() ? 1 : 0;
            }
            log.addProperty("noPwdRoom", noPwdRoom);
            log.add("androidVersionCode", b.state.getAsJsonObject("appVersion").get("versionCode"));
            JsonObject auth = new JsonObject();
            int authFlag = call.user.get("authFlag").getAsInt();
            auth.addProperty("authFlag", authFlag);
            auth.addProperty("authAlert", authFlag == 1 ? 0 : 1);
            log.add("authInfo", auth);
            return log;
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

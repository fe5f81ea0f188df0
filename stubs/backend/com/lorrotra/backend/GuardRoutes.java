package com.lorrotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import static com.lorrotra.backend.Backend.JAVA;

/**
 * The backend stand-in's paths for the smart guards (G1-G4). Seed "guards" holds the tenant's
 * right on each guard of a rented room; its "pwds" are the user's passwords on it, by lockMode:
 * 0 the long-term password, 2 face access, 101 a temporary password.
 */
final class GuardRoutes {

    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d(:\\d\\d)?";

    private GuardRoutes() {
    }

    static void register(final Backend b) {
        b.on(JAVA, "rke/getRkeList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.state.getAsJsonArray("guards")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("userId").getAsString().equals(call.user.get("userId").getAsString())) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"rkeId", "rkeName", "buildName", "buildId", "supplier", "zgRoomId"}) {
                        item.add(key, g.get(key));
                    }
                    item.addProperty("noPwd", find(g, 0, 0) == null ? 1 : 0);
                    list.add(item);
                }
            }
            return list;
        });

        b.on(JAVA, "rke/getRkeInfo", call -> {
            JsonObject g = guard(b, call, call.needLong("rkeId"));
            JsonObject info = new JsonObject();
            for (String key : new String[]{"rkeId", "supplier", "seriesNo", "grade", "tempUpd"}) {
                info.add(key, g.get(key));
            }
            JsonObject manage = new JsonObject();
            manage.add("app", g.get("app"));
            manage.addProperty("appUpd", 1);
            manage.add("pwdUpd", g.get("pwdUpd"));
            manage.add("faceUpd", g.get("faceUpd"));
            for (String[] m : new String[][]{{"pwd", "0"}, {"face", "2"}}) {
                JsonObject p = find(g, Integer.parseInt(m[1]), 0);
                manage.addProperty(m[0], p == null ? 0 : 1);
                manage.addProperty(m[0] + "ManageId", p == null ? 0 : p.get("manageId").getAsInt());
            }
            info.add("manage", manage);
            JsonArray temps = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("pwds")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("lockMode").getAsInt() == 101) {
                    JsonObject t = new JsonObject();
                    t.add("tempName", p.get("nickName"));
                    t.addProperty("tempStatus", status(p));
                    t.add("tempManageId", p.get("manageId"));
                    temps.add(t);
                }
            }
            info.add("tempList", temps);
            return info;
        });

        b.on(JAVA, "rke/getUserRoomUid", call -> {
            long buildId = call.needLong("buildId");
            for (JsonElement e : b.state.getAsJsonArray("guards")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("buildId").getAsLong() == buildId && g.has("uid")
                        && g.get("userId").getAsString().equals(call.user.get("userId").getAsString())) {
                    JsonObject uid = new JsonObject();
                    uid.add("uid", g.get("uid"));
                    return uid;
                }
            }
            throw new Backend.Fail(500, "未找到该楼栋的房屋");
        });

        b.on(JAVA, "rke/getRkePwdDetailInfo", call -> {
            int manageId = (int) call.needLong("manageId");
            int lockMode = (int) call.needLong("lockMode");
            for (JsonElement e : b.state.getAsJsonArray("guards")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject p = find(g, lockMode, manageId);
                if (p != null && g.get("userId").getAsString().equals(call.user.get("userId").getAsString())) {
                    return detail(p);
                }
            }
            throw new Backend.Fail(500, "密码不存在");
        });

        b.on(JAVA, "rke/addPwd", call -> {
            JsonObject g = guard(b, call, call.needLong("rkeId"));
            open(g, "pwdUpd", 0);
            JsonObject old = find(g, 0, 0);
            if (old != null && System.currentTimeMillis() - old.get("made").getAsLong() < 60000) {
                throw new Backend.Fail(302, "密码生成过于频繁，请1分钟后再试");
            }
            remove(g, 0, 0);
            return detail(add(b, g, 0, digits(6), now(), "", ""));
        });

        b.on(JAVA, "rke/addTempPwd", call -> {
            JsonObject g = guard(b, call, call.needLong("rkeId"));
            return detail(addTemp(b, g, digits(6), call.need("beginTime"), call.need("endTime"), call.need("nickName")));
        });

        b.on(JAVA, "rke/delTempPwd", call -> {
            JsonObject g = guard(b, call, call.needLong("rkeId"));
            if (!remove(g, 101, (int) call.needLong("manageId"))) {
                throw new Backend.Fail(500, "密码不存在");
            }
            return "删除成功";
        });

        b.on(JAVA, "rke/newZgRkePwd", call -> {
            JsonObject g = guard(b, call, call.needLong("rkeId"));
            int lockMode = (int) call.needLong("lockMode");
            if (lockMode == 2) {
                open(g, "faceUpd", 0);
                if (call.user.get("authFlag").getAsInt() != 1) {
                    throw new Backend.Fail(500, "请先完成实名认证");
                }
                remove(g, 2, 0);
                return detail(add(b, g, 2, "", now(), "", ""));
            } else if (lockMode == 0) {
                open(g, "pwdUpd", 0);
                String pwd = call.need("pwd");
                String begin = time(call.need("beginTime"));
                String end = time(call.need("endTime"));
                remove(g, 0, 0);
                return detail(add(b, g, 0, pwd, begin, end, ""));
            } else if (lockMode == 101) {
                return detail(addTemp(b, g, call.need("pwd"), call.need("beginTime"), call.need("endTime"), call.need("nickname")));
            }
            throw new Backend.Fail(400, "参数错误lockMode");
        });

        b.on(JAVA, "rke/delFace", call -> {
            JsonObject g = guard(b, call, call.needLong("rkeId"));
            if (!remove(g, 2, (int) call.needLong("manageId"))) {
                throw new Backend.Fail(500, "刷脸开门未开启");
            }
            return "关闭成功";
        });
    }

    /** The user's right on the guard: code 500 when the user has none. */
    private static JsonObject guard(Backend b, Backend.Call call, long rkeId) {
        for (JsonElement e : b.state.getAsJsonArray("guards")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("rkeId").getAsLong() == rkeId && g.get("userId").getAsString().equals(call.user.get("userId").getAsString())) {
                return g;
            }
        }
        throw new Backend.Fail(500, "门禁不存在或无权限");
    }

    /** Refuses while the house is frozen for this kind of change (the flag has the frozen value). */
    private static void open(JsonObject g, String flag, int frozen) {
        if (g.get(flag).getAsInt() == frozen) {
            throw new Backend.Fail(500, "房屋已冻结，暂不能操作");
        }
    }

    private static JsonObject addTemp(Backend b, JsonObject g, String pwd, String begin, String end, String name) {
        open(g, "tempUpd", 2);
        if (name.length() > 15) {
            throw new Backend.Fail(400, "名称最多15个字");
        }
        begin = time(begin);
        end = time(end);
        if (end.compareTo(begin) <= 0 || end.compareTo(now()) <= 0) {
            throw new Backend.Fail(400, "结束时间须晚于开始时间和当前时间");
        }
        int temps = 0;
        for (JsonElement e : g.getAsJsonArray("pwds")) {
            temps += e.getAsJsonObject().get("lockMode").getAsInt() == 101 ? 1 : 0;
        }
        if (temps >= 30) {
            throw new Backend.Fail(500, "临时密码最多可添加30个");
        }
        return add(b, g, 101, pwd, begin, end, name);
    }

    private static JsonObject add(Backend b, JsonObject g, int lockMode, String pwd, String begin, String end, String name) {
        int id = 800;
        for (JsonElement e : b.state.getAsJsonArray("guards")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("pwds")) {
                id = Math.max(id, p.getAsJsonObject().get("manageId").getAsInt() + 1);
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("manageId", id);
        p.addProperty("lockMode", lockMode);
        p.addProperty("pwd", pwd);
        p.addProperty("beginTime", begin);
        p.addProperty("endTime", end);
        p.addProperty("nickName", name);
        p.addProperty("made", System.currentTimeMillis());
        g.getAsJsonArray("pwds").add(p);
        return p;
    }

    /** The guard's password of this lockMode and manageId (any when 0). */
    private static JsonObject find(JsonObject g, int lockMode, int manageId) {
        for (JsonElement e : g.getAsJsonArray("pwds")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("lockMode").getAsInt() == lockMode && (manageId == 0 || p.get("manageId").getAsInt() == manageId)) {
                return p;
            }
        }
        return null;
    }

    private static boolean remove(JsonObject g, int lockMode, int manageId) {
        JsonObject p = find(g, lockMode, manageId);
        for (Iterator<JsonElement> it = g.getAsJsonArray("pwds").iterator(); p != null && it.hasNext(); ) {
            if (it.next() == p) {
                it.remove();
            }
        }
        return p != null;
    }

    private static JsonObject detail(JsonObject p) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"manageId", "lockMode", "pwd", "beginTime", "endTime", "nickName"}) {
            d.add(key, p.get(key));
        }
        d.addProperty("status", status(p));
        return d;
    }

    /** 1 in force, 2 past its end. */
    private static int status(JsonObject p) {
        String end = p.get("endTime").getAsString();
        return end.isEmpty() || end.compareTo(now()) > 0 ? 1 : 2;
    }

    private static String time(String t) {
        if (!t.trim().matches(TIME)) {
            throw new Backend.Fail(400, "时间格式错误");
        }
        return t.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String digits(int n) {
        return String.format(Locale.US, "%0" + n + "d", (long) (Math.random() * Math.pow(10, n)));
    }
}

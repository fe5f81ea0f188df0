package com.lorrotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Random;

import static com.lorrotra.backend.Backend.JAVA;

/**
 * The backend stand-in's paths for the smart locks and lock accounts (K1-K5, A1-A4). Seed
 * "lockAuths" holds who may use which room's lock (grade 1: the signer of the contract);
 * "lockAccounts" the passwords and cards on it (kind "long": an auth's own password, "temp": a
 * temporary one, "idcard": an ID card opening it); "lockManagers" the manager passwords (lockMode
 * 0) and relatives (lockMode 1). The rooms ("rooms", "locks") and the door orders ("doorOrders")
 * are the home part's: a set password is the room's lock_pw and setPwd. Refusals answer 301, the
 * code the screens show as a toast.
 */
final class LockRoutes {

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private LockRoutes() {
    }

    static void register(final Backend b) {
        b.on(JAVA, "lock/getIntelligentLockDetails", call -> {
            JsonObject auth = get(b, "lockAuths", "authId", call.needLong("authId"));
            if (!auth.get("userId").equals(call.user.get("userId"))) {
                throw new Backend.Fail(301, "您没有该门锁的权限");
            }
            long authId = auth.get("authId").getAsLong();
            JsonObject pwd = kind(b, authId, "long");
            JsonObject card = kind(b, authId, "idcard");
            JsonObject longTerm = new JsonObject();
            longTerm.add("app", auth.get("app"));
            longTerm.addProperty("pwd", pwd == null ? 0 : 1);
            longTerm.add("pwdAccountId", pwd == null ? null : pwd.get("accountId"));
            longTerm.addProperty("idcard", card == null ? 0 : 1);
            longTerm.add("idcardAccountId", card == null ? null : card.get("accountId"));
            JsonArray temps = new JsonArray();
            for (JsonElement e : HomeRoutes.list(b, "lockAccounts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("contractId").equals(auth.get("contractId")) && "temp".equals(a.get("kind").getAsString())) {
                    JsonObject t = new JsonObject();
                    t.add("accountId", a.get("accountId"));
                    t.add("name", a.get("name"));
                    t.addProperty("lockStatus", over(a) ? 0 : 1);
                    temps.add(t);
                }
            }
            JsonObject out = new JsonObject();
            out.add("authId", auth.get("authId"));
            out.add("contractId", auth.get("contractId"));
            out.addProperty("signUser", signer(auth) ? 1 : 0);
            out.add("isAddFinger", auth.get("addFinger"));
            out.add("longTerm", longTerm);
            out.add("temporaryTerm", temps);
            JsonObject room = find(b, "rooms", "contractId", auth.get("contractId").getAsLong());
            if (room != null) {
                JsonObject info = new JsonObject();
                for (String key : new String[]{"supplier", "bluetoothMAC", "seriesNo"}) {
                    info.add(key, room.get(key));
                }
                out.add("lockInfo", info);
            }
            return out;
        });

        // type 2 deletes a password or card of the lock (delId: its accountId), type 1 a
        // co-resident's right (delId: the authId); only the signer may delete others' entries.
        b.on(JAVA, "lock/delAuthLong", call -> {
            JsonObject own = own(b, call, call.needLong("contractId"));
            long delId = call.needLong("delId");
            if (call.needLong("type") == 1) {
                JsonObject auth = get(b, "lockAuths", "authId", delId);
                if (!signer(own) || signer(auth) || !auth.get("contractId").equals(own.get("contractId"))) {
                    throw new Backend.Fail(301, "无权删除该住户");
                }
                removeAuth(b, auth);
            } else {
                JsonObject account = get(b, "lockAccounts", "accountId", delId);
                if (!account.get("contractId").equals(own.get("contractId"))
                        || !signer(own) && !account.get("authId").equals(own.get("authId"))) {
                    throw new Backend.Fail(301, "无权删除该密码");
                }
                HomeRoutes.list(b, "lockAccounts").remove(account);
            }
            return "删除成功";
        });

        // type 1 sets the auth's own password, type 2 changes it.
        b.on(JAVA, "lock/updatePwdLong", call -> {
            JsonObject auth = get(b, "lockAuths", "authId", call.needLong("authId"));
            if (!auth.get("userId").equals(call.user.get("userId"))) {
                throw new Backend.Fail(301, "您没有该门锁的权限");
            }
            String pwd = call.need("pwd");
            if (!pwd.matches("\\d{6,10}")) {
                throw new Backend.Fail(301, "密码须为6-10位数字");
            }
            JsonObject account = kind(b, auth.get("authId").getAsLong(), "long");
            if (account != null && pwd.equals(account.get("pwd").getAsString())) {
                throw new Backend.Fail(301, "新密码不能与原密码相同");
            }
            return setPassword(b, auth, pwd);
        });

        b.on(JAVA, "lock/addTempAuthLong", call -> {
            JsonObject own = own(b, call, call.needLong("contractId"));
            String name = call.need("nickName");
            if (!signer(own)) {
                throw new Backend.Fail(301, "仅签约人可添加临时密码");
            }
            if (name.length() > 15) {
                throw new Backend.Fail(301, "名称最多15个字");
            }
            long start = time(call.need("startTime"));
            long end = time(call.need("endTime"));
            if (end <= start || end <= System.currentTimeMillis() || end - start > 3 * 24 * 3600 * 1000L) {
                throw new Backend.Fail(301, "有效时间须在当前时间之后，且不超过3天");
            }
            return addTemp(b, own, name, String.valueOf(100000 + new Random().nextInt(900000)), call);
        });

        b.on(JAVA, "lock/getAccountDetails", call -> {
            JsonObject account = get(b, "lockAccounts", "accountId", call.needLong("accountId"));
            own(b, call, account.get("contractId").getAsLong());
            JsonObject out = new JsonObject();
            out.add("name", account.get("name"));
            out.add("beginTime", account.get("beginTime"));
            out.add("endTime", account.get("endTime"));
            out.add("pwd", account.get("pwd"));
            out.addProperty("lockStatus", over(account) ? 0 : 1);
            return out;
        });

        // The caller's own right comes first; the signer also sees the others and the temporary
        // passwords (accountId > 0).
        b.on(JAVA, "lock/getLockUserAuthList", call -> {
            JsonObject own = own(b, call, call.needLong("contractId"));
            JsonArray out = new JsonArray();
            out.add(entry(b, own));
            for (JsonElement e : HomeRoutes.list(b, "lockAuths")) {
                if (signer(own) && e != own && e.getAsJsonObject().get("contractId").equals(own.get("contractId"))) {
                    out.add(entry(b, e.getAsJsonObject()));
                }
            }
            for (JsonElement e : HomeRoutes.list(b, "lockAccounts")) {
                JsonObject a = e.getAsJsonObject();
                if (signer(own) && a.get("contractId").equals(own.get("contractId")) && "temp".equals(a.get("kind").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("authId", a.get("authId"));
                    row.add("accountId", a.get("accountId"));
                    row.add("nickName", a.get("name"));
                    row.addProperty("grade", 3);
                    row.addProperty("passwordAuth", 1);
                    row.addProperty("status", 1);
                    row.addProperty("overTimeFlag", over(a) ? 0 : 1);
                    out.add(row);
                }
            }
            return out;
        });

        // ds: the JSON array of {authId, accountId} to delete; accountId 0 deletes the right.
        b.on(JAVA, "lock/delAuth", call -> {
            JsonObject own = own(b, call, call.needLong("contractId"));
            if (!signer(own)) {
                throw new Backend.Fail(301, "仅签约人可删除账号");
            }
            for (JsonElement e : new JsonParser().parse(call.need("ds")).getAsJsonArray()) {
                long accountId = e.getAsJsonObject().get("accountId").getAsLong();
                JsonObject target = accountId > 0 ? get(b, "lockAccounts", "accountId", accountId)
                        : get(b, "lockAuths", "authId", e.getAsJsonObject().get("authId").getAsLong());
                if (!target.get("contractId").equals(own.get("contractId")) || accountId == 0 && signer(target)) {
                    throw new Backend.Fail(301, "该账号不能删除");
                }
                if (accountId > 0) {
                    HomeRoutes.list(b, "lockAccounts").remove(target);
                } else {
                    removeAuth(b, target);
                }
            }
            return "删除成功";
        });

        // An empty password deletes the old one; a set password is changed only with the old one.
        b.on(JAVA, "lock/updatePwd", call -> {
            JsonObject auth = editable(b, call);
            String pwd = call.param("password");
            JsonObject account = kind(b, auth.get("authId").getAsLong(), "long");
            if (account != null && !account.get("pwd").getAsString().equals(call.param("oldpassword"))) {
                throw new Backend.Fail(301, "原密码错误");
            }
            if (pwd == null || pwd.isEmpty()) {
                if (account == null) {
                    throw new Backend.Fail(301, "请输入密码");
                }
                HomeRoutes.list(b, "lockAccounts").remove(account);
                syncRoom(b, auth, "");
            } else if (pwd.matches("\\d{6,8}")) {
                setPassword(b, auth, pwd);
            } else {
                throw new Backend.Fail(301, "请输入6-8位数字密码");
            }
            return "修改成功";
        });

        // With an accountId: one temporary password; without: one right, with what the caller may
        // change on it.
        b.on(JAVA, "lock/getLockAccountManage", call -> {
            String accountId = call.param("accountId");
            JsonObject out = new JsonObject();
            if (accountId != null && !accountId.isEmpty()) {
                JsonObject account = get(b, "lockAccounts", "accountId", Long.parseLong(accountId));
                own(b, call, account.get("contractId").getAsLong());
                out.add("nickName", account.get("name"));
                out.add("password", account.get("pwd"));
                out.add("beginTime", account.get("beginTime"));
                out.add("endTime", account.get("endTime"));
                out.addProperty("overTimeFlag", over(account) ? 0 : 1);
                return out;
            }
            JsonObject auth = get(b, "lockAuths", "authId", call.needLong("authId"));
            JsonObject own = own(b, call, auth.get("contractId").getAsLong());
            JsonObject pwd = kind(b, auth.get("authId").getAsLong(), "long");
            out.add("nickName", auth.get("nickName"));
            out.addProperty("password", pwd == null ? "" : pwd.get("pwd").getAsString());
            out.addProperty("overTimeFlag", 1);
            out.addProperty("cardStatus", kind(b, auth.get("authId").getAsLong(), "idcard") == null ? 0 : 1);
            out.add("appStatus", auth.get("app"));
            out.addProperty("passwordStatus", pwd == null ? 0 : 1);
            out.addProperty("edidNickName", signer(own) ? 1 : 0);
            out.addProperty("editPassword", signer(own) || own == auth ? 1 : 0);
            return out;
        });

        b.on(JAVA, "lock/updateNickName", call -> {
            String name = call.need("nickName");
            String accountId = call.param("accountId");
            JsonObject target = accountId != null && !accountId.isEmpty()
                    ? get(b, "lockAccounts", "accountId", Long.parseLong(accountId))
                    : get(b, "lockAuths", "authId", call.needLong("authId"));
            JsonObject own = own(b, call, call.needLong("contractId"));
            if (!signer(own) || !target.get("contractId").equals(own.get("contractId"))) {
                throw new Backend.Fail(301, "仅签约人可修改备注名");
            }
            target.addProperty(target.has("kind") ? "name" : "nickName", name);
            return "保存成功";
        });

        // A visitor's password for one day, chosen by the signer.
        b.on(JAVA, "lock/addTempAuth", call -> {
            JsonObject own = own(b, call, call.needLong("contractId"));
            String name = call.need("nickName");
            String pwd = call.need("password");
            String start = call.need("startTime");
            String end = call.need("endTime");
            if (!signer(own)) {
                throw new Backend.Fail(301, "仅签约人可添加访客密码");
            }
            if (!pwd.matches("\\d{6,8}")) {
                throw new Backend.Fail(301, "请输入6-8位数字密码");
            }
            if (!start.regionMatches(0, end, 0, 10) || time(end) <= Math.max(time(start), System.currentTimeMillis())) {
                throw new Backend.Fail(301, "结束时间须晚于开始时间和当前时间，且在同一天");
            }
            addTemp(b, own, name, pwd, call);
            return "添加成功";
        });

        // Opening the door by ID card: the server sends the user's card to the lock, as an order
        // the app polls through the home part's openback; once the lock has taken it, it is one
        // of the auth's accounts (see kind).
        b.on(JAVA, "lock/addIdcard", call -> {
            JsonObject auth = editable(b, call);
            JsonObject user = b.userById(auth.get("userId").getAsString());
            if (user == null || !user.has("identityCard")) {
                throw new Backend.Fail(301, "该用户未实名认证，无法开通身份证开门");
            }
            JsonObject room = find(b, "rooms", "contractId", auth.get("contractId").getAsLong());
            JsonArray orders = HomeRoutes.list(b, "doorOrders");
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(9001 + orders.size()));
            order.add("userId", call.user.get("userId"));
            order.add("device", room.get("seriesNo"));
            order.addProperty("online", room.get("online").getAsInt() == 1);
            order.addProperty("state", "opening");
            order.add("idcardAuthId", auth.get("authId"));
            orders.add(order);
            JsonObject out = new JsonObject();
            out.add("data", order.get("id"));
            return out;
        });

        b.on(JAVA, "lock/getUserLockList", call -> {
            JsonObject own = own(b, call, call.needLong("contractId"));
            long mode = call.needLong("lockMode");
            JsonArray out = new JsonArray();
            for (JsonElement e : HomeRoutes.list(b, "lockManagers")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("contractId").equals(own.get("contractId")) && m.get("lockMode").getAsLong() == mode) {
                    out.add(manager(m, own));
                }
            }
            return out;
        });

        // lockMode 0: a manager password; 1: a relative who opens by the app with the phone.
        b.on(JAVA, "lock/addpwd", call -> {
            JsonObject own = signerOf(b, call, call.needLong("contractId"));
            long mode = call.needLong("lockMode");
            String name = call.need("nickName");
            String pwd = call.param("password");
            String phone = call.param("phone");
            if (mode == 0 ? pwd == null || !pwd.matches("\\d{6,8}") : phone == null || !phone.matches("1\\d{10}")) {
                throw new Backend.Fail(301, mode == 0 ? "请输入6-8位数字密码" : "请输入正确的手机号");
            }
            JsonArray managers = HomeRoutes.list(b, "lockManagers");
            JsonObject m = new JsonObject();
            m.addProperty("lmId", nextId(managers, "lmId"));
            m.add("contractId", own.get("contractId"));
            m.addProperty("lockMode", mode);
            m.addProperty("nickName", name);
            m.addProperty("password", mode == 0 ? pwd : "");
            m.addProperty("phone", mode == 0 ? "" : phone);
            m.addProperty("lockStatus", 1);
            managers.add(m);
            return manager(m, own);
        });

        b.on(JAVA, "lock/operationpwd", call -> {
            JsonObject own = signerOf(b, call, call.needLong("contractId"));
            JsonObject m = get(b, "lockManagers", "lmId", call.needLong("lmId"));
            if (!m.get("contractId").equals(own.get("contractId"))) {
                throw new Backend.Fail(301, "无权操作");
            }
            m.addProperty("lockStatus", call.needLong("lockStatus") == 0 ? 0 : 1);
            return "操作成功";
        });

        b.on(JAVA, "lock/delpwd", call -> {
            JsonObject m = get(b, "lockManagers", "lmId", call.needLong("lmId"));
            signerOf(b, call, m.get("contractId").getAsLong());
            HomeRoutes.list(b, "lockManagers").remove(m);
            return "删除成功";
        });
    }

    static JsonObject find(Backend b, String key, String field, long id) {
        for (JsonElement e : HomeRoutes.list(b, key)) {
            if (e.getAsJsonObject().get(field).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject get(Backend b, String key, String field, long id) {
        JsonObject o = find(b, key, field, id);
        if (o == null) {
            throw new Backend.Fail(301, "该账号不存在");
        }
        return o;
    }

    /** The caller's own right on the lock of the contract. */
    private static JsonObject own(Backend b, Backend.Call call, long contractId) {
        for (JsonElement e : HomeRoutes.list(b, "lockAuths")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("contractId").getAsLong() == contractId && a.get("userId").equals(call.user.get("userId"))) {
                return a;
            }
        }
        throw new Backend.Fail(301, "您没有该门锁的权限");
    }

    private static JsonObject signerOf(Backend b, Backend.Call call, long contractId) {
        JsonObject own = own(b, call, contractId);
        if (!signer(own)) {
            throw new Backend.Fail(301, "仅签约人可操作");
        }
        return own;
    }

    private static boolean signer(JsonObject auth) {
        return auth.get("grade").getAsInt() == 1;
    }

    /** The right authId names, if the caller may change its password: the signer or its owner. */
    private static JsonObject editable(Backend b, Backend.Call call) {
        JsonObject auth = get(b, "lockAuths", "authId", call.needLong("authId"));
        JsonObject own = own(b, call, call.needLong("contractId"));
        if (!auth.get("contractId").equals(own.get("contractId")) || !signer(own) && own != auth) {
            throw new Backend.Fail(301, "无权修改该密码");
        }
        return auth;
    }

    /** The auth's account of one kind ("long", "idcard"), or null. */
    static JsonObject kind(Backend b, long authId, String kind) {
        for (JsonElement e : HomeRoutes.list(b, "doorOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("idcardAuthId") && "opened".equals(order.get("state").getAsString())) {
                JsonObject auth = find(b, "lockAuths", "authId", order.remove("idcardAuthId").getAsLong());
                if (auth != null) {
                    newAccount(b, auth, "idcard", auth.get("nickName").getAsString(), "");
                }
            }
        }
        for (JsonElement e : HomeRoutes.list(b, "lockAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("authId").getAsLong() == authId && kind.equals(a.get("kind").getAsString())) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject entry(Backend b, JsonObject auth) {
        long authId = auth.get("authId").getAsLong();
        JsonObject row = new JsonObject();
        for (String key : new String[]{"authId", "nickName", "phone", "grade"}) {
            row.add(key, auth.get(key));
        }
        row.addProperty("accountId", 0);
        row.addProperty("passwordAuth", kind(b, authId, "long") == null ? 0 : 1);
        row.add("appAuth", auth.get("app"));
        row.addProperty("cardAuth", kind(b, authId, "idcard") == null ? 0 : 1);
        row.addProperty("status", signer(auth) ? 0 : 1);
        row.addProperty("overTimeFlag", 1);
        return row;
    }

    private static JsonObject manager(JsonObject m, JsonObject own) {
        JsonObject out = m.deepCopy();
        out.remove("lockMode");
        out.addProperty("status", signer(own) ? 1 : 0);
        return out;
    }

    private static JsonObject setPassword(Backend b, JsonObject auth, String pwd) {
        JsonObject account = kind(b, auth.get("authId").getAsLong(), "long");
        if (account == null) {
            account = newAccount(b, auth, "long", auth.get("nickName").getAsString(), pwd);
        }
        account.addProperty("pwd", pwd);
        syncRoom(b, auth, pwd);
        JsonObject out = new JsonObject();
        out.add("accountId", account.get("accountId"));
        return out;
    }

    private static JsonObject addTemp(Backend b, JsonObject own, String name, String pwd, Backend.Call call) {
        JsonObject account = newAccount(b, own, "temp", name, pwd);
        account.addProperty("beginTime", call.need("startTime"));
        account.addProperty("endTime", call.need("endTime"));
        JsonObject out = new JsonObject();
        out.add("accountId", account.get("accountId"));
        return out;
    }

    private static JsonObject newAccount(Backend b, JsonObject auth, String kind, String name, String pwd) {
        JsonArray accounts = HomeRoutes.list(b, "lockAccounts");
        JsonObject account = new JsonObject();
        account.addProperty("accountId", nextId(accounts, "accountId"));
        account.add("contractId", auth.get("contractId"));
        account.add("authId", auth.get("authId"));
        account.addProperty("kind", kind);
        account.addProperty("name", name);
        account.addProperty("pwd", pwd);
        accounts.add(account);
        return account;
    }

    private static void removeAuth(Backend b, JsonObject auth) {
        HomeRoutes.list(b, "lockAuths").remove(auth);
        Iterator<JsonElement> it = HomeRoutes.list(b, "lockAccounts").iterator();
        while (it.hasNext()) {
            if (it.next().getAsJsonObject().get("authId").equals(auth.get("authId"))) {
                it.remove();
            }
        }
    }

    /** The signer's own password is the room's door password, shown on the home screen. */
    private static void syncRoom(Backend b, JsonObject auth, String pwd) {
        for (JsonElement e : HomeRoutes.list(b, "rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (room.get("contractId").equals(auth.get("contractId")) && room.get("userId").equals(auth.get("userId"))) {
                room.addProperty("lock_pw", pwd);
            }
        }
        for (JsonElement e : HomeRoutes.list(b, "locks")) {
            if (e.getAsJsonObject().get("authId").equals(auth.get("authId"))) {
                e.getAsJsonObject().addProperty("setPwd", pwd.isEmpty() ? 0 : 1);
            }
        }
    }

    static long nextId(JsonArray items, String field) {
        long max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsLong());
        }
        return max + 1;
    }

    private static boolean over(JsonObject account) {
        return account.has("endTime") && time(account.get("endTime").getAsString()) < System.currentTimeMillis();
    }

    private static long time(String text) {
        try {
            return TIME.parse(text).getTime();
        } catch (ParseException e) {
            throw new Backend.Fail(301, "时间格式错误");
        }
    }
}

package com.fenlanor.mclient.client;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenlanor.mclient.callback.DataCallback;
import com.fenlanor.mclient.client.beans.CallUpInfo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * Stand-in for the door-intercom SDK, which no registry here serves: the client of the host that
 * commands the door machines. No host is reached: the state is kept in memory and each answer is
 * made from what the app sends, then handed over through DataCallback as the host's {"code",
 * "msg", "data"} answer. A host (a test) delivers a pushed message with receive(type, message).
 */
public class ZghlMClient {

    private static final ZghlMClient INSTANCE = new ZghlMClient();
    /** A temp password lasts one day. */
    private static final long TEMP_PASSWORD_SECONDS = 24 * 3600;

    private final Random random = new Random();
    private String phone;
    private boolean connected;
    private String doorPassword = "";
    private String doorPasswordEndDate = "";
    private ZghlMqttListener mqttListener;
    private CallUpInfo callUpInfo;

    public static ZghlMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Connects the message service; once logged in, the listener is told it is connected.
     */
    public static void startService() {
        INSTANCE.connected = INSTANCE.phone != null;
        if (INSTANCE.connected && INSTANCE.mqttListener != null) {
            INSTANCE.mqttListener.onConnectionStateChange(true, "");
        }
    }

    /**
     * The host side: the message connection is lost (as when the network goes away); doors open
     * again once startService has connected it anew.
     */
    public void connectionLost() {
        connected = false;
        if (mqttListener != null) {
            mqttListener.onConnectionStateChange(false, "connection lost");
        }
    }

    /**
     * Logs in with the phone number. The user's door password (8 digits, from the phone number)
     * lasts one year from now, to the minute.
     */
    public void login(String phone, ZghlStateListener listener) {
        if (TextUtils.isEmpty(phone)) {
            answer(listener, 400, "phone is empty", null);
            return;
        }
        this.phone = phone;
        doorPassword = String.format(Locale.US, "%08d", (phone.hashCode() & 0x7fffffff) % 100000000);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        doorPasswordEndDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(end.getTime());
        answer(listener, 200, "login success", phone);
    }

    public void logout() {
        phone = null;
        connected = false;
        doorPassword = "";
        doorPasswordEndDate = "";
    }

    public ZghlMqttListener getMqttListener() {
        return mqttListener;
    }

    public void setMqttListener(ZghlMqttListener mqttListener) {
        this.mqttListener = mqttListener;
    }

    /**
     * Delivers a message pushed by the host. A "callUp" message carries the call as CallUpInfo
     * JSON, which getCallUpInfo then returns.
     */
    public void receive(String type, String message) {
        if ("callUp".equals(type)) {
            callUpInfo = JSON.parseObject(message, CallUpInfo.class);
        }
        if (mqttListener != null) {
            mqttListener.onReceiveMessage(type, message);
        }
    }

    public CallUpInfo getCallUpInfo() {
        return callUpInfo;
    }

    /**
     * The door opens for a logged-in, connected user; the host reports it as "openDoorSuccess"
     * with the door. Without the connection the command goes nowhere.
     */
    public void openDoor(String door) {
        if (connected && mqttListener != null) {
            mqttListener.onReceiveMessage("openDoorSuccess", door);
        }
    }

    /**
     * Rejects the incoming call; no door machine here waits for it.
     */
    public void hangUp(String guid) {
    }

    public String getDoorPassword() {
        return doorPassword;
    }

    /**
     * The door password's end, as "yyyy-MM-dd HH:mm" ("" when logged out).
     */
    public String getDoorPasswordEndDate() {
        return doorPasswordEndDate;
    }

    public void getAllKeys(ZghlStateListener listener) {
        answerLoggedIn(listener, doorPassword);
    }

    public void freshMainData(ZghlStateListener listener) {
        answerLoggedIn(listener, null);
    }

    /**
     * A 6-digit temp password for the room uid, as TempKey JSON: pwd_value and pwd_expired (the
     * expiry in epoch seconds).
     */
    public void getTempPassword(String uid, ZghlStateListener listener) {
        JSONObject key = new JSONObject();
        key.put("pwd_value", String.format(Locale.US, "%06d", random.nextInt(1000000)));
        key.put("pwd_expired", System.currentTimeMillis() / 1000 + TEMP_PASSWORD_SECONDS);
        answerLoggedIn(listener, key.toJSONString());
    }

    private void answerLoggedIn(ZghlStateListener listener, String data) {
        if (phone == null) {
            answer(listener, 401, "not logged in", null);
        } else {
            answer(listener, 200, "ok", data);
        }
    }

    private void answer(ZghlStateListener listener, int code, String msg, String data) {
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        new DataCallback(listener).onSuccess(new Response<String>(200, body.toJSONString(), null));
    }
}

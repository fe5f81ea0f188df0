package com.fenlanor.mclient.client.beans;

/**
 * Stand-in for the door-intercom SDK, which no registry here serves: the host's answer envelope
 * {"code", "msg", "data"}.
 */
public class OkHttpResult {

    public int code;
    public String msg;
    public String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}

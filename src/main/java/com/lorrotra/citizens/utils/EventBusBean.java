package com.lorrotra.citizens.utils;

/**
 * EventBus message: MainActivity passes the intercom's "openDoorSuccess" (code 20001) and
 * "hangUp" (20002) messages to PhoneCallActivity.
 */
public class EventBusBean<T> {
    private int type;
    private int code;
    private T data;

    public EventBusBean(int type, int code, T data) {
        this.type = type;
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}

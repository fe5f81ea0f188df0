package com.lorrotra.citizens.model;

/**
 * What JSInterFace.getAppInfo hands to the web page as JSON.
 */
public class AppInfoBean {

    private String token;
    private String id;
    private String roomName;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}

package com.lorrotra.citizens.model.lock;

/**
 * Answer of rke/getUserRoomUid: the room uid the intercom client asks temp passwords for.
 */
public class SmartGuardRoomUidBean {

    private String uid;

    public String getUid() {
        return uid;
    }
}

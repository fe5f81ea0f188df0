package com.lorrotra.citizens.model.main;

import java.io.Serializable;

/**
 * Answer of a remote unlock: data is the id polled through openback until the door has opened.
 * OpenLockService receives it as an Intent extra.
 */
public class OpenDoorBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String data;

    public String getData() {
        return data;
    }
}

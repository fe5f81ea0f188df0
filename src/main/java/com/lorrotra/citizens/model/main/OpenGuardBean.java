package com.lorrotra.citizens.model.main;

/**
 * Answer of a gate opening: data is the id polled through openback until the gate has opened.
 */
public class OpenGuardBean {

    private String data;

    public String getData() {
        return data;
    }
}

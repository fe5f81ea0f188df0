package com.lorrotra.citizens.model.idcard;

/**
 * Answer of lock/addIdcard: data is the id polled through openback until the card is formatted.
 */
public class IdCardBean {

    private String data;

    public String getData() {
        return data;
    }
}

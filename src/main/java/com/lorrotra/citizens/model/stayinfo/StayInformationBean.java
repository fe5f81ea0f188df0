package com.lorrotra.citizens.model.stayinfo;

/**
 * One key/value row of the stay information list.
 */
public class StayInformationBean {

    private String key;
    private String vaule;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVaule() {
        return vaule;
    }
}

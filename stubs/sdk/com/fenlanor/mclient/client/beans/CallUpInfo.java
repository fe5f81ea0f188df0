package com.fenlanor.mclient.client.beans;

/**
 * Stand-in for the door-intercom SDK, which no registry here serves: a door machine's call, as
 * the "callUp" message carries it in JSON.
 */
public class CallUpInfo {

    public String guid;
    public String mySip;
    public String callSip;
    public String imgUrl;
    public String name;
    public String community;

    public String getGuid() {
        return guid;
    }

    public String getMySip() {
        return mySip;
    }

    public String getCallSip() {
        return callSip;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getCommunity() {
        return community;
    }
}

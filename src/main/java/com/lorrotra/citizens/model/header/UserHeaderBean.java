package com.lorrotra.citizens.model.header;

/**
 * Answer of user/updHead: where the new avatar is served.
 */
public class UserHeaderBean {

    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }
}

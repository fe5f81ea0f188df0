package com.lorrotra.citizens.model.auth;

/**
 * Answer of personAuth/photoAuth; authStatus 0 means the face did not match.
 */
public class PhotoAuthBean {

    private int authStatus;

    public int getAuthStatus() {
        return authStatus;
    }
}

package com.lorrotra.citizens.model.auth;

/**
 * The token that starts a real-person verification (RPVerify.start).
 */
public class AuthTokenBean {

    private String token;

    public String getToken() {
        return token;
    }
}

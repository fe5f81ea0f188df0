package com.lorrotra.citizens.model.login;

/**
 * Answer of the logins. SPreferenceUtil.saveUserInfo stores the ids and tokens; pwd 1 means a
 * login password is already set.
 */
public class LoginBean {

    private String userId;
    private String accessToken;
    private String prefixAccessToken;
    private String phone;
    private int pwd;

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPrefixAccessToken() {
        return prefixAccessToken;
    }

    public String getPhone() {
        return phone;
    }

    public int getPwd() {
        return pwd;
    }
}

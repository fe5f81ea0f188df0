package com.lorrotra.citizens.model.main;

import java.io.Serializable;

/**
 * Answer of user/getUserInfo, cached as JSON under USER_INFO_KEY and passed to UserInfoActivity
 * as AUTH_STATUS_KEY. authFlag 1: real-name verified; haveUserInfo 1: identity filled in.
 */
public class UserBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String phone;
    private String headUrl;
    private String realName;
    private String identityCard;
    private int authFlag;
    private int haveUserInfo;

    public String getPhone() {
        return phone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public int getAuthFlag() {
        return authFlag;
    }

    public int getHaveUserInfo() {
        return haveUserInfo;
    }
}

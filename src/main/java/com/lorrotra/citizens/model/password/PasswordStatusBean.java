package com.lorrotra.citizens.model.password;

import java.io.Serializable;

/**
 * Answer of lock/getLockAccountManage: what one lock account has set up, passed on as
 * OLD_PASSWORD_KEY. For the status and edit flags 0 means not set up or not allowed;
 * overTimeFlag 0: expired.
 */
public class PasswordStatusBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String nickName;
    private String password;
    private String beginTime;
    private String endTime;
    private int overTimeFlag;
    private int cardStatus;
    private int appStatus;
    private int passwordStatus;
    private int edidNickName;
    private int editPassword;

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOverTimeFlag() {
        return overTimeFlag;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }

    public int getEdidNickName() {
        return edidNickName;
    }

    public int getEditPassword() {
        return editPassword;
    }
}

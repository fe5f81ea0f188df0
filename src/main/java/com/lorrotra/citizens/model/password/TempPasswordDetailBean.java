/*
 * Holds one password account's name, validity period, password and effect flag as parsed, with
 * getters only.
 */
package com.lorrotra.citizens.model.password;

/**
 * Answer of lock/getAccountDetails: one password account. lockStatus 0: not in effect.
 */
public class TempPasswordDetailBean {

    private String name;
    private String beginTime;
    private String endTime;
    /**
     * The password comes back as plain text in the answer.
     */
    private String pwd;
    private int lockStatus;

    public String getName() {
        return name;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPwd() {
        return pwd;
    }

    public int getLockStatus() {
        return lockStatus;
    }
}

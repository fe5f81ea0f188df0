/*
 * Describes one row of a lock's manager passwords and relatives. Only lockStatus can be changed
 * after parsing.
 */
package com.lorrotra.citizens.model.password;

/**
 * One manager password or relative of a lock (lock/getUserLockList). lockStatus 0: disabled;
 * status 0: the row cannot be operated.
 */
public class PasswordManagerBean {

    /**
     * A long, unlike the string contract ids of the contract beans.
     */
    private long contractId;
    private int lmId;
    private String nickName;
    private String password;
    private String phone;
    private int status;
    private int lockStatus;

    public long getContractId() {
        return contractId;
    }

    public int getLmId() {
        return lmId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    /**
     * The only setter, so a row's enabled state can be updated in place.
     */
    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }
}

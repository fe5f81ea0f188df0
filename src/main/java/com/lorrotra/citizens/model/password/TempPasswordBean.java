package com.lorrotra.citizens.model.password;

/**
 * Answer of lock/addTempAuthLong: the temporary account that was added.
 */
public class TempPasswordBean {

    private int accountId;

    public int getAccountId() {
        return accountId;
    }
}

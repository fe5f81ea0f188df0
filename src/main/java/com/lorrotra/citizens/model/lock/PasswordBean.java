package com.lorrotra.citizens.model.lock;

/**
 * Answer of lock/updatePwdLong: the password account that was set.
 */
public class PasswordBean {

    private int accountId;

    public int getAccountId() {
        return accountId;
    }
}

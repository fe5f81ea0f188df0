package com.lorrotra.citizens.model.password;

/**
 * One account to delete; lock/delAuth receives a JSON array of them.
 */
public class DeleteAccountBean {

    private int authId;
    private int accountId;

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }
}

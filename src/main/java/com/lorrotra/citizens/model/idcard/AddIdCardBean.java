package com.lorrotra.citizens.model.idcard;

/**
 * Answer of lock/addIdcardLong: the account the added ID card belongs to.
 */
public class AddIdCardBean {

    private int accountId;

    public int getAccountId() {
        return accountId;
    }
}

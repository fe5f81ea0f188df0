package com.lorrotra.citizens.model.contract;

/**
 * Answer of contract/signContract: the id of the bill the signed contract opens, if any.
 */
public class BillIdBean {

    private String billId;

    public String getBillId() {
        return billId;
    }
}

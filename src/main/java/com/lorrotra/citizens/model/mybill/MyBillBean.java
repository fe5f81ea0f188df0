/*
 * Wraps the list of bills that makes up one page of the bill list.
 */
package com.lorrotra.citizens.model.mybill;

import java.util.List;

/**
 * One page of bill/getBillList.
 */
public class MyBillBean {

    private List<MyBillResultBean> list;

    public List<MyBillResultBean> getList() {
        return list;
    }
}

package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.mybill.CcbpayBean;
import com.lorrotra.citizens.model.mybill.MyBillBean;
import com.lorrotra.citizens.model.mybill.MyBillDetailBean;

/**
 * Four pairs: bill list (MyBillBean), bill detail (MyBillDetailBean), ccbpay (CcbpayBean) and
 * contract, whose success carries only a message. Every failure passes an int error and a message.
 */
public interface MyBillView {
    
    void getBillListSuccess(MyBillBean myBillBean);

    void getBillListFailed(int error,String failMessage);
    
    void getBillDetailSuccess(MyBillDetailBean myBillDetailBean);

    void getBillDetailFailed(int error,String failMessage);

    /**
     * The ccbpay result arrives as its own bean, separate from the bill list and bill detail
     * results.
     */
    void ccbpaySuccess(CcbpayBean ccbpayBean);

    void ccbpayFailed(int error,String failMessage);
    
    void contractSuccess(String successMessage);

    void contractFailed(int error,String failMessage);
}

/*
 * Card counterpart of FingerView with the same shape: argument-free success and fail callbacks,
 * BtBindBean data callbacks, and two hardLogin steps that receive a BtBindBean.
 */
package com.lorrotra.citizens.model.gdlock.view;

import com.lorrotra.citizens.model.gdlock.model.BtBindBean;

public interface GDCardLockView {
    public void addCardSuccess();

    public void addCardFail();

    public void addCardData(BtBindBean bean);

    public void deleteCardSuccess();

    public void deleteCardFail();

    void deleteCardData(BtBindBean bean);

    public void hardLoginData(BtBindBean bean);

    public void hardLoginStep2(BtBindBean bean);
}

/*
 * Callback contract for a lock screen: the three success callbacks each hand over a BtBindBean,
 * while btLockFail carries no data.
 */
package com.lorrotra.citizens.model.gdlock.view;

import com.lorrotra.citizens.model.gdlock.model.BtBindBean;

public interface BtLockView {
    public void bindLockSuccess(BtBindBean bean);

    public void btLockPwdSuccess(BtBindBean bean);

    public void btLockKeySuccess(BtBindBean bean);

    public void btLockFail();
}

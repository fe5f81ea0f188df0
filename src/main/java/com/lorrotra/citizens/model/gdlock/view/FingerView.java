/*
 * Callbacks for add and delete flows: success and fail take no arguments, while the data callbacks
 * and both hardLogin steps each receive a BtBindBean.
 */
package com.lorrotra.citizens.model.gdlock.view;

import com.lorrotra.citizens.model.gdlock.model.BtBindBean;

public interface FingerView {
    public void addFingerSuccess();

    public void addFingerFail();

    public void addFingerData(BtBindBean bean);

    public void deleteFingerSuccess();

    public void deleteFingerFail();

    void deleteFingerData(BtBindBean bean);

    public void hardLogin(BtBindBean bean);

    public void hardLoginStep2(BtBindBean bean);
}

/*
 * Declares the IC card server calls (add, delete and add confirmation) plus the two-step hardware
 * binding; each takes a lock series number and answers through a CallBack of BtBindBean, and
 * addCardSuccess also sends a card number.
 */
package com.lorrotra.citizens.model.gdlock.model;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface GdAddCardModel {

    //添加卡
    void addCard(String seriesNo, CallBack<BtBindBean> gdAddCardCallBack);
    //删除卡
    void deleteCard(String seriesNo, CallBack<BtBindBean> gdDeleteCardCallBack);
    //绑定硬件第一次命令
    void bindHard(String seriesNo, CallBack<BtBindBean> gdbindHardCallBack);
    //绑定硬件第二次命令
    void bindHardStepTwo(String seriesNo, String s, CallBack<BtBindBean> gdbindHardTwoCallBack);
    //添加卡成功
    void addCardSuccess(String seriesNo, String card, CallBack<BtBindBean> gdAddCardSuccessCallBack);
}

/*
 * Contract for adding an id card by contractId and authId, answered with an IdCardBean.
 */
package com.lorrotra.citizens.model.idcard;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface IdCardModel {
    void addIdcard(String contractId, String authId,CallBack<IdCardBean> back);
}

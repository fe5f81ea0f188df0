/*
 * Contract for fetching the co-resident list, answered through a callback.
 */
package com.lorrotra.citizens.model.people;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface LivePeopleModel {

    void getCoResidentList(String openRoomInfoBean, CallBack<LivePeopleBean> callBack);
}

/*
 * Result of fetching the co-resident list: a LivePeopleBean on success, or an int error and a
 * message on failure.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.people.LivePeopleBean;

public interface LivePeopleView {
    
    void getCoResidentListSuccess(LivePeopleBean livePeopleBean);

    void getCoResidentListFailed(int error,String failMessage);
}

/*
 * Two pairs: getLivePeopleDetail yields a LivePeopleDetailBean, and addLongAuth succeeds with only
 * a message; each failure passes an int code and a message.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.people.LivePeopleDetailBean;

public interface LongAuthView {

    void getLivePeopleDetailSuccess(LivePeopleDetailBean livePeopleDetailBean);

    void getLivePeopleDetailFailed(int code, String message);

    void addLongAuthSuccess(String message);

    void addLongAuthFailed(int code, String message);
}

package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.lock.SmartGuardRoomUidBean;

/**
 * Receives the user's SmartGuardRoomUidBean, or an error code and message.
 */
public interface SmartGuardRoomUidView {

    void getUserRoomUidSuccess(SmartGuardRoomUidBean smartGuardRoomUidBean);

    void getUserRoomUidFailed(int error,String failMessage);
}

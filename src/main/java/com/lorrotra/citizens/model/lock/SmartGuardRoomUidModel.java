/*
 * Declares a callback-based room uid lookup for one buildId.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface SmartGuardRoomUidModel {
    void getUserRoomUid(int buildId,CallBack<SmartGuardRoomUidBean> callback);
}

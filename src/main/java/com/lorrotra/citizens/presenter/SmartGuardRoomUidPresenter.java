/*
 * Looks up a SmartGuardRoomUidBean for a userId through a SmartGuardRoomUidModelImpl. It reports
 * the bean, or the ApiException's code and message, to the view given in the constructor.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.SmartGuardRoomUidBean;
import com.lorrotra.citizens.model.lock.SmartGuardRoomUidModel;
import com.lorrotra.citizens.model.lock.SmartGuardRoomUidModelImpl;
import com.lorrotra.citizens.ui.view.SmartGuardRoomUidView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class SmartGuardRoomUidPresenter {

    /**
     * Set only in the constructor.
     */
    private SmartGuardRoomUidView mView;

    private SmartGuardRoomUidModel mModel;


    public SmartGuardRoomUidPresenter(SmartGuardRoomUidView view) {
        this.mView = view;
        mModel = new SmartGuardRoomUidModelImpl();
    }

    /**
     * userId is an int forwarded unchecked, so zero or negative values reach the model as they
     * are.
     */
    public void getUserRoomUid(int userId) {
        mModel.getUserRoomUid(userId, new CallBack<SmartGuardRoomUidBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getUserRoomUidFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardRoomUidBean smartGuardRoomUidBean) {
                if (mView != null) {
                    mView.getUserRoomUidSuccess(smartGuardRoomUidBean);
                }
            }

            // Empty, like onStart, so the view receives no signal at the start or end of the
            // lookup.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }

}

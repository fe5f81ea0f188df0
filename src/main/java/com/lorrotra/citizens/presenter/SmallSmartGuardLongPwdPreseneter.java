/*
 * Sends a passwordId to a SmallSmartGuardLongPwdModelImpl and reports the resulting
 * SmartGuardPasswordDetailBean to a SmartGuardPasswordDetailView. It reuses that view's
 * getSmartGuardPasswordDetail success and failure methods. A view shared with
 * SmartGuardPasswordDetailPresenter therefore cannot tell which of the two requests a callback
 * answers.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.SmallSmartGuardLongPwdModel;
import com.lorrotra.citizens.model.lock.SmallSmartGuardLongPwdModelImpl;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.ui.view.SmartGuardPasswordDetailView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class SmallSmartGuardLongPwdPreseneter {
    /**
     * The same view type that SmartGuardPasswordDetailPresenter drives, set only in the
     * constructor.
     */
    private SmartGuardPasswordDetailView mView;

    private SmallSmartGuardLongPwdModel mModel;


    public SmallSmartGuardLongPwdPreseneter(SmartGuardPasswordDetailView view) {
        this.mView = view;
        this.mModel = new SmallSmartGuardLongPwdModelImpl();
    }

    /**
     * passwordId is passed as given with no range check, and a failure arrives as the
     * ApiException's code and message.
     */
    public void setSmallSmartGuardLongPwd(int passwordId) {
        mModel.setSmallSmartGuardLongPwd(passwordId, new CallBack<SmartGuardPasswordDetailBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getSmartGuardPasswordDetailFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardPasswordDetailBean smartGuardPasswordDetailBean) {
                if (mView != null) {
                    mView.getSmartGuardPasswordDetailSuccess(smartGuardPasswordDetailBean);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }
}

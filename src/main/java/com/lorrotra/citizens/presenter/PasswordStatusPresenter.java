/*
 * Asks a PasswordStatusModelImpl for a PasswordStatusBean keyed by two ids, muid and uid, and
 * relays the result to the view. Failures reach the view as the ApiException's code and message,
 * and success arrives as the bean itself. Start and completion are not reported.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.password.PasswordStatusBean;
import com.lorrotra.citizens.model.password.PasswordStatusModel;
import com.lorrotra.citizens.model.password.PasswordStatusModelImpl;
import com.lorrotra.citizens.ui.view.PasswordStatusView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class PasswordStatusPresenter {

    private PasswordStatusView mView;

    private PasswordStatusModel mModel;

    public PasswordStatusPresenter(PasswordStatusView view) {
        this.mView = view;
        this.mModel = new PasswordStatusModelImpl();
    }


    /**
     * muid and uid are both Strings and reach the model in this order, so swapping them still
     * compiles, and neither is checked here.
     */
    public void getLockAccountManage(String muid,String uid) {
        mModel.getLockAccountManage(muid, uid, new CallBack<PasswordStatusBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getLockAccountManageFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(PasswordStatusBean passwordStatusBean) {
                if (mView != null) {
                    mView.getLockAccountManageSuccess(passwordStatusBean);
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

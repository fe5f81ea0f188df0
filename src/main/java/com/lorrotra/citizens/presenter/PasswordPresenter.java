/*
 * Changes a lock password by passing the authorization id, the type codes, the report data and the
 * new password to PasswordModelImpl. The callback sends the PasswordBean, or the error code and
 * message, to PasswordView, and only when the view is not null.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.PasswordBean;
import com.lorrotra.citizens.model.lock.PasswordModel;
import com.lorrotra.citizens.model.lock.PasswordModelImpl;
import com.lorrotra.citizens.ui.view.PasswordView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

/**
 * 功能描述：PasswordPresenter
 */
public class PasswordPresenter {
    private PasswordView mView;
    /**
     * This field is typed as the PasswordModel interface and is always set to PasswordModelImpl in
     * the constructor.
     */
    private PasswordModel mModel;

    public PasswordPresenter(PasswordView view) {
        mView = view;
        mModel = new PasswordModelImpl();
    }

    /**
     * Function:修改密码
     */
    public void updatePwdLong(String authId, int type, int operateType, String reportData, String pwd) {
        // reportData and pwd are both Strings, so swapping them would compile.
        mModel.updatePwdLong(authId, type, operateType, reportData, pwd, new CallBack<PasswordBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            // A failure goes to updatePwdLongFailed with the code and message, and nothing is
            // retried here.
            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.updatePwdLongFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(PasswordBean passWordBean) {
                if (null != mView) {
                    mView.updatePwdLongSuccess(passWordBean);
                }
            }
        });
    }
}

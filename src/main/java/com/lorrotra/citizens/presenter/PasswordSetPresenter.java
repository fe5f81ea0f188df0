/*
 * Passes a new password to a PasswordSetModelImpl built in the constructor and reports the model's
 * answer to the view. Failures reach the view as the ApiException's code and message, and success
 * arrives as the returned String.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.password.PasswordSetModel;
import com.lorrotra.citizens.model.password.PasswordSetModelImpl;
import com.lorrotra.citizens.ui.view.PasswordSetModelView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class PasswordSetPresenter {

    /**
     * Set only in the constructor, so the null checks below skip reporting only when a null view
     * was passed.
     */
    private PasswordSetModelView mView;
    private PasswordSetModel mModel;

    public PasswordSetPresenter(PasswordSetModelView view) {
        this.mView = view;
        this.mModel = new PasswordSetModelImpl();
    }

    public void addPwd(String newPwd) {
        mModel.addPwd(newPwd, new CallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.psswordSetFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.psswordSetSuccess(s);
                }
            }

            // Left empty, so the view learns of neither the start nor the end of the request.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }
}

/*
 * Submits a password change identified by an auth id and a contract id, and reports the model's
 * answer to the view. Failures reach the view as the exception's code and message, and a success
 * as the returned string. The callback's start and completion hooks do nothing.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.password.UpdatePasswordModel;
import com.lorrotra.citizens.model.password.UpdatePasswordModelImpl;
import com.lorrotra.citizens.ui.view.UpdatePasswordView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class UpdatePasswordPresenter {
    private UpdatePasswordView mView;
    private UpdatePasswordModel mModel;

    public UpdatePasswordPresenter(UpdatePasswordView view) {
        this.mView = view;
        mModel = new UpdatePasswordModelImpl();
    }

    /**
     * password and oldPassword are both forwarded unchecked. Whether they differ is not tested in
     * this class.
     */
    public void updatePassword(String authId, String contractId, String password, String oldPassword) {
        mModel.updatePassword(authId, contractId, password, oldPassword, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                // mView is assigned only in the constructor, so this check skips the call only
                // when the view given there was null.
                if (mView != null) {
                    mView.updatePasswordFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.updatePasswordSuccess(s);
                }
            }
        });
    }

}

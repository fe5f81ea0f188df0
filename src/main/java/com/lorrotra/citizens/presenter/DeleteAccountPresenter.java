/*
 * Sends an account deletion request for a user id to the model and reports the result to the view.
 * The model field has the concrete implementation type rather than an interface, and each
 * presenter creates its own. Only the error and success events reach the view.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.password.DeleteAccountModelImpl;
import com.lorrotra.citizens.ui.view.DeleteAccountView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class DeleteAccountPresenter {
    private DeleteAccountView mView;
    private DeleteAccountModelImpl mModel;

    public DeleteAccountPresenter(DeleteAccountView mView) {
        this.mView = mView;
        this.mModel = new DeleteAccountModelImpl();
    }

    public void deleteAccount(long userId) {
        // userId is a long passed straight through without a range check. On success the view
        // receives the model's result string unchanged.
        mModel.deleteAccount(userId, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // The failure path hands over the ApiException's code and message. With a null
                // view the outcome is dropped.
                if (mView != null) {
                    mView.deleteAccountFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.deleteAccountSuccess(result);
                }
            }
        });
    }
}

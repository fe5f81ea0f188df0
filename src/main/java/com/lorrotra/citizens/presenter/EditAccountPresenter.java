/*
 * Sends a nickname change for an account within a contract to the model and reports the result to
 * the view. One view is fixed at construction, and the presenter creates its own model.
 * updateNickName passes all four strings through and maps the callback's error and success events
 * to the view's failure and success methods.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.account.EditAccountModel;
import com.lorrotra.citizens.model.account.EditAccountModelImpl;
import com.lorrotra.citizens.ui.view.EditAccountView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class EditAccountPresenter {
    private EditAccountView mView;
    private EditAccountModel mModel;

    public EditAccountPresenter(EditAccountView mView) {
        this.mView = mView;
        this.mModel = new EditAccountModelImpl();
    }

    /**
     * contractId and accountId arrive as strings and are forwarded unparsed. Empty or null values
     * are not rejected here.
     */
    public void updateNickName(String authId, String nickName, String contractId, String accountId) {
        // authId and nickName are likewise forwarded unchanged. Only onError and onSuccess have
        // bodies.
        mModel.updateNickName(authId, nickName, contractId, accountId, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // The view receives the numeric code and message taken from the ApiException.
                    mView.updateNickNameFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    // The result string from the model goes to the view without any parsing.
                    mView.updateNickNameSuccess(result);
                }
            }
        });
    }
}

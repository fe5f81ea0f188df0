/*
 * Sends a new header value for the user to the model and passes the outcome to the view. On
 * success the view receives the UserHeaderBean as returned, and on failure it receives the error
 * code and message.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.header.UserHeaderBean;
import com.lorrotra.citizens.model.header.UserHeaderModel;
import com.lorrotra.citizens.model.header.UserHeaderModelImpl;
import com.lorrotra.citizens.ui.view.UserHeaderView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class UserHeaderPresenter {
    private UserHeaderView mView;
    private UserHeaderModel model;

    public UserHeaderPresenter(UserHeaderView view){
        this.mView = view;
        model = new UserHeaderModelImpl();
    }

    public void updHead(String header){
        // header is forwarded unchanged, so its format, and what an empty or null value does,
        // depend on the model.
        model.updHead(header, new CallBack<UserHeaderBean>() {
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {}

            @Override
            public void onError(ApiException e) {
                if(mView != null){
                    mView.updateHeaderFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(UserHeaderBean userHeaderBean) {
                if(mView != null){
                    mView.updateHeaderSuccess(userHeaderBean);
                }
            }
        });
    }
}

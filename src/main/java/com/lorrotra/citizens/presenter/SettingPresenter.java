/*
 * Asks a SettingModelImpl to log out and reports the result to the view. Success delivers a
 * String, and failure delivers the ApiException's code and message.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.setting.SettingModel;
import com.lorrotra.citizens.model.setting.SettingModelImpl;
import com.lorrotra.citizens.ui.view.SettingView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class SettingPresenter {
    private SettingView mView;
    private SettingModel mModel;

    public SettingPresenter(SettingView view) {
        this.mView = view;
        mModel = new SettingModelImpl();
    }


    /**
     * Takes no arguments and keeps no local state, so each call sends a separate request with no
     * guard against overlap.
     */
    public void doLoginOut() {
        mModel.doLoginOut(new CallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.doLoginOutFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.doLoginOutSuccess(s);
                }
            }

            // Empty, so the view is not told when the request ends.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }
}

/*
 * Fetches a List of SmartGuardBean from a SmartGuardModelImpl, with no arguments. It hands the
 * List to the view, or the ApiException's code and message on failure.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.SmartGuardBean;
import com.lorrotra.citizens.model.lock.SmartGuardModel;
import com.lorrotra.citizens.model.lock.SmartGuardModelImpl;
import com.lorrotra.citizens.ui.view.SmartGuardView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

import java.util.List;

public class SmartGuardPresenter {

    /**
     * Set only in the constructor, so the null check matters only for a null view.
     */
    private SmartGuardView mView;
    private SmartGuardModel mModel;

    public SmartGuardPresenter(SmartGuardView view) {
        this.mView = view;
        mModel = new SmartGuardModelImpl();
    }


    /**
     * The List reference goes to the view as received, and nothing here copies it, sorts it or
     * checks whether it is empty.
     */
    public void getRkeList() {
        mModel.getRkeList(new CallBack<List<SmartGuardBean>>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getRkeListFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<SmartGuardBean> smartGuardBeen) {
                if (mView != null) {
                    mView.getRkeListSuccess(smartGuardBeen);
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

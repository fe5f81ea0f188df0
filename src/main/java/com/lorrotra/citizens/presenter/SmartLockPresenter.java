/*
 * Fetches the smart lock list for a room through a model the presenter builds itself, then hands
 * the outcome to the view given at construction. A failure reaches the view as the exception's
 * code and message, and a success as the list exactly as received.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.SmartLockBean;
import com.lorrotra.citizens.model.lock.SmartLockModel;
import com.lorrotra.citizens.model.lock.SmartLockModelImpl;
import com.lorrotra.citizens.ui.view.SmartLockView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

import java.util.List;

public class SmartLockPresenter {
    private SmartLockView   mView;
    private SmartLockModel  mModel;

    public SmartLockPresenter(SmartLockView view){
        this.mView = view;
        // The model is created here rather than passed in, so each presenter instance works with
        // its own SmartLockModelImpl.
        mModel = new SmartLockModelImpl();
    }

    public void getIntelligentLockList(int roomId){
        mModel.getIntelligentLockList(roomId, new CallBack<List<SmartLockBean>>() {
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {}

            @Override
            public void onError(ApiException e) {
                if(mView != null){
                    mView.getIntelligentLockListFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<SmartLockBean> intelligentDoors) {
                if(mView != null){
                    mView.getIntelligentLockListSuccess(intelligentDoors);
                }
            }
        });
    }
}

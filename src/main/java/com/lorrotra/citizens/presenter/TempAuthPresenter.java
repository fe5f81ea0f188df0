/*
 * Sends a request to add a temporary authorization and reports the model's reply to the view. The
 * five string arguments are passed through as given, and the string returned on success is handed
 * to the view without being read here.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.auth.TempAuthModel;
import com.lorrotra.citizens.model.auth.TempAuthModelImpl;
import com.lorrotra.citizens.ui.view.TempAuthView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class TempAuthPresenter {
    private TempAuthView mView;
    private TempAuthModel mModel;

    public TempAuthPresenter(TempAuthView view){
        this.mView = view;
        mModel = new TempAuthModelImpl();
    }

    public void addTempAuth(String contractId,String pwd,String startTime,String endTime,String nickName){
        mModel.addTempAuth(contractId, pwd, startTime, endTime, nickName, new CallBack<String>() {
            // onStart and onCompleted are left empty, so the view learns only of success or
            // failure.
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if(mView != null){
                    mView.addTempAuthFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if(mView != null){
                    mView.addTempAuthSuccess(s);
                }
            }
        });
    }
}

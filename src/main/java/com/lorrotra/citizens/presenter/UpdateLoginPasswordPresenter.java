/*
 * Drives a two-step login password change: updatePwdCode asks the model for a verification code,
 * and resetPwd submits that code with the new password. The presenter neither holds the code nor
 * checks that updatePwdCode ran before resetPwd. The caller must therefore supply the code it
 * obtained, and each step reports to its own pair of view methods.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.login.UpdateLoginPasswordModel;
import com.lorrotra.citizens.model.login.UpdateLoginPasswordModelImpl;
import com.lorrotra.citizens.ui.view.UpdateLoginPasswordView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class UpdateLoginPasswordPresenter {
    private UpdateLoginPasswordView mView;
    private UpdateLoginPasswordModel mModel;

    public UpdateLoginPasswordPresenter(UpdateLoginPasswordView view){
        this.mView = view;
        mModel = new UpdateLoginPasswordModelImpl();
    }

    /**
     * This takes no arguments, so the model decides where the code goes. The success string is
     * passed to the view unread.
     */
    public void updatePwdCode(){
        mModel.updatePwdCode(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if(mView != null){
                    mView.updatePwdCodeFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if(mView != null){
                    mView.updatePwdCodeSuccess(s);
                }
            }
        });
    }

    /**
     * code and newPassword go to the model unchecked, so an empty or null value reaches it as is.
     */
    public void resetPwd(String code,String newPassword){
        mModel.resetPwd(code, newPassword, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if(mView != null){
                    mView.resetPwdFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if(mView != null){
                    mView.resetPwdSuccess(s);
                }
            }
        });
    }
}

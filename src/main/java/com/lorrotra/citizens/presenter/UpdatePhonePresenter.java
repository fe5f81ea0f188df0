/*
 * Changes the account phone number in two requests: updPhoneCode asks for a verification code for
 * a phone number, and updatePhone sends the code together with the number. Nothing is kept between
 * the calls, so the caller passes the number again to updatePhone. Each step reports through its
 * own pair of view methods.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.phone.UpdatePhoneBean;
import com.lorrotra.citizens.model.phone.UpdatePhoneModel;
import com.lorrotra.citizens.model.phone.UpdatePhoneModelImpl;
import com.lorrotra.citizens.ui.view.UpdatePhoneView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class UpdatePhonePresenter {
    private UpdatePhoneView mView;
    private UpdatePhoneModel mModel;

    public UpdatePhonePresenter(UpdatePhoneView view)
    {
        this.mView = view;
        mModel = new UpdatePhoneModelImpl();
    }

    /**
     * Success and failure here go to the view's updatePhoneCode methods, not the updatePhone ones,
     * so the view can tell the two steps apart.
     */
    public void updPhoneCode(String phone){
        mModel.updPhoneCode(phone, new CallBack<String>() {
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {}

            @Override
            public void onError(ApiException e) {
                if(mView != null){
                    mView.updatePhoneCodeFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if(mView != null){
                    mView.updatePhoneCodeSuccess(s);
                }
            }
        });
    }

    /**
     * Unlike the code request, a success here yields an UpdatePhoneBean rather than a plain
     * string.
     */
    public void updatePhone(String code,String phone){
        mModel.updatePhone(code, phone, new CallBack<UpdatePhoneBean>() {
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {}

            @Override
            public void onError(ApiException e) {
                if(mView != null){
                    mView.updatePhoneFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(UpdatePhoneBean updatePhoneBean) {
                if(mView != null){
                    mView.updatePhoneSuccess(updatePhoneBean);
                }
            }
        });
    }
}

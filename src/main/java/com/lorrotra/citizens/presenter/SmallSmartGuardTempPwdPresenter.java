package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.SmallSmartGuardTempPwdModel;
import com.lorrotra.citizens.model.lock.SmallSmartGuardTempPwdModelImpl;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.ui.view.SmallSmartGuardTempPwdView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class SmallSmartGuardTempPwdPresenter {

    private SmallSmartGuardTempPwdView mView;
    private SmallSmartGuardTempPwdModel mModel;

    public SmallSmartGuardTempPwdPresenter(SmallSmartGuardTempPwdView view) {
        this.mView = view;
        mModel = new SmallSmartGuardTempPwdModelImpl();
    }

    /**
     * password, fromTime and toTime are Strings forwarded in this order without parsing. Neither
     * their format nor whether fromTime comes before toTime is checked here.
     */
    public void addTempPwd(int doorLogId, String password, String fromTime, String toTime) {
        mModel.addTempPwd(doorLogId, password, fromTime, toTime, new CallBack<SmartGuardPasswordDetailBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.addTempPwdFailed(e.getCode(), e.getMessage());
                }
            }

            // Success delivers a SmartGuardPasswordDetailBean, the same type the password-detail
            // lookup returns.
            @Override
            public void onSuccess(SmartGuardPasswordDetailBean smartGuardTempPwdBean) {
                if (mView != null) {
                    mView.addTempPwdSuccess(smartGuardTempPwdBean);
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

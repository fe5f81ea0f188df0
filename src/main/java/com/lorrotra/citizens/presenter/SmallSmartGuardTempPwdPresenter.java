/*
 * Creates a temporary password for the given rkeId through a SmallSmartGuardTempPwdModelImpl and
 * reports the outcome to the view. Success delivers a SmartGuardPasswordDetailBean, the same bean
 * type the password detail presenters return. Failure delivers the ApiException's code and
 * message.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.SmallSmartGuardTempPwdModel;
import com.lorrotra.citizens.model.lock.SmallSmartGuardTempPwdModelImpl;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.ui.view.SmallSmartGuardTempPwdView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class SmallSmartGuardTempPwdPresenter {

    /**
     * Set only in the constructor, so the null checks skip reporting only when a null view was
     * passed.
     */
    private SmallSmartGuardTempPwdView mView;
    private SmallSmartGuardTempPwdModel mModel;

    public SmallSmartGuardTempPwdPresenter(SmallSmartGuardTempPwdView view) {
        this.mView = view;
        mModel = new SmallSmartGuardTempPwdModelImpl();
    }

    /**
     * nickName, beginTime and endTime are Strings forwarded in this order without parsing. Neither
     * their format nor whether beginTime comes before endTime is checked here.
     */
    public void addTempPwd(int rkeId, String nickName, String beginTime, String endTime) {
        // rkeId is an int forwarded unchecked, ahead of the three Strings.
        mModel.addTempPwd(rkeId, nickName, beginTime, endTime, new CallBack<SmartGuardPasswordDetailBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.addTempPwdFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardPasswordDetailBean smartGuardTempPwdBean) {
                if (mView != null) {
                    mView.addTempPwdSuccess(smartGuardTempPwdBean);
                }
            }

            // Empty, so the view sees neither the start nor the end of the request.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }


}

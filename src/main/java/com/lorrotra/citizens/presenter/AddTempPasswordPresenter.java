/*
 * Serves the temporary-password screen with two requests. One creates a long-term temporary
 * authorisation for a contract, covering a start and end time and carrying a nickname. The other
 * loads one account's details. Each forwards to AddTempPasswordModelImpl and turns the callback
 * into a call on AddTempPasswordView: success with the bean, or failure with the ApiException code
 * and message.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.password.AddTempPasswordModel;
import com.lorrotra.citizens.model.password.AddTempPasswordModelImpl;
import com.lorrotra.citizens.model.password.TempPasswordBean;
import com.lorrotra.citizens.model.password.TempPasswordDetailBean;
import com.lorrotra.citizens.ui.view.AddTempPasswordView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class AddTempPasswordPresenter {

    private AddTempPasswordView mView;
    private AddTempPasswordModel mModel;

    public AddTempPasswordPresenter(AddTempPasswordView mView) {
        this.mView = mView;
        // Created here rather than passed in, so both requests share this single model instance.
        mModel = new AddTempPasswordModelImpl();
    }

    /** 新增临时密码-长期 */
    public void addTempAuthLong(String contractId, String startTime, String endTime, String nickName) {
        // endTime and nickName are strings passed on without any check here; empty or
        // malformed values reach the request as they are.
        mModel.addTempAuthLong(contractId, startTime, endTime, nickName, new CallBack<TempPasswordBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                // Skipped entirely when the view given to the constructor was null.
                if (mView != null) {
                    mView.addTempAuthLongFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(TempPasswordBean bean) {
                // The TempPasswordBean is handed over exactly as the model returned it.
                if (mView != null) {
                    mView.addTempAuthLongSuccess(bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** 获取账号详情 */
    public void getAccountDetails(String accountId) {
        // The account ID is forwarded as given, and the detail bean goes to
        // getAccountDetailsSuccess unchanged.
        mModel.getAccountDetails(accountId, new CallBack<TempPasswordDetailBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getAccountDetailsFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(TempPasswordDetailBean bean) {
                if (mView != null) {
                    mView.getAccountDetailsSuccess(bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}

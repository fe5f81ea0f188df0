/*
 * Drives the ID-card screen with two requests. One registers a long-term ID card for a contract
 * and an authorisation, and the other fetches the pass information for an ID. Each request reports
 * back to AddIdCardView through its own pair of success and failure methods. The model is created
 * in the constructor, and onStart and onCompleted are left empty.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.idcard.AddIdCardBean;
import com.lorrotra.citizens.model.idcard.AddIdCardModel;
import com.lorrotra.citizens.model.idcard.AddIdCardModelImpl;
import com.lorrotra.citizens.model.lock.BluetoothPasswordBean;
import com.lorrotra.citizens.ui.view.AddIdCardView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class AddIdCardPresenter {

    private AddIdCardView mView;
    private AddIdCardModel mModel;

    public AddIdCardPresenter(AddIdCardView mView) {
        this.mView = mView;
        // The model is fixed at construction, so this presenter cannot use a different model
        // without changing this line.
        mModel = new AddIdCardModelImpl();
    }

    /** 添加身份证-长期 */
    public void addIdcardLong(String contractId, String authId, int operateType, String reportData) {
        // All four arguments pass through unchanged; operateType and the IDs are not checked here.
        mModel.addIdcardLong(contractId, authId, operateType, reportData, new CallBack<AddIdCardBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                // Only the numeric code and the message from the ApiException reach the view; the
                // exception itself is not passed on.
                if (mView != null) {
                    mView.addIdcardLongFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AddIdCardBean bean) {
                if (mView != null) {
                    mView.addIdcardLongSuccess(bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** 获取身份证通行信息 */
    public void getAddIdcardMessage(String id) {
        // The result arrives as a BluetoothPasswordBean from the lock model package and goes to
        // the view unchanged.
        mModel.getAddIdcardMessage(id, new CallBack<BluetoothPasswordBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getAddIdcardMessageFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(BluetoothPasswordBean bean) {
                if (mView != null) {
                    mView.getAddIdcardMessageSuccess(bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}

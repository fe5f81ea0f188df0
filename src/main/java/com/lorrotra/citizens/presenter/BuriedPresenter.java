/*
 * Records a data event. dataRecord sends an app ID and an integer event type through
 * BuriedModelImpl, then reports the String result, or the error code and message, to BuriedView.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.buried.BuriedModel;
import com.lorrotra.citizens.model.buried.BuriedModelImpl;
import com.lorrotra.citizens.ui.view.BuriedView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class BuriedPresenter {

    private BuriedView mView;
    private BuriedModel mModel;

    public BuriedPresenter(BuriedView mView) {
        this.mView = mView;
        mModel = new BuriedModelImpl();
    }

    /** 数据记录 */
    public void dataRecord(String appId, int buriedType) {
        // buriedType is passed through without a range check, so any int reaches the model.
        mModel.dataRecord(appId, buriedType, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                // With a null view the failure is dropped without notice.
                if (mView != null) {
                    mView.dataRecordFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.dataRecordSuccess(s);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}

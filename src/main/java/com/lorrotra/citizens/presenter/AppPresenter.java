/*
 * Fetches the latest app version for AppView. getAppVersion asks AppModelImpl for the record, then
 * passes either the AppVersionBean or the ApiException code and message back to the view.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.version.AppModel;
import com.lorrotra.citizens.model.version.AppModelImpl;
import com.lorrotra.citizens.model.version.AppVersionBean;
import com.lorrotra.citizens.ui.view.AppView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class AppPresenter {

    private AppView mView;
    private AppModel mModel;

    public AppPresenter(AppView mView) {
        this.mView = mView;
        mModel = new AppModelImpl();
    }

    /** 获取App最新版本 */
    public void getAppVersion() {
        mModel.getAppVersion(new CallBack<AppVersionBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                // With a null view the result is discarded, and no retry is attempted.
                if (mView != null) {
                    mView.getAppVersionFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AppVersionBean bean) {
                // No comparison with the installed version happens here; the bean is passed
                // through untouched.
                if (mView != null) {
                    mView.getAppVersionSuccess(bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}

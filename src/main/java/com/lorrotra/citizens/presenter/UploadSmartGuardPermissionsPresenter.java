/*
 * Uploads an access permission for a smart guard device and shows the returned detail to the view.
 * The single method forwards its arguments to a model the constructor creates. Its callback turns
 * a failure into the exception's code and message, and a success into a
 * SmartGuardPasswordDetailBean.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.model.lock.UploadSmartGuardPermissionsModel;
import com.lorrotra.citizens.model.lock.UploadSmartGuardPermissionsModelImpl;
import com.lorrotra.citizens.ui.view.UploadSmartGuardPermissionsView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class UploadSmartGuardPermissionsPresenter {
    private UploadSmartGuardPermissionsView mView;
    private UploadSmartGuardPermissionsModel mModel;

    public UploadSmartGuardPermissionsPresenter(UploadSmartGuardPermissionsView view){
        this.mView = view;
        mModel = new UploadSmartGuardPermissionsModelImpl();
    }

    /**
     * All six values go to the model as given. lockMode, pwd and the times are neither checked nor
     * converted here, so their format is whatever the model expects.
     */
    public void uploadPermissions(int rkeId,int lockMode,String pwd,String beginTime,String endTime,String nickName){
        // Each call creates its own callback object, so results of separate calls are reported to
        // the view one by one and never merged.
        mModel.uploadPermissions(rkeId, lockMode, pwd, beginTime, endTime, nickName, new CallBack<SmartGuardPasswordDetailBean>() {
            // onStart and onCompleted are empty, so the view is told nothing before the request or
            // after either outcome.
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {}

            @Override
            public void onError(ApiException e) {
                if(mView != null){
                    mView.uploadPermissionsFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardPasswordDetailBean smartGuardPasswordDetailBean) {
                if(mView != null){
                    mView.uploadPermissionsSuccess(smartGuardPasswordDetailBean);
                }
            }
        });
    }
}

/*
 * Hands a path to a PhotoAuthModelImpl and reports the resulting PhotoAuthBean, or the
 * ApiException's code and message, to the view given in the constructor.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.auth.PhotoAuthBean;
import com.lorrotra.citizens.model.auth.PhotoAuthModel;
import com.lorrotra.citizens.model.auth.PhotoAuthModelImpl;
import com.lorrotra.citizens.ui.view.PhotoAuthView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class PhotoAuthPresenter {

    private PhotoAuthView mView;
    private PhotoAuthModel mModel;

    public PhotoAuthPresenter(PhotoAuthView view) {
        this.mView = view;
        this.mModel = new PhotoAuthModelImpl();
    }

    /**
     * inputPath is forwarded as given, with no check here that it names a file.
     */
    public void photoAuth(String inputPath) {
        mModel.photoAuth(inputPath, new CallBack<PhotoAuthBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.photoAuthFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(PhotoAuthBean photoAuthBean) {
                if (mView != null) {
                    mView.photoAuthSuccess(photoAuthBean);
                }
            }

            // Empty, so the view gets no signal when the request starts or ends.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }
}

/*
 * Asks the model for the details needed to delete an ID card entry under a contract, and forwards
 * the reply or the failure to the view. The constructor binds one view and creates a model. The
 * single request method wraps the view in a callback whose error and success branches call the
 * matching pair of view methods. Start and completion events are left empty.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.DeleteIDCardBlueToothBean;
import com.lorrotra.citizens.model.lock.DeleteIDCardBlueToothModel;
import com.lorrotra.citizens.model.lock.DeleteIDCardBlueToothModelImpl;
import com.lorrotra.citizens.ui.view.DeleteIDCardBlueToothView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class DeleteIDCardBlueToothPresenter {
    private DeleteIDCardBlueToothView mView;
    private DeleteIDCardBlueToothModel mModel;

    public DeleteIDCardBlueToothPresenter(DeleteIDCardBlueToothView mView) {
        this.mView = mView;
        this.mModel = new DeleteIDCardBlueToothModelImpl();
    }

    /**
     * type and delId are plain ints passed through as given. This class neither validates nor
     * maps them.
     */
    public void getDelAuthMessage(String contractId, int type, int delId) {
        // The anonymous callback captures this presenter and reads mView only when the model calls
        // back, not when the request is made.
        mModel.getDelAuthMessage(contractId, type, delId, new CallBack<DeleteIDCardBlueToothBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // Only the error code and message go to the view. The exception object itself
                    // is not passed on.
                    mView.getDelAuthMessageFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(DeleteIDCardBlueToothBean deleteIDCardBlueToothBean) {
                if (mView != null) {
                    // The DeleteIDCardBlueToothBean from the model is handed over as it arrives.
                    mView.getDelAuthMessageSuccess(deleteIDCardBlueToothBean);
                }
            }
        });
    }
}

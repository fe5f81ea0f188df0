/*
 * Requests the co-resident list for a user from the model and delivers the LivePeopleBean or the
 * error to the view. The constructor stores the view and creates the model. getCoResidentList
 * wires the callback's error and success events to the view and ignores the start and completion
 * events.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.people.LivePeopleBean;
import com.lorrotra.citizens.model.people.LivePeopleModel;
import com.lorrotra.citizens.model.people.LivePeopleModelImpl;
import com.lorrotra.citizens.ui.view.LivePeopleView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class LivePeoplePresenter {
    private LivePeopleView mView;
    private LivePeopleModel mModel;

    public LivePeoplePresenter(LivePeopleView mView) {
        this.mView = mView;
        this.mModel = new LivePeopleModelImpl();
    }

    /**
     * userId is a String here and is forwarded as given, so an empty or null id reaches the model.
     */
    public void getCoResidentList(String userId) {
        mModel.getCoResidentList(userId, new CallBack<LivePeopleBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // The view is told only when it is non-null. It gets the code and message from
                    // the ApiException.
                    mView.getCoResidentListFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LivePeopleBean livePeopleBean) {
                if (mView != null) {
                    mView.getCoResidentListSuccess(livePeopleBean);
                }
            }
        });
    }
}

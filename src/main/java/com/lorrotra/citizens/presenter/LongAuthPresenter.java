/*
 * Serves two requests for one view: looking up a co-resident's details by phone number, and adding
 * a long-term authorisation under a contract. The constructor stores the view and creates the
 * model. Each method gives the model its own callback and routes only error and success to the
 * view. The two calls share no state beyond the view and model, and the code enforces no order
 * between them.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.auth.LongAuthModel;
import com.lorrotra.citizens.model.auth.LongAuthModelImpl;
import com.lorrotra.citizens.model.people.LivePeopleDetailBean;
import com.lorrotra.citizens.ui.view.LongAuthView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class LongAuthPresenter {
    /**
     * Created in the constructor and used by both request methods.
     */
    private LongAuthModel mModel;
    private LongAuthView mView;

    public LongAuthPresenter(LongAuthView mView) {
        this.mView = mView;
        this.mModel = new LongAuthModelImpl();
    }

    /**
     * phone is forwarded unchanged. The result comes back as a LivePeopleDetailBean.
     */
    public void getCoResidentDetails(String phone) {
        mModel.getCoResidentDetails(phone, new CallBack<LivePeopleDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // This method reports through the view's getLivePeopleDetail methods, not
                    // through methods named after getCoResidentDetails.
                    mView.getLivePeopleDetailFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LivePeopleDetailBean livePeopleDetailBean) {
                if (mView != null) {
                    mView.getLivePeopleDetailSuccess(livePeopleDetailBean);
                }
            }
        });
    }

    /**
     * phone is a String here and is forwarded as given. All three arguments go unchecked to the
     * model.
     */
    public void addLongAuth(String contractId, String nickName, String phone) {
        // The model answers with a String, which goes to the view unchanged on success.
        mModel.addLongAuth(contractId, nickName, phone, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // The failure code and message from the ApiException are passed on, and a null
                    // view drops them.
                    mView.addLongAuthFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    // No detail lookup is triggered after success, so any refresh is up to the
                    // view.
                    mView.addLongAuthSuccess(s);
                }
            }
        });
    }
}

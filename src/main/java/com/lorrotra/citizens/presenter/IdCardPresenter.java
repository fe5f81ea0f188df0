/*
 * Sends an ID card number and a name to the model to add a card, and returns the resulting bean or
 * the error to the view. The view and a newly created model are set once in the constructor. Only
 * the callback's error and success events are acted on.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.idcard.IdCardBean;
import com.lorrotra.citizens.model.idcard.IdCardModel;
import com.lorrotra.citizens.model.idcard.IdCardModelImpl;
import com.lorrotra.citizens.ui.view.IdCardView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class IdCardPresenter {
    private IdCardView mView;
    private IdCardModel mModel;

    public IdCardPresenter(IdCardView mView) {
        this.mView = mView;
        this.mModel = new IdCardModelImpl();
    }

    /**
     * Both strings are passed through unchecked, and the card number format is not validated in
     * this class.
     */
    public void addIdcard(String idCard, String name) {
        mModel.addIdcard(idCard, name, new CallBack<IdCardBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // The failure callback turns the ApiException into a code and a message for
                    // the view.
                    mView.addIdcardFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(IdCardBean idCardBean) {
                if (mView != null) {
                    mView.addIdcardSuccess(idCardBean);
                }
            }
        });
    }
}

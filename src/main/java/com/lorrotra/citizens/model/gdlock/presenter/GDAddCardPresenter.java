/*
 * Connects a GDCardLockView to the IC card server calls held in a GdAddCardModelImpl. addCard and
 * deleteCard report both outcomes, sending the reply bean to addCardData or deleteCardData and any
 * ApiException as a bare addCardFail or deleteCardFail. hardLogin and hardLoginStepTwo forward
 * successes to hardLoginData and hardLoginStep2, while addCardSuccess only sends its request.
 */
package com.lorrotra.citizens.model.gdlock.presenter;

import com.lorrotra.citizens.model.gdlock.model.BtBindBean;
import com.lorrotra.citizens.model.gdlock.model.GdAddCardModel;
import com.lorrotra.citizens.model.gdlock.model.GdAddCardModelImpl;
import com.lorrotra.citizens.model.gdlock.view.GDCardLockView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class GDAddCardPresenter {

    private GdAddCardModel model;
    private GDCardLockView view;
    private String TAG = "GDAddCardPresenter";

    public GDAddCardPresenter(GDCardLockView view) {
        this.view = view;
        // Created here, so every presenter uses the network-backed card model.
        model = new GdAddCardModelImpl();
    }

    //添加IC卡
    public void addCard(String seriesNo) {

        model.addCard(seriesNo, new CallBack<BtBindBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // The exception itself is not passed on; the view learns only that adding failed.
                view.addCardFail();
            }

            @Override
            public void onSuccess(BtBindBean btBindBean) {
                view.addCardData(btBindBean);
            }
        });
    }

    //删除IC卡
    public void deleteCard(String seriesNo) {
        model.deleteCard(seriesNo, new CallBack<BtBindBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // As in addCard, the view gets no detail about the failure.
                view.deleteCardFail();
            }

            @Override
            public void onSuccess(BtBindBean btBindBean) {
                view.deleteCardData(btBindBean);
            }
        });
    }

    //绑定硬件第一步
    public void hardLogin(String seriesNo) {

        // Sends the first binding request; unlike addCard and deleteCard, its errors reach the
        // view through no method.
        model.bindHard(seriesNo, new CallBack<BtBindBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(BtBindBean btBindBean) {
                view.hardLoginData(btBindBean);
            }
        });
    }

    //绑定硬件第二步
    public void hardLoginStepTwo(String seriesNo, String s) {

        // s goes to the server as randomN without change.
        model.bindHardStepTwo(seriesNo, s, new CallBack<BtBindBean>() {


            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(BtBindBean btBindBean) {
                view.hardLoginStep2(btBindBean);
            }
        });
    }

    public void addCardSuccess(String seriesNo, String card) {
        // card is sent as the cardNo parameter; the success callback does nothing with the reply.
        model.addCardSuccess(seriesNo, card, new CallBack<BtBindBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(BtBindBean btBindBean) {

            }
        });
    }
}

/*
 * Runs the lock and door actions for a single room. Each method passes its ids to a
 * MainRoomModelImpl and sends the result to the MainRoomView as a success method or as a failed
 * method with an error code and message. The callbacks check that the view is not null before
 * calling it, and the presenter holds no other state.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.main.MainRoomModel;
import com.lorrotra.citizens.model.main.MainRoomModelImpl;
import com.lorrotra.citizens.model.main.OpenDoorBean;
import com.lorrotra.citizens.ui.view.MainRoomView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

/**
 * 功能描述：MainRoomPresenter
 */
public class MainRoomPresenter {
    private MainRoomView mView;
    /**
     * This field is typed as the MainRoomModel interface even though the constructor always sets
     * it to MainRoomModelImpl.
     */
    private MainRoomModel mModel;

    public MainRoomPresenter(MainRoomView view) {
        mView = view;
        mModel = new MainRoomModelImpl();
    }

    /**
     * Function:开启智能锁
     * @param roomId 房屋ID
     * @param id  智能锁id
     */
    public void openLock(String roomId, String id) {
        // roomId and id are both Strings and are passed in this order. The OpenDoorBean result
        // goes to openLockSuccess.
        mModel.openLock(roomId, id, new CallBack<OpenDoorBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.openLockFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(OpenDoorBean openLockBean) {
                if (null != mView) {
                    mView.openLockSuccess(openLockBean);
                }
            }
        });
    }

    /**
     * Function:开启门禁
     * @param roomId 房屋ID
     * @param id     smart_lock_id
     */
    public void openGuard(String roomId, String id) {
        // This call returns the same OpenDoorBean type as openLock, but results are sent to the
        // view's openGuard methods. The Javadoc calls the id smart_lock_id.
        mModel.openGuard(roomId, id, new CallBack<OpenDoorBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.openGuardFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(OpenDoorBean openGuardBean) {
                if (null != mView) {
                    mView.openGuardSuccess(openGuardBean);
                }
            }
        });
    }

    /**
     * 功能描述：服务端给出开启蓝牙开门告警
     * @param mac
     * @param smartLockId
     * */
    public void bluetoothAlert(String smartLockId, String mac) {
        // The arguments go to the model as smartLockId first and mac second, whatever order the
        // Javadoc lists them in. The server's reply comes back as a String.
        mModel.bluetoothAlert(smartLockId,mac, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.bluetoothAlertFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String msg) {
                if(null != mView) {
                    mView.bluetoothAlertSuccess(msg);
                }
            }
        });
    }
}

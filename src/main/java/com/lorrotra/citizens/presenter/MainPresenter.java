/*
 * Gives the main screen its data and door actions by passing each request to a MainModelImpl and
 * handing back the result through the MainView given to the constructor. Each public method starts
 * one model call and gives it an anonymous callback. That callback sends the result to a matching
 * pair of view methods, a success method that takes the data and a failed method that takes the
 * error code and message. The presenter keeps no state of its own between calls, so the methods
 * can be called in any order and any number of times. The only state is the view and the model.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.bluetooth.OpenBluetoothBean;
import com.lorrotra.citizens.model.lock.SmartLockBean;
import com.lorrotra.citizens.model.main.BlockBean;
import com.lorrotra.citizens.model.main.DocurPasswordBean;
import com.lorrotra.citizens.model.main.MainModelImpl;
import com.lorrotra.citizens.model.main.OpenGuardBean;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.main.UserBean;
import com.lorrotra.citizens.ui.view.MainView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.callback.SimpleCallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

import java.util.List;

/**
 * 功能描述：MainPresenter
 */
public class MainPresenter {
    /**
     * Every callback in this class checks this field for null before using it, so a presenter
     * built with a null view drops results instead of throwing.
     */
    private MainView mView;
    /**
     * This field is created once in the constructor and kept as the concrete MainModelImpl, not an
     * interface, so every call in this presenter goes to that class.
     */
    private MainModelImpl mModel;

    public MainPresenter(MainView view) {
        mView = view;
        // The model is built here rather than passed in, so this presenter always uses a new
        // MainModelImpl of its own.
        mModel = new MainModelImpl();
    }

    /**
     * Function:获取用户房间列表
     */
    public void getUserRoomList() {
        // Only this request uses SimpleCallBack and overrides just onError and onSuccess; the
        // other methods use CallBack and leave onStart and onCompleted empty.
        mModel.getUserRoomList(new SimpleCallBack<List<RoomListBean>>() {

            @Override
            public void onError(ApiException e) {
                if (null != mView) {
                    // The ApiException is split into its code and its message, so the view gets
                    // both and never sees the exception itself.
                    mView.getUserRoomListFalied(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<RoomListBean> options) {
                if (null != mView) {
                    mView.getUserRoomListSuccess(options);
                }
            }
        });
    }

    /**
     * Function:获取获取用户信息
     */
    public void getUserInfomation() {
        // The onStart and onCompleted hooks are empty, so this presenter shows no loading state of
        // its own; only success or failure reaches the view.
        mModel.getUserInfomation(new CallBack<UserBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.getUserInfoFalied(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(UserBean userBean) {
                if (null != mView) {
                    mView.getUserInfoSuccess(userBean);
                }
            }
        });
    }

    /**
     * Function:获取待办事项
     */
    public void getBacklog(String userId) {
        // userId is passed on unchanged, and the BlockBean result goes to the view's getBlogck
        // methods.
        mModel.getBacklog(userId, new CallBack<BlockBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.getBlogckFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(BlockBean blockBean) {
                if (null != mView) {
                    mView.getBlogckSuccess(blockBean);
                }
            }
        });
    }

    /**
     * Function:上传错误日志
     */
    public void uploadCrashLog(String log) {
        // The log text goes to the model as a single String, and the reply from the server comes
        // back as a String message.
        mModel.uploadCrashLog(log, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.uploadCrashLogFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (null != mView) {
                    mView.uploadCrashLogSuccess(msg);
                }
            }
        });
    }

    /**
     * Function:开启蓝牙智能门禁
     *
     * @param deviceId    门禁设备id
     * @param type        门禁类型
     * @param operateType
     */
    public void openGuardForBluetooth(String deviceId,String type,int operateType,String reportData) {
        // operateType and reportData are passed exactly as given; reportData is a String and is
        // not parsed or checked here.
        mModel.openGuardForBluetooth(deviceId, type,operateType,reportData, new CallBack<OpenBluetoothBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                // Failures from the Bluetooth request go to openBluetoothGuardFailed, which is
                // separate from openGuardFailed, so the view can tell the two ways of opening
                // apart.
                if (null != mView) {
                    mView.openBluetoothGuardFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(OpenBluetoothBean m) {
                if (null != mView) {
                    mView.openBluetoothGuardSuccess(m);
                }
            }
        });
    }

    /**
     * Function:开启门禁
     * @param id 门禁id
     */
    public void openGuard(String community_id,String id) {
        // community_id comes before id, and both are Strings, so swapping them would still
        // compile.
        mModel.openGuard(community_id,id, new CallBack<OpenGuardBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if(null != mView) {
                    mView.openGuardFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(OpenGuardBean openGuardBean) {
                if (null != mView) {
                    // This call picks the view's openGuardSuccess overload that takes an
                    // OpenGuardBean. The openGuardSuccess method below uses the String overload of
                    // the same name.
                    mView.openGuardSuccess(openGuardBean);
                }
            }
        });
    }

    /**
     * Function:使用json string开启门禁
     * @param id 门禁id
     */
    public void openGuardByJava(String json,String id) {
        // json and id are both Strings and are passed in this order. Results go to the
        // openGuardByJava view methods and not to those of openGuard, though both return an
        // OpenGuardBean.
        mModel.openGuardByJava(json,id, new CallBack<OpenGuardBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if(null != mView) {
                    mView.openGuardByJavaFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(OpenGuardBean openGuardBean) {
                if (null != mView) {
                    mView.openGuardByJavaSuccess(openGuardBean);
                }
            }
        });
    }
    /**
     * 功能描述：开启门禁成功上传Id
     * */
    public void openGuardSuccess(String id){
        // The id is sent on its own. Failure goes to openGuardSuccessFailed, and success sends the
        // server's String message to the String overload of openGuardSuccess.
        mModel.openGuardSuccess(id, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if(null != mView) {
                    mView.openGuardSuccessFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String msg) {
                if(null != mView) {
                    mView.openGuardSuccess(msg);
                }
            }
        });
    }
    /**
     * Function:重设门禁密码
     */
    public void getGaurdPassword(long id,String type) {
        // id is a long and type is a String. The DocurPasswordBean that comes back goes to the
        // view's setGaurdPassword methods.
        mModel.getGaurdPassword(id,type,new CallBack<DocurPasswordBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.setGaurdPasswordFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(DocurPasswordBean docurPasswordBean) {
                if (null != mView) {
                    mView.setGaurdPasswordSuccess(docurPasswordBean);
                }
            }
        });
    }

    /**
     * Function:获取智能锁列表
     * @param roomId
     */
    public void getIntelligentLockList(int roomId){
        // roomId is an int here, while MainRoomPresenter takes its roomId as a String. The list of
        // SmartLockBean is passed to the view as it comes back.
        mModel.getIntelligentLockList(roomId, new CallBack<List<SmartLockBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (null != mView) {
                    mView.getIntelligentLockListFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<SmartLockBean> blockBean) {
                if(null != mView){
                    mView.getIntelligentLockListSuccess(blockBean);
                }
            }
        });
    }
}

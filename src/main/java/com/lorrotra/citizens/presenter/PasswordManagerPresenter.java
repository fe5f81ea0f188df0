/*
 * Manages a room's lock passwords by listing them a page at a time, adding, changing, updating and
 * deleting them. Each method passes its arguments to a PasswordManagerModelImpl and gives it a
 * callback. The callback sends the result to a paired success method of PasswordManagerView, or
 * sends the error code and message to the matching failed method. Ids are longs and are passed
 * unchanged. The presenter keeps no list of its own, so after an add, update or delete the view
 * must reload the page to see the change.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.password.PasswordManagerBean;
import com.lorrotra.citizens.model.password.PasswordManagerModelImpl;
import com.lorrotra.citizens.ui.view.PasswordManagerView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

import java.util.List;

public class PasswordManagerPresenter {

    private PasswordManagerView mView;
    /**
     * This field is kept as the concrete PasswordManagerModelImpl, so every call goes to that
     * class.
     */
    private PasswordManagerModelImpl mModel;

    public PasswordManagerPresenter(PasswordManagerView view) {
        mView = view;
        mModel = new PasswordManagerModelImpl();
    }

    /**
     * Function:获取密码列表
     * @param roomId
     * @param page
     */
    public void getPasswordManagerList(long roomId, int page) {
        // roomId is a long and page is an int. The List of PasswordManagerBean for that page goes
        // to getManagerPasswordSuccess.
        mModel.getPasswordManagerList(roomId, page, new CallBack<List<PasswordManagerBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.getManagerPasswordFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(List<PasswordManagerBean> bean) {
                if (null != mView) {
                    mView.getManagerPasswordSuccess(bean);
                }
            }
        });
    }

    /**
     * Function:新增密码Bean
     * @param contractId
     * @param lockMode
     * @param nickName
     * @param mobile
     * @param password
     */
    public void addManagerPassword(long contractId, int lockMode, String nickName, String mobile, String password) {
        // The model method is addPasswordManagerList. Its arguments must follow this exact order,
        // and nickName, mobile and password are all Strings, so a swap among them would
        // compile.
        mModel.addPasswordManagerList(contractId, lockMode, nickName, mobile, password, new CallBack<PasswordManagerBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.addManagerPasswordFailed(ex.getCode(),ex.getMessage());
                }
            }

            // On success the view gets back a single PasswordManagerBean for the new entry, not
            // the whole list.
            @Override
            public void onSuccess(PasswordManagerBean obj) {
                if (null != mView) {
                    mView.addManagerPasswordSuccess(obj);
                }
            }
        });
    }

    /**
     * Function:操作密码
     * @param id
     * @param operation
     * @param isModify
     */
    public void operationpwd(long id, int operation, int isModify) {
        // operation and isModify are both ints and are passed in this order, so swapping them
        // would still compile. The result is a String message.
        mModel.operationpwd(id, operation, isModify, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.operationpwdFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (null != mView) {
                    mView.operationpwdSuccess(msg);
                }
            }
        });
    }

    /**
     * Function:更新密码
     * @param id
     * @param password
     */
    public void updatePassword(long id, String password) {
        // The update returns the changed PasswordManagerBean, so the view can replace one row
        // without calling the list again.
        mModel.updatePassword(id, password, new CallBack<PasswordManagerBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.updatePwdFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(PasswordManagerBean bean) {
                if (null != mView) {
                    mView.updatePwdSuccess(bean);
                }
            }
        });
    }

    /**
     * Function:删除密码
     * @param id
     */
    public void deletePassword(long id) {
        // Only the id is sent. The String reply goes to deletePwdSuccess, and the view has to
        // remove the row itself.
        mModel.deletePassword(id, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.deletePwdFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (null != mView) {
                    mView.deletePwdSuccess(msg);
                }
            }
        });
    }
}

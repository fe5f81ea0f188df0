/*
 * Handles two lock requests on one SmartLockPermissionsModelImpl. getIntelligentLockDetails
 * fetches a SmartLockPermissionsBean for a muid, and delAuthLong sends a six-part delete and gets
 * a String back. Each reports to its own pair of view methods, with the ApiException's code and
 * message on failure. No result is kept here, so after a successful delete the view must call
 * getIntelligentLockDetails again to refresh the details.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.SmartLockPermissionsBean;
import com.lorrotra.citizens.model.lock.SmartLockPermissionsModel;
import com.lorrotra.citizens.model.lock.SmartLockPermissionsModelImpl;
import com.lorrotra.citizens.ui.view.SmartLockPermissionsView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class SmartLockPermissionsPresenter {


    /**
     * Declared before mView, but the constructor sets mView first, and neither field depends on
     * the other.
     */
    private SmartLockPermissionsModel mModel;

    private SmartLockPermissionsView mView;

    public SmartLockPermissionsPresenter(SmartLockPermissionsView view) {
        this.mView = view;
        mModel = new SmartLockPermissionsModelImpl();
    }


    /**
     * muid is a String forwarded unchecked. The same name is the first argument of
     * PasswordStatusPresenter.getLockAccountManage.
     */
    public void getIntelligentLockDetails(String muid) {
        mModel.getIntelligentLockDetails(muid, new CallBack<SmartLockPermissionsBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getIntelligentLockDetailsFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartLockPermissionsBean smartLockPermissionsBean) {
                if (mView != null) {
                    mView.getIntelligentLockDetailsSuccess(smartLockPermissionsBean);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The six arguments reach the model in this order. authId, contractId, delId and operatePwd
     * are Strings, and type and operateType are ints, so a swap within either group still
     * compiles.
     */
    public void delAuthLong(String authId, String contractId, int type, String delId, int operateType, String operatePwd) {
        mModel.delAuthLong(authId, contractId, type, delId, operateType, operatePwd, new CallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.delAuthLongFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.delAuthLongSuccess(s);
                }
            }

            // Empty, so no progress signal surrounds the delete.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }

}

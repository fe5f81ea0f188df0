/*
 * Connects the account-list screen to its model. Each public method forwards its arguments to
 * AccountManagerModelImpl with an anonymous CallBack. That callback routes the outcome to the
 * matching success or failure method on the view. Failures reach the view as the ApiException code
 * and message, while onStart and onCompleted do nothing.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.password.AccountManagerBean;
import com.lorrotra.citizens.model.password.AccountManagerModelImpl;
import com.lorrotra.citizens.ui.view.AccountManagerView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

import java.util.List;

public class AccountManagerPresenter {

    private AccountManagerView mView;
    /**
     * Held as the concrete class, created once in the constructor and shared by both requests.
     */
    private AccountManagerModelImpl mModel;

    public AccountManagerPresenter(AccountManagerView mView) {
        this.mView = mView;
        mModel = new AccountManagerModelImpl();
    }

    /** 获取账号列表 */
    public void getAccountManagerList(long lockId) {
        mModel.getAccountManagerList(lockId, new CallBack<List<AccountManagerBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                // Guards against a view that was passed in as null; in that case the outcome is
                // dropped.
                if (mView != null) {
                    mView.getAccountManagerFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<AccountManagerBean> arrayList) {
                if (mView != null) {
                    // The list is passed on exactly as received, with no copy and no check for an
                    // empty list.
                    mView.getAccountManagerSuccess(arrayList);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** 删除账号 */
    public void deleteAccount(long lockId, String accountId) {
        mModel.deleteAccount(lockId, accountId, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.deleteAccountFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.deleteAccountSuccess(s);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}

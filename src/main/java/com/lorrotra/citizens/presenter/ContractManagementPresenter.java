/*
 * Sends a request for one page of the contract list to the model and passes the outcome back to
 * the view. The constructor stores the view and creates the presenter's own model. getContractList
 * gives the model a callback whose error and success branches each call the matching view method.
 * The start and completion events are ignored.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.contract.ContractManagementBean;
import com.lorrotra.citizens.model.contract.ContractManagementModel;
import com.lorrotra.citizens.model.contract.ContractManagementModelImpl;
import com.lorrotra.citizens.ui.view.ContractManagementView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class ContractManagementPresenter {
    /**
     * Created in the constructor and never reassigned, so each presenter talks to its own model
     * instance.
     */
    private ContractManagementModel mModel;
    private ContractManagementView mView;

    public ContractManagementPresenter(ContractManagementView mView) {
        this.mView = mView;
        this.mModel = new ContractManagementModelImpl();
    }

    /**
     * pageNum and pageSize reach the model unchanged, so zero or negative values are not caught
     * here and the model decides what they mean.
     */
    public void getContractList(int pageNum, int pageSize) {
        mModel.getContractList(pageNum, pageSize, new CallBack<ContractManagementBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // mView is assigned only in the constructor, so this guard skips the call only
                // when the presenter was built with a null view.
                if (mView != null) {
                    mView.getContractListFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(ContractManagementBean contractManagementBean) {
                if (mView != null) {
                    mView.getContractListSuccess(contractManagementBean);
                }
            }
        });
    }
}

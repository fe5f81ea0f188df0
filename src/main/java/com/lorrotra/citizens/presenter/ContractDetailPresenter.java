/*
 * Backs the electronic contract screen with six requests, each keyed by a contract ID. They load
 * the details, cancel the contract, send the SMS code, submit the signature with that code, fetch
 * the viewable contract, and report the signed-success page. Each method forwards to
 * ContractDetailModelImpl and routes the callback to one pair of success and failure methods on
 * ContractDetailView. signContract takes the code as an argument, and sendContractCode is the
 * request here that asks for a code to be sent. Nothing in this class enforces an order between
 * them.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.contract.BillIdBean;
import com.lorrotra.citizens.model.contract.ContractDetailBean;
import com.lorrotra.citizens.model.contract.ContractDetailModel;
import com.lorrotra.citizens.model.contract.ContractDetailModelImpl;
import com.lorrotra.citizens.model.contract.ElectronicContractBean;
import com.lorrotra.citizens.ui.view.ContractDetailView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class ContractDetailPresenter {

    private ContractDetailView mView;
    private ContractDetailModel mModel;

    public ContractDetailPresenter(ContractDetailView mView) {
        this.mView = mView;
        // A single model instance serves all six requests.
        mModel = new ContractDetailModelImpl();
    }

    /** 通过合同ID获取详情信息 */
    public void getContractInfoDetailed(String contractId) {
        // The contract ID is a String throughout this class and is forwarded without parsing.
        mModel.getContractInfoDetailed(contractId, new CallBack<ContractDetailBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getContractInfoDetailedFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(ContractDetailBean bean) {
                if (mView != null) {
                    mView.getContractInfoDetailedSuccess(bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** 取消电子合同 */
    public void cancelContract(String contractId) {
        // Cancellation reports a plain String on success, and the presenter keeps no record that
        // the contract was cancelled.
        mModel.cancelContract(contractId, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.cancelContractFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.cancelContractSuccess(s);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** 电子合同签名提交 */
    public void signContract(String contractId, String code) {
        // The code is passed exactly as received, and success yields a BillIdBean rather than a
        // String.
        mModel.signContract(contractId, code, new CallBack<BillIdBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.signContractFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(BillIdBean bean) {
                // The bean is forwarded as is, so reading the bill ID from it is left to the view.
                if (mView != null) {
                    mView.signContractSuccess(bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }


    /** 发送合同短信 */
    public void sendContractCode(String contractId) {
        // On success the returned String is handed to sendContractCodeSuccess unchanged.
        mModel.sendContractCode(contractId, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.sendContractCodeFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.sendContractCodeSuccess(s);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** 获取可查看的电子合同 */
    public void getContractUrl(String contractId) {
        // The failure path calls getContractUrleFailed and the success path calls
        // getContractUrlSuccess, both named exactly as ContractDetailView declares them.
        mModel.getContractUrl(contractId, new CallBack<ElectronicContractBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getContractUrleFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(ElectronicContractBean bean) {
                if (mView != null) {
                    mView.getContractUrlSuccess(bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**合同签订成功页面上报 */
    public void contractSuccess(String contractId) {
        // On success the view's contractSuccess receives the server's String; on error
        // contractFailed gets the code and message.
        mModel.contractSuccess(contractId, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                // As in every onError in this class, nothing reaches the screen when the view is
                // null.
                if (mView != null) {
                    mView.contractFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.contractSuccess(s);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}

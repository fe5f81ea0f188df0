/*
 * Declares six contract requests. Each takes the contract ID as a String and returns its result
 * through a typed callback, and signContract alone also takes a code.
 */
package com.lorrotra.citizens.model.contract;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface ContractDetailModel {

    void getContractInfoDetailed(String contractId, CallBack<ContractDetailBean> callBack);

    void cancelContract(String contractId, CallBack<String> callBack);

    void signContract(String contractId, String code, CallBack<BillIdBean> callBack);

    void sendContractCode(String contractId, CallBack<String> callBack);

    void getContractUrl(String contractId, CallBack<ElectronicContractBean> callBack);

    void contractSuccess(String contractId, CallBack<String> callBack);
}

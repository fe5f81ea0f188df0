/*
 * Implements each contract request as one EasyHttp call to an ApiConfig endpoint: GET for the
 * detail and the contract URL, POST for the other four. Every call reads the user ID and access
 * token from SPreferenceUtil when it is built, so a token stored later is used by the next
 * request. A missing user ID or token is sent as an empty string. Results reach the caller only
 * through the callback passed in.
 */
package com.lorrotra.citizens.model.contract;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class ContractDetailModelImpl implements ContractDetailModel {

    @SuppressWarnings("unchecked")
    @Override
    public void getContractInfoDetailed(String contractId, CallBack<ContractDetailBean> callBack) {
        // contractId is passed through as given; no null or empty check is made here.
        EasyHttp.get(ApiConfig.GET_CONTRACT_INFO_DETAILED)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .execute(callBack);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void cancelContract(String contractId, CallBack<String> callBack) {
        EasyHttp.post(ApiConfig.CANCEL_CONTRACT)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .execute(callBack);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void signContract(String contractId, String code, CallBack<BillIdBean> callBack) {
        // The only call with a second parameter: code is sent as given alongside contractId, and
        // the callback is typed to BillIdBean.
        EasyHttp.post(ApiConfig.SIGN_CONTRACT)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("code", code)
                .execute(callBack);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void sendContractCode(String contractId, CallBack<String> callBack) {
        // Sends the same headers and the single contractId parameter as cancelContract; only the
        // endpoint differs.
        EasyHttp.post(ApiConfig.SEND_CONTRACT_CODE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .execute(callBack);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getContractUrl(String contractId, CallBack<ElectronicContractBean> callBack) {
        // A GET like the detail fetch, with its callback typed to ElectronicContractBean.
        EasyHttp.get(ApiConfig.GET_CONTRACT_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .execute(callBack);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void contractSuccess(String contractId, CallBack<String> callBack) {
        EasyHttp.post(ApiConfig.CONTRACT_SUCCESS)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .execute(callBack);
    }
}

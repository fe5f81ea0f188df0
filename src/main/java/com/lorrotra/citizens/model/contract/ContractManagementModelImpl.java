/*
 * Fetches one page of the contract list with a GET to GET_CONTRACT_LIST, sending the stored user,
 * token and channel headers.
 */
package com.lorrotra.citizens.model.contract;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class ContractManagementModelImpl implements ContractManagementModel {

    @SuppressWarnings("unchecked")
    @Override
    public void getContractList(int page, int pageSize, CallBack<ContractManagementBean> callBack) {
        // page and pageSize are sent as decimal text, so page 2 with pageSize 10 becomes page=2
        // and pageSize=10. Neither is range-checked, so 0 or negative values are sent as given.
        EasyHttp.get(ApiConfig.GET_CONTRACT_LIST)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("page", String.valueOf(page))
                .params("pageSize", String.valueOf(pageSize))
                .execute(callBack);
    }
}

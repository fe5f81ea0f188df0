/*
 * Declares the paged contract-list request with its typed callback.
 */
package com.lorrotra.citizens.model.contract;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface ContractManagementModel {

    void getContractList(int page, int pageSize, CallBack<ContractManagementBean> callBack);

}

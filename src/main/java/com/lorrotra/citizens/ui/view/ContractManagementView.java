/*
 * Result of fetching the contract list: a ContractManagementBean on success, or an int error and a
 * message on failure.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.contract.ContractManagementBean;

public interface ContractManagementView {

    void getContractListSuccess(ContractManagementBean contractManagementBean);

    void getContractListFailed(int error,String failMessage);
}

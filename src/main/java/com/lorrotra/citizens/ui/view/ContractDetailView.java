/*
 * Six success/failure pairs for a contract. Cancel, contract and sendContractCode succeed with
 * only a message, while getContractUrl yields an ElectronicContractBean, signContract a BillIdBean
 * and getContractInfoDetailed a ContractDetailBean. Every failure passes an int error and a
 * message.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.contract.BillIdBean;
import com.lorrotra.citizens.model.contract.ContractDetailBean;
import com.lorrotra.citizens.model.contract.ElectronicContractBean;

public interface ContractDetailView {
    
    void cancelContractSuccess(String successMessage);

    void cancelContractFailed(int error,String failMessage);
    
    /**
     * contractSuccess and contractFailed have the same signatures as the pair in MyBillView, so
     * one class that implements both interfaces handles both with a single pair of methods.
     */
    void contractSuccess(String successMessage);

    void contractFailed(int error,String failMessage);
    
    void sendContractCodeSuccess(String successMessage);

    void sendContractCodeFailed(int error,String failMessage);
    
    void getContractUrlSuccess(ElectronicContractBean contractBean);

    void getContractUrleFailed(int error,String failMessage);
    
    void signContractSuccess(BillIdBean billIdBean);

    void signContractFailed(int error,String failMessage);
    
    void getContractInfoDetailedSuccess(ContractDetailBean contractDetailBean);

    void getContractInfoDetailedFailed(int error,String failMessage);
}

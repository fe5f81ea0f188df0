package com.lorrotra.citizens.model.buried;

/**
 * Usage record of a contract signing or bill payment step (dataRecord type 2).
 */
public class SignBuriedBean {

    private String contractId;   // 合同ID
    private int triggerType;     // 触发类型

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }
}

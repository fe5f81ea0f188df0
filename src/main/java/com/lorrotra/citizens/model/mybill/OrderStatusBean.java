package com.lorrotra.citizens.model.mybill;

import java.io.Serializable;

/**
 * Answer of pay/getOrder, passed on as WX_DETAIL_DATA. type: 1 a bill, 2 and 3 a contract's first
 * bill; state: 1 paying, 2 paid, 3 timed out, 4 refunding, 5 refunded, 6 refund failed.
 */
public class OrderStatusBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int type;
    private int state;
    private String totalFee;
    private String operatorName;
    private String contractId;

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getContractId() {
        return contractId;
    }

    @Override
    public String toString() {
        return "OrderStatusBean{" +
                "type=" + type +
                ", state=" + state +
                ", totalFee='" + totalFee + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", contractId='" + contractId + '\'' +
                '}';
    }
}

/*
 * Serializable holder for three strings, cshdkUrl, pyOrdrNo and outTradeNo, which
 * MyBillModel.ccbpay delivers to its callback; the fields are set and read through plain accessors
 * with no checks.
 */
package com.lorrotra.citizens.model.mybill;

import java.io.Serializable;

public class CcbpayBean implements Serializable {

    private static final long serialVersionUID = -6940099752044722223L;
    private String cshdkUrl;
    private String pyOrdrNo;
    private String outTradeNo;

    public String getCshdkUrl() {
        return cshdkUrl;
    }

    public void setCshdkUrl(String cshdkUrl) {
        this.cshdkUrl = cshdkUrl;
    }

    public String getPyOrdrNo() {
        return pyOrdrNo;
    }

    public void setPyOrdrNo(String pyOrdrNo) {
        this.pyOrdrNo = pyOrdrNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "CcbpayBean{" +
                "cshdkUrl='" + cshdkUrl + '\'' +
                ", pyOrdrNo='" + pyOrdrNo + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                '}';
    }
}

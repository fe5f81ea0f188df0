/*
 * Holds the answer that starts a WeChat payment: the order number plus the PayReq parameters. All
 * of them are strings and have getters only.
 */
package com.lorrotra.citizens.model.mybill;

/**
 * Answer of pay/app: the order number and the WeChat PayReq parameters.
 */
public class PayBillBean {

    private String outTradeNo;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a string like the other PayReq values, so it is passed on without conversion.
     */
    private String timestamp;
    private String wxpackage;
    private String sign;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getWxpackage() {
        return wxpackage;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        // Prints every field except sign.
        return "PayBillBean{" +
                "outTradeNo='" + outTradeNo + '\'' +
                ", appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", wxpackage='" + wxpackage + '\'' +
                '}';
    }
}

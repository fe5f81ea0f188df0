/*
 * Serializable holder for an Alipay payment reply: the constructor fills only bodyString, so
 * outTradeNo stays null until setOutTradeNo is called, and toString then prints it as null.
 */
package com.lorrotra.citizens.model.pay;

import java.io.Serializable;

public class AliPayBean implements Serializable {
    /**
     * Fixed serial id so serialized instances keep matching this class layout.
     */
    private static final long serialVersionUID = 8720160108300581677L;
    private String outTradeNo;
    private String bodyString;

    public AliPayBean(String bodyString) {
        this.bodyString = bodyString;
    }

    public String getBodyString() {
        return bodyString;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    @Override
    public String toString() {
        return "AliPayBean{" +
                "outTradeNo='" + outTradeNo + '\'' +
                ", bodyString='" + bodyString + '\'' +
                '}';
    }
}

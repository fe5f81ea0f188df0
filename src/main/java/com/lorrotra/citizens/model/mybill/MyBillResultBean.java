/*
 * Carries one bill as read from the answer: its id, month, address, period, payment date, amount
 * and two state flags. It has getters only, plus a toString for logs.
 */
package com.lorrotra.citizens.model.mybill;

/**
 * One bill of the bill list. result: 0 unpaid, 1 paid, 2 void; isOverTime 1: overdue.
 * billMonth reads like "202403".
 */
public class MyBillResultBean {

    private String billId;
    private String billMonth;
    private String address;
    private String beginDate;
    private String endDate;
    private String payDate;
    /**
     * The amount is a double, while OrderStatusBean keeps its totalFee as a string.
     */
    private double realityTotalFee;
    private int result;
    private int isOverTime;

    public String getBillId() {
        return billId;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getAddress() {
        return address;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public double getRealityTotalFee() {
        return realityTotalFee;
    }

    public int getResult() {
        return result;
    }

    public int getIsOverTime() {
        return isOverTime;
    }

    @Override
    public String toString() {
        // Prints only the id, month, amount and result, and leaves out the address and dates.
        return "MyBillResultBean{" +
                "billId='" + billId + '\'' +
                ", billMonth='" + billMonth + '\'' +
                ", realityTotalFee=" + realityTotalFee +
                ", result=" + result +
                '}';
    }
}

/*
 * Holds the detail of one bill as plain serializable fields: period and amount values at the top
 * level, one BaseInfo object and a list of TermList line items. The accessors only store and
 * return values, so unset numbers read 0 and unset references read null. toString nests the
 * BaseInfo and TermList renderings into the bill's single-line form.
 */
package com.lorrotra.citizens.model.mybill;

import java.io.Serializable;
import java.util.List;

public class MyBillDetailBean implements Serializable {

    /**
     * Fixed version id checked on deserialization; changing it breaks reading previously
     * serialized instances.
     */
    private static final long serialVersionUID = 4886833348944145823L;
    private int result;
    private String beginDate;
    private String billMonth;
    private String endDate;
    /**
     * The current total is a double while oldRealityTotalFee below is a String, so comparing the
     * two needs a parse. Being a double, a sum like 0.1 + 0.2 holds 0.30000000000000004, not
     * exactly 0.3.
     */
    private double realityTotalFee;
    private BaseInfo baseInfo;
    private int isOverTime;
    private int payType;
    private int billIsChange;
    private int noCheckContract;
    private String remark;
    private String oldRealityTotalFee;
    private String operatorPhone;
    private int payAuth;

    /**
     * Null until setTermList is called; the setter keeps the caller's list reference rather than a
     * copy, and the getter returns that same list.
     */
    private List<TermList> termList;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getRealityTotalFee() {
        return realityTotalFee;
    }

    public void setRealityTotalFee(double realityTotalFee) {
        this.realityTotalFee = realityTotalFee;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<TermList> getTermList() {
        return termList;
    }

    public void setTermList(List<TermList> termList) {
        this.termList = termList;
    }

    public int getIsOverTime() {
        return isOverTime;
    }

    public void setIsOverTime(int isOverTime) {
        this.isOverTime = isOverTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getBillIsChange() {
        return billIsChange;
    }

    public void setBillIsChange(int billIsChange) {
        this.billIsChange = billIsChange;
    }

    public int getNoCheckContract() {
        return noCheckContract;
    }

    public void setNoCheckContract(int noCheckContract) {
        this.noCheckContract = noCheckContract;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOldRealityTotalFee() {
        return oldRealityTotalFee;
    }

    public void setOldRealityTotalFee(String oldRealityTotalFee) {
        this.oldRealityTotalFee = oldRealityTotalFee;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public int getPayAuth() {
        return payAuth;
    }

    public void setPayAuth(int payAuth) {
        this.payAuth = payAuth;
    }

    @Override
    public String toString() {
        // baseInfo and termList print through their own toString methods; either one being null
        // prints as null.
        return "MyBillDetailBean{" +
                "result=" + result +
                ", beginDate='" + beginDate + '\'' +
                ", billMonth='" + billMonth + '\'' +
                ", endDate='" + endDate + '\'' +
                ", realityTotalFee=" + realityTotalFee +
                ", baseInfo=" + baseInfo +
                ", termList=" + termList +
                ", isOverTime=" + isOverTime +
                ", payType=" + payType +
                ", billIsChange=" + billIsChange +
                ", noCheckContract=" + noCheckContract +
                ", remark='" + remark + '\'' +
                ", oldRealityTotalFee='" + oldRealityTotalFee + '\'' +
                ", operatorPhone='" + operatorPhone + '\'' +
                ", payAuth=" + payAuth +
                '}';
    }

    /**
     * Non-static inner class, so every BaseInfo is bound to an enclosing MyBillDetailBean and is
     * created through one. Serializing it also serializes that outer bean.
     */
    public class BaseInfo implements Serializable {

        private static final long serialVersionUID = 2342047493003092431L;
        private String address;
        private String createTime;
        /**
         * A String here, while RoomListBean and MyBillModel.contract carry the contract id as a
         * long, so passing it between them needs a conversion.
         */
        private String contractId;
        private String quitTime;
        private String payTime;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getQuitTime() {
            return quitTime;
        }

        public void setQuitTime(String quitTime) {
            this.quitTime = quitTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        @Override
        public String toString() {
            // Unlike the other string fields, contractId is printed without surrounding quotes.
            return "BaseInfo{" +
                    "address='" + address + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", contractId=" + contractId +
                    ", quitTime='" + quitTime + '\'' +
                    ", payTime='" + payTime + '\'' +
                    '}';
        }
    }

    /**
     * One bill line item. It is also a non-static inner class, so it carries a hidden reference to
     * its enclosing MyBillDetailBean and serializes that bean too.
     */
    public class TermList implements Serializable {
        private static final long serialVersionUID = 2195496622049420572L;
        /**
         * amount is numeric but oldAmount is text, so code comparing the old and new amounts must
         * convert oldAmount first.
         */
        private double amount;
        private String name;
        private String termStr;
        private String oldAmount;
        private String changeStr;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTermStr() {
            return termStr;
        }

        public void setTermStr(String termStr) {
            this.termStr = termStr;
        }

        public String getOldAmount() {
            return oldAmount;
        }

        public void setOldAmount(String oldAmount) {
            this.oldAmount = oldAmount;
        }

        public String getChangeStr() {
            return changeStr;
        }

        public void setChangeStr(String changeStr) {
            this.changeStr = changeStr;
        }

        @Override
        public String toString() {
            // oldAmount is printed without quotes although it is a String, so a null prints as
            // oldAmount=null.
            return "TermList{" +
                    "amount=" + amount +
                    ", name='" + name + '\'' +
                    ", termStr='" + termStr + '\'' +
                    ", oldAmount=" + oldAmount +
                    ", changeStr='" + changeStr + '\'' +
                    '}';
        }
    }
}

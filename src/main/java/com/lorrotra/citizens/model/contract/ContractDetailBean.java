/*
 * Carries the full detail of one rental contract and is the type that
 * ContractDetailModel.getContractInfoDetailed hands to its callback. Every field is a plain value
 * with a matching getter and setter and no validation, so codes, amounts and times hold whatever
 * was last set. Dates and times are kept as strings, and money and meter readings as doubles; this
 * class converts none of them. The nested FeeList type holds one fee line each and is reached
 * through feeList. Both classes are Serializable with fixed version IDs.
 */
package com.lorrotra.citizens.model.contract;

import java.io.Serializable;
import java.util.List;

public class ContractDetailBean implements Serializable {

    /**
     * Kept fixed so that instances serialized before a compatible field change still deserialize.
     * Changing it makes reading older copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6722757418956972087L;
    /**
     * address and roomName are set independently of roomId, so nothing here keeps the three
     * consistent.
     */
    private String address;
    /**
     * Amounts such as antecedentMoney, recRentFee and rentFee are doubles, so values like 0.1 are
     * not exact in binary. Sums can show long fractions: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double antecedentMoney; //预缴租金
    private String beginTime; //起始时间
    /**
     * Held as text, unlike the numeric ID fields; no format is checked here.
     */
    private String billId;
    /**
     * contractId is a long, while id, whose comment calls it the contract ID, is an int.
     * ContractDetailModel takes contract IDs as strings, so callers convert either one, for
     * example with String.valueOf(contractId).
     */
    private long contractId;
    private String contractName;
    /**
     * contractNo and contractName are free strings beside the numeric IDs; none of them is checked
     * against the others.
     */
    private String contractNo;
    private String callPhone; // 呼叫电话
    private int configIsChange; //水电配置是否可修改合同 status 4时 1为配置变更，0为非配置成功不可修改
    private String createBy; //  租客ID
    private String effectTime; // 合同生效时间
    private String endTime; // 结束时间
    /**
     * Each element is the inner FeeList type below, and the list is null until set. getFeeList
     * returns this same reference, so changes made through it alter this bean.
     */
    private List<FeeList> feeList;
    private String firstBillTime; // 首次缴费时间
    /**
     * Kept as a string like the other periods, so any duration or date in it is not parsed here.
     */
    private String freeRentTime; // 免租期
    private int id; //合同ID
    private String identityCard; // 身份证号
    /**
     * iinitRecFeeBeginTime and iinitRecFeeEndTime are separate strings, with no check that the
     * begin time comes before the end time.
     */
    private String iinitRecFeeBeginTime; // 定金缴费开始时间
    private String iinitRecFeeEndTime; // 定金缴费结束时间
    /**
     * An int, while contractId is a long, so a value above Integer.MAX_VALUE cannot be held here.
     */
    private int lastContractId; // 原合同ID
    private String name; // 租户姓名
    private int noCheck; //是否下发水电配置审核 0 需要  1不需要
    private int operatorAuth; // 经办人授权否 0 无 1 有
    private String operatorPhone; //经办人电话
    /**
     * Only the file name is stored as a string; this class holds no file content.
     */
    private String operatorSignName; // 经办人签名文件名
    /**
     * operatorSignStatus and userSignStatus are ints with no range enforced here. The signature
     * name and time fields beside each of them are set separately, so nothing keeps a status in
     * step with its time.
     */
    private int operatorSignStatus;
    private String operatorSignTime; //经办人签名时间
    /**
     * payDate is an int, not a string like the other time fields.
     */
    private int payDate; // 起租缴费日期
    private int payNum;  //   0   租客授权 1 代收授权
    /**
     * A long that defaults to 0 when unset. The class does not count it down, so it reflects only
     * the last value set.
     */
    private long paySecond; // 剩余支付时间
    /**
     * phone, userPhone, operatorPhone and callPhone are four independent strings; setting one
     * never fills another.
     */
    private String phone; // 租户手机
    private int pledgeNum; //押金月数
    private String quitTime; // 退租时间
    private double recRentFee; // 初始租金
    private String remark; //合同备注
    private double rentFee; // 月租金
    private int roomId; // 房间ID
    private String roomName; // 房间名称
    private int sex; // 租客性别
    /**
     * Like status, payNum and noCheck, this int defaults to 0 when never set, which reads the same
     * as the code 0 described in its comment.
     */
    private int signType;  //签署方式 （0--手签      1---电子签）
    /**
     * Meter start readings default to 0.0 when unset, which cannot be told apart from a real zero
     * reading.
     */
    private double startPowerScale; // 起始电刻
    private double startWaterScale; // 起始水刻
    /**
     * setStatus accepts any int; nothing here checks it against the listed codes.
     */
    private int status;  // 合同状态；0-草稿，1-待缴费，2-待签名，3-待开锁，4-生效中，5-撤销，6-失效，7-支付失败，8-退租，9-已取消，10已过期，11-待配置（换房特有） 12经办人授权书签署成功,13.租客授权书签名成功 14-已终止 15：租客重新签名
    private String subsidiary;  //紧急联系人
    private int userAuth; // 租客授权否 0 无 1 有
    private String userPhone; // 租客电话
    private String userSignName; // 租客 签名文件名
    private int userSignStatus;
    private String userSignTime; //租客签名时间

    public int getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public int getPledgeNum() {
        return pledgeNum;
    }

    public void setPledgeNum(int pledgeNum) {
        this.pledgeNum = pledgeNum;
    }

    public double getAntecedentMoney() {
        return antecedentMoney;
    }

    public void setAntecedentMoney(double antecedentMoney) {
        this.antecedentMoney = antecedentMoney;
    }

    public String getIinitRecFeeEndTime() {
        return iinitRecFeeEndTime;
    }

    public void setIinitRecFeeEndTime(String iinitRecFeeEndTime) {
        this.iinitRecFeeEndTime = iinitRecFeeEndTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getOperatorAuth() {
        return operatorAuth;
    }

    public void setOperatorAuth(int operatorAuth) {
        this.operatorAuth = operatorAuth;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public String getOperatorSignName() {
        return operatorSignName;
    }

    public void setOperatorSignName(String operatorSignName) {
        this.operatorSignName = operatorSignName;
    }

    public String getUserSignName() {
        return userSignName;
    }

    public void setUserSignName(String userSignName) {
        this.userSignName = userSignName;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getUserSignTime() {
        return userSignTime;
    }

    public void setUserSignTime(String userSignTime) {
        this.userSignTime = userSignTime;
    }

    public String getIinitRecFeeBeginTime() {
        return iinitRecFeeBeginTime;
    }

    public void setIinitRecFeeBeginTime(String iinitRecFeeBeginTime) {
        this.iinitRecFeeBeginTime = iinitRecFeeBeginTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getOperatorSignStatus() {
        return operatorSignStatus;
    }

    public void setOperatorSignStatus(int operatorSignStatus) {
        this.operatorSignStatus = operatorSignStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getOperatorSignTime() {
        return operatorSignTime;
    }

    public void setOperatorSignTime(String operatorSignTime) {
        this.operatorSignTime = operatorSignTime;
    }

    public double getRentFee() {
        return rentFee;
    }

    public void setRentFee(double rentFee) {
        this.rentFee = rentFee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public double getRecRentFee() {
        return recRentFee;
    }

    public void setRecRentFee(double recRentFee) {
        this.recRentFee = recRentFee;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getUserSignStatus() {
        return userSignStatus;
    }

    public void setUserSignStatus(int userSignStatus) {
        this.userSignStatus = userSignStatus;
    }

    public int getPayDate() {
        return payDate;
    }

    public void setPayDate(int payDate) {
        this.payDate = payDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FeeList> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<FeeList> feeList) {
        // Stores the caller's list reference without copying, so later changes to that list show
        // up in this bean.
        this.feeList = feeList;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public int getLastContractId() {
        return lastContractId;
    }

    public void setLastContractId(int lastContractId) {
        this.lastContractId = lastContractId;
    }

    public long getPaySecond() {
        return paySecond;
    }

    public void setPaySecond(long paySecond) {
        this.paySecond = paySecond;
    }

    public String getQuitTime() {
        return quitTime;
    }

    public void setQuitTime(String quitTime) {
        this.quitTime = quitTime;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public double getStartPowerScale() {
        return startPowerScale;
    }

    public void setStartPowerScale(double startPowerScale) {
        this.startPowerScale = startPowerScale;
    }

    public double getStartWaterScale() {
        return startWaterScale;
    }

    public void setStartWaterScale(double startWaterScale) {
        this.startWaterScale = startWaterScale;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFirstBillTime() {
        return firstBillTime;
    }

    public void setFirstBillTime(String firstBillTime) {
        this.firstBillTime = firstBillTime;
    }

    public String getSubsidiary() {
        return subsidiary;
    }

    public void setSubsidiary(String subsidiary) {
        this.subsidiary = subsidiary;
    }

    public String getFreeRentTime() {
        return freeRentTime;
    }

    public void setFreeRentTime(String freeRentTime) {
        this.freeRentTime = freeRentTime;
    }

    public int getNoCheck() {
        return noCheck;
    }

    public void setNoCheck(int noCheck) {
        this.noCheck = noCheck;
    }

    public int getConfigIsChange() {
        return configIsChange;
    }

    public void setConfigIsChange(int configIsChange) {
        this.configIsChange = configIsChange;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCallPhone() {
        return callPhone;
    }

    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }

    /**
     * Lists every field, in an order that differs from the declarations. Strings are wrapped in
     * single quotes, so a null string prints as 'null'. feeList prints through List.toString,
     * which calls FeeList.toString on each element, or prints as null if unset.
     */
    @Override
    public String toString() {
        return "ContractDetailBean{" +
                "userAuth=" + userAuth +
                ", contractNo='" + contractNo + '\'' +
                ", pledgeNum=" + pledgeNum +
                ", antecedentMoney=" + antecedentMoney +
                ", iinitRecFeeEndTime='" + iinitRecFeeEndTime + '\'' +
                ", roomId=" + roomId +
                ", operatorAuth=" + operatorAuth +
                ", payNum=" + payNum +
                ", operatorSignName='" + operatorSignName + '\'' +
                ", userSignName='" + userSignName + '\'' +
                ", contractName='" + contractName + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", userSignTime='" + userSignTime + '\'' +
                ", iinitRecFeeBeginTime='" + iinitRecFeeBeginTime + '\'' +
                ", address='" + address + '\'' +
                ", operatorSignStatus=" + operatorSignStatus +
                ", sex=" + sex +
                ", identityCard='" + identityCard + '\'' +
                ", operatorSignTime='" + operatorSignTime + '\'' +
                ", rentFee=" + rentFee +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", contractId=" + contractId +
                ", recRentFee=" + recRentFee +
                ", endTime='" + endTime + '\'' +
                ", userSignStatus=" + userSignStatus +
                ", payDate=" + payDate +
                ", status=" + status +
                ", feeList=" + feeList +
                ", paySecond=" + paySecond +
                ", billId='" + billId + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", operatorPhone='" + operatorPhone + '\'' +
                ", id=" + id +
                ", roomName='" + roomName + '\'' +
                ", effectTime='" + effectTime + '\'' +
                ", lastContractId=" + lastContractId +
                ", startPowerScale=" + startPowerScale +
                ", startWaterScale=" + startWaterScale +
                ", quitTime='" + quitTime + '\'' +
                ", signType=" + signType +
                ", remark='" + remark + '\'' +
                ", firstBillTime='" + firstBillTime + '\'' +
                ", subsidiary='" + subsidiary + '\'' +
                ", freeRentTime='" + freeRentTime + '\'' +
                ", noCheck=" + noCheck +
                ", configIsChange=" + configIsChange +
                ", createBy='" + createBy + '\'' +
                ", callPhone='" + callPhone + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each FeeList holds a hidden reference to a ContractDetailBean.
     * Creating one outside the bean needs outerBean.new FeeList(), and Java serialization of a
     * FeeList also writes that enclosing bean.
     */
    public class FeeList implements Serializable {
        /**
         * Separate from the outer bean's ID; the same compatibility rule applies to changes in
         * this class.
         */
        private static final long serialVersionUID = -6541548268256272262L;
        /**
         * ifScale, isNew and lowScale are strings, so any yes/no or numeric reading of them is
         * left to the caller.
         */
        private String ifScale;

        private int costId;
        /**
         * units and unitsName are two separate strings; neither is derived from the other.
         */
        private String units;
        private String unitsName;
        private String title;
        /**
         * unitsFee and iinitScale are doubles, so the binary rounding noted for the outer amounts
         * applies here too: 3 * 0.1 gives 0.30000000000000004.
         */
        private double unitsFee;
        private double iinitScale;
        private String isNew;
        private String lowScale;

        public String getIfScale() {
            return ifScale;
        }

        public void setIfScale(String ifScale) {
            this.ifScale = ifScale;
        }

        public int getCostId() {
            return costId;
        }

        public void setCostId(int costId) {
            this.costId = costId;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getUnitsName() {
            return unitsName;
        }

        public void setUnitsName(String unitsName) {
            this.unitsName = unitsName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getUnitsFee() {
            return unitsFee;
        }

        public void setUnitsFee(double unitsFee) {
            this.unitsFee = unitsFee;
        }

        public double getIinitScale() {
            return iinitScale;
        }

        public void setIinitScale(double iinitScale) {
            this.iinitScale = iinitScale;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getLowScale() {
            return lowScale;
        }

        public void setLowScale(String lowScale) {
            this.lowScale = lowScale;
        }

        /**
         * Uses the same quoting as the outer toString, with string fields in single quotes and
         * numbers bare, so costId 5 prints as costId=5.
         */
        @Override
        public String toString() {
            return "FeeList{" +
                    "ifScale='" + ifScale + '\'' +
                    ", costId=" + costId +
                    ", units='" + units + '\'' +
                    ", unitsName='" + unitsName + '\'' +
                    ", title='" + title + '\'' +
                    ", unitsFee=" + unitsFee +
                    ", iinitScale=" + iinitScale +
                    ", isNew='" + isNew + '\'' +
                    ", lowScale='" + lowScale + '\'' +
                    '}';
        }
    }
}

/*
 * Holds the counts and flags that the backlog request returns, as a Serializable bean with plain
 * accessors and no logic beyond toString. Nested AuthInfo carries authorisation flags, and each
 * ConntOpenDoor in conntOpenDoorList describes one contract. Both nested types are inner classes,
 * so each of their instances keeps a hidden reference to an enclosing BlockBean. Serializing one
 * of them writes that BlockBean too, which is why BlockBean itself must stay Serializable.
 */
package com.lorrotra.citizens.model.main;

import java.io.Serializable;
import java.util.List;

/**
 * Each class here fixes its serialVersionUID. Compatible field changes still let earlier
 * serialized instances deserialize, but changing the number makes them fail with
 * InvalidClassException.
 */
public class BlockBean implements Serializable {


    /**
     * billNotPay : 待缴账单数
     * contractReletFlag : 合同是否可续费
     * contractEndTime : 合同到期时间
     * contractNotSign : 待签合同数
     * androidVersionCode : 安卓app版本
     * iosVersionCode : ios app版本
     * noPwdRoom : 无密码房间数量
     * overTimeContractNum : 逾期订单个数
     * authInfo : 审核信息
     * noPwdRke : 非DRE门锁密码数
     * noCheckContract : 待审核合同个数
     * noContractUserInfo : 待填写租客信息合同个数
     * conntOpenDoorList : 选择匹配密码的合同
     */

    private static final long serialVersionUID = -8328825687121514872L;
    /**
     * Fields that are never set keep Java defaults: 0 for the int counts, and null for the
     * strings, authInfo and conntOpenDoorList. Readers must therefore handle null for the object
     * fields.
     */
    private int billNotPay;
    /**
     * Kept as text rather than a boolean, so callers get the raw flag value, not a parsed one.
     */
    private String contractReletFlag;
    /**
     * Also a raw string; no date parsing happens in this bean.
     */
    private String contractEndTime;
    private int contractNotSign;
    /**
     * The Android and iOS version numbers arrive in the same reply as the pending-item counts.
     */
    private int androidVersionCode;
    private int iosVersionCode;
    private int noPwdRoom;
    private int overTimeContractNum;
    /**
     * A nested object that stays null when never set; getAuthInfo returns that null as is.
     */
    private AuthInfo authInfo;
    private int noPwdRke;
    private int noCheckContract;
    private int noContractUserInfo;
    /**
     * Stored and returned by reference with no copy, so changes made through getConntOpenDoorList
     * show up in this bean.
     */
    private List<ConntOpenDoor> conntOpenDoorList;

    public int getBillNotPay() {
        return billNotPay;
    }

    public void setBillNotPay(int billNotPay) {
        this.billNotPay = billNotPay;
    }

    public String getContractReletFlag() {
        return contractReletFlag;
    }

    public void setContractReletFlag(String contractReletFlag) {
        this.contractReletFlag = contractReletFlag;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public int getContractNotSign() {
        return contractNotSign;
    }

    public void setContractNotSign(int contractNotSign) {
        this.contractNotSign = contractNotSign;
    }

    public int getAndroidVersionCode() {
        return androidVersionCode;
    }

    public void setAndroidVersionCode(int androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
    }

    public int getIosVersionCode() {
        return iosVersionCode;
    }

    public void setIosVersionCode(int iosVersionCode) {
        this.iosVersionCode = iosVersionCode;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public int getNoPwdRoom() {
        return noPwdRoom;
    }

    public void setNoPwdRoom(int noPwdRoom) {
        this.noPwdRoom = noPwdRoom;
    }

    public int getOverTimeContractNum() {
        return overTimeContractNum;
    }

    public void setOverTimeContractNum(int overTimeContractNum) {
        this.overTimeContractNum = overTimeContractNum;
    }

    public List<ConntOpenDoor> getConntOpenDoorList() {
        return conntOpenDoorList;
    }

    public void setConntOpenDoorList(List<ConntOpenDoor> conntOpenDoorList) {
        this.conntOpenDoorList = conntOpenDoorList;
    }

    public int getNoPwdRke() {
        return noPwdRke;
    }

    public void setNoPwdRke(int noPwdRke) {
        this.noPwdRke = noPwdRke;
    }

    public int getNoCheckContract() {
        return noCheckContract;
    }

    public void setNoCheckContract(int noCheckContract) {
        this.noCheckContract = noCheckContract;
    }

    public int getNoContractUserInfo() {
        return noContractUserInfo;
    }

    public void setNoContractUserInfo(int noContractUserInfo) {
        this.noContractUserInfo = noContractUserInfo;
    }

    /**
     * Concatenation calls toString on authInfo and on the list, which in turn prints each element
     * with ConntOpenDoor's toString. Absent values print as "null".
     */
    @Override
    public String toString() {
        return "BlockBean{" +
                "billNotPay=" + billNotPay +
                ", contractReletFlag='" + contractReletFlag + '\'' +
                ", contractEndTime='" + contractEndTime + '\'' +
                ", contractNotSign=" + contractNotSign +
                ", androidVersionCode=" + androidVersionCode +
                ", iosVersionCode=" + iosVersionCode +
                ", noPwdRoom=" + noPwdRoom +
                ", overTimeContractNum=" + overTimeContractNum +
                ", authInfo=" + authInfo +
                ", noPwdRke=" + noPwdRke +
                ", noCheckContract=" + noCheckContract +
                ", noContractUserInfo=" + noContractUserInfo +
                ", conntOpenDoorList=" + conntOpenDoorList +
                '}';
    }

    /**
     * A non-static inner class, so creating one needs an enclosing instance, as in block.new
     * ConntOpenDoor().
     */
    public class ConntOpenDoor implements Serializable{

        private static final long serialVersionUID = -87726836992208830L;
        /**
         * An int here, whereas getGaurdPassword takes the contract id as a long.
         */
        private int contractId;
        private String buildName;
        private String roomName;

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        @Override
        public String toString() {
            return "ConntOpenDoorList{" +
                    "contractId=" + contractId +
                    ", buildName='" + buildName + '\'' +
                    ", roomName='" + roomName + '\'' +
                    '}';
        }
    }

    /**
     * Also an inner class, with its own fixed serialVersionUID, so each instance likewise needs an
     * enclosing BlockBean.
     */
    public class AuthInfo implements Serializable{
        /**
         * authFlag : 审核状态
         * haveLockAuth : 门锁授权标记
         */
        private static final long serialVersionUID = 852287144317964301L;
        private int authFlag;
        private int haveLockAuth;
        /**
         * authAlert is an int flag like the other two and reads as 0 when never set.
         */
        private int authAlert;

        public int getAuthFlag() {
            return authFlag;
        }

        public void setAuthFlag(int authFlag) {
            this.authFlag = authFlag;
        }

        public int getHaveLockAuth() {
            return haveLockAuth;
        }

        public void setHaveLockAuth(int haveLockAuth) {
            this.haveLockAuth = haveLockAuth;
        }

        public int getAuthAlert() {
            return authAlert;
        }

        public void setAuthAlert(int authAlert) {
            this.authAlert = authAlert;
        }

        @Override
        public String toString() {
            return "AuthInfo{" +
                    "authFlag=" + authFlag +
                    ", haveLockAuth=" + haveLockAuth +
                    ", authAlert=" + authAlert +
                    '}';
        }
    }
}

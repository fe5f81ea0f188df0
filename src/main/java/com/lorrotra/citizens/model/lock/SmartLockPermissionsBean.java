/*
 * Models the permission details that SmartLockPermissionsModel.getIntelligentLockDetails delivers:
 * a long-term entry, a list of temporary entries, lock hardware info, and the authId and
 * contractId ids. The three nested types are non-static inner classes, so each instance is tied to
 * an enclosing SmartLockPermissionsBean.
 */
package com.lorrotra.citizens.model.lock;

import java.io.Serializable;
import java.util.List;

public class SmartLockPermissionsBean implements Serializable {

    private static final long serialVersionUID = 3941552503878264350L;
    /**
     * The accessors are isAddFinger and setAddFinger, so bean-style tools see a property named
     * addFinger even though the field is named isAddFinger.
     */
    private boolean isAddFinger;

    /**
     * May be null until set; toString then prints "null" for it, because string concatenation
     * renders a null reference that way.
     */
    private LongTerm longTerm;

    private int signUser;
    /**
     * These are int here, while delAuthLong takes authId and contractId as String, so passing them
     * there needs a conversion such as String.valueOf(12) giving "12".
     */
    private int authId;
    private int contractId;

    private LockInfo lockInfo;

    /**
     * The setter stores the given list object without copying it, so later changes to that list
     * show through getTemporaryTerm.
     */
    private List<TemporaryTerm> temporaryTerm;

    public boolean isAddFinger() {
        return isAddFinger;
    }

    public void setAddFinger(boolean addFinger) {
        isAddFinger = addFinger;
    }

    public LongTerm getLongTerm() {
        return longTerm;
    }

    public void setLongTerm(LongTerm longTerm) {
        this.longTerm = longTerm;
    }

    public List<TemporaryTerm> getTemporaryTerm() {
        return temporaryTerm;
    }

    public void setTemporaryTerm(List<TemporaryTerm> temporaryTerm) {
        this.temporaryTerm = temporaryTerm;
    }

    public int getSignUser() {
        return signUser;
    }

    public void setSignUser(int signUser) {
        this.signUser = signUser;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public LockInfo getLockInfo() {
        return lockInfo;
    }

    public void setLockInfo(LockInfo lockInfo) {
        this.lockInfo = lockInfo;
    }

    /**
     * Lists every field except isAddFinger, and uses the nested types' own toString for longTerm,
     * lockInfo and each list element.
     */
    @Override
    public String toString() {
        return "SmartLockPermissionsBean{" +
                "longTerm=" + longTerm +
                ", temporaryTerm=" + temporaryTerm +
                ", signUser=" + signUser +
                ", authId=" + authId +
                ", contractId=" + contractId +
                ", lockInfo=" + lockInfo +
                '}';
    }


    /**
     * Non-static inner class: constructing one needs an enclosing bean (outer.new LongTerm()), and
     * serializing it also serializes that outer object.
     */
    public class LongTerm implements Serializable{
        private static final long serialVersionUID = -6758576514054373532L;
        /**
         * Each account id sits beside a value for app, pwd and idcard; pwd is an int here, unlike
         * the String pwd of SmartGuardPasswordDetailBean.
         */
        private int appAccountId;
        private int app;
        private int pwdAccountId;
        private int pwd;
        private int idcardAccountId;
        /**
         * Typed Object, so it holds whatever was set, and toString prints it through that object's
         * own toString.
         */
        private Object idcard;

        public int getAppAccountId() {
            return appAccountId;
        }

        public void setAppAccountId(int appAccountId) {
            this.appAccountId = appAccountId;
        }

        public int getApp() {
            return app;
        }

        public void setApp(int app) {
            this.app = app;
        }

        public int getPwdAccountId() {
            return pwdAccountId;
        }

        public void setPwdAccountId(int pwdAccountId) {
            this.pwdAccountId = pwdAccountId;
        }

        public int getPwd() {
            return pwd;
        }

        public void setPwd(int pwd) {
            this.pwd = pwd;
        }

        public int getIdcardAccountId() {
            return idcardAccountId;
        }

        public void setIdcardAccountId(int idcardAccountId) {
            this.idcardAccountId = idcardAccountId;
        }

        public Object getIdcard() {
            return idcard;
        }

        public void setIdcard(Object idcard) {
            this.idcard = idcard;
        }

        @Override
        public String toString() {
            return "LongTerm{" +
                    "appAccountId=" + appAccountId +
                    ", app=" + app +
                    ", pwdAccountId=" + pwdAccountId +
                    ", pwd=" + pwd +
                    ", idcardAccountId=" + idcardAccountId +
                    ", idcard=" + idcard +
                    '}';
        }
    }



    /**
     * Inner class like LongTerm, so the same enclosing-instance rule applies; its fields stay 0 or
     * null until set.
     */
    public class LockInfo implements Serializable{
        private static final long serialVersionUID = -2979796412983438594L;
        private int supplier;
        private String bluetoothMAC;
        private String seriesNo;

        public int getSupplier() {
            return supplier;
        }

        public void setSupplier(int supplier) {
            this.supplier = supplier;
        }

        public String getBluetoothMAC() {
            return bluetoothMAC;
        }

        public void setBluetoothMAC(String bluetoothMAC) {
            this.bluetoothMAC = bluetoothMAC;
        }

        public String getSeriesNo() {
            return seriesNo;
        }

        public void setSeriesNo(String seriesNo) {
            this.seriesNo = seriesNo;
        }

        @Override
        public String toString() {
            return "LockInfo{" +
                    "supplier=" + supplier +
                    ", bluetoothMAC='" + bluetoothMAC + '\'' +
                    ", seriesNo='" + seriesNo + '\'' +
                    '}';
        }
    }


    /**
     * Inner class whose instances fill temporaryTerm, each holding an account id, a lock status
     * code and a display name.
     */
    public class TemporaryTerm implements Serializable {

        private static final long serialVersionUID = 1490405709342026220L;
        private int accountId;
        private int lockStatus;
        private String name;

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "TemporaryTerm{" +
                    "accountId=" + accountId +
                    ", lockStatus=" + lockStatus +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}

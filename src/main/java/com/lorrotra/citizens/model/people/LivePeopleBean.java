/*
 * Serializable reply for a contract's co-residents, carrying the signing user, contract id, series
 * number, supplier, Bluetooth MAC and a limit. It also holds a nested list of CoResidentList
 * entries, each with a name, phone and two auth values. Every field is a plain getter and setter
 * pair with no checks.
 */
package com.lorrotra.citizens.model.people;

import java.io.Serializable;
import java.util.List;

/**
 * 同住人
 */
public class LivePeopleBean implements Serializable {
    /**
     * Fixed serial id keeps stored or passed instances compatible with this layout.
     */
    private static final long serialVersionUID = -5703731223140339707L;

    private int signUser;

    private int contractId;

    private String seriesNo;

    private int supplier;

    private String bluetoothMAC;

    private int limit;

    /**
     * Null when never set; toString then prints null, and callers must check before iterating.
     */
    private List<CoResidentList> coResidentList;

    public int getSignUser() {
        return signUser;
    }

    public void setSignUser(int signUser) {
        this.signUser = signUser;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean.
     */
    public List<CoResidentList> getCoResidentList() {
        return coResidentList;
    }

    public void setCoResidentList(List<CoResidentList> coResidentList) {
        this.coResidentList = coResidentList;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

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

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        // For standard list types the nested entries are rendered by calling each
        // CoResidentList.toString, so names and phone numbers appear in full in this output.
        return "LivePeopleBean{" +
                "signUser=" + signUser +
                ", contractId=" + contractId +
                ", seriesNo='" + seriesNo + '\'' +
                ", supplier=" + supplier +
                ", bluetoothMAC='" + bluetoothMAC + '\'' +
                ", limit=" + limit +
                ", coResidentList=" + coResidentList +
                '}';
    }


    /**
     * As a non-static inner class, each entry needs an enclosing LivePeopleBean instance and keeps
     * a reference to it, which is also written when an entry is serialized on its own.
     */
    public class CoResidentList implements Serializable {
        private static final long serialVersionUID = -6548492404199041573L;

        private String realName;

        private String phone;

        private int authFlag;

        private int authId;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getAuthFlag() {
            return authFlag;
        }

        public void setAuthFlag(int authFlag) {
            this.authFlag = authFlag;
        }

        public int getAuthId() {
            return authId;
        }

        public void setAuthId(int authId) {
            this.authId = authId;
        }

        @Override
        public String toString() {
            return "CoResidentList{" +
                    "realName='" + realName + '\'' +
                    ", phone='" + phone + '\'' +
                    ", authFlag=" + authFlag +
                    ", authId=" + authId +
                    '}';
        }
    }
}

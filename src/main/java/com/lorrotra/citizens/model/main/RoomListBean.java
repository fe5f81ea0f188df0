/*
 * Carries one room's data as plain serializable fields with getters and setters, plus a list of
 * door-guard entries held in a nested inner class. No method validates or derives anything: each
 * setter stores its argument as given and each getter returns it, so unset numbers read 0 and
 * unset references read null. The two toString methods are the only code beyond accessors,
 * rendering every field, including the nested list, into one line.
 */
package com.lorrotra.citizens.model.main;

import java.io.Serializable;
import java.util.List;

public class RoomListBean implements Serializable {

    /**
     * Fixed version id that Java serialization checks on read, so changing it makes previously
     * serialized RoomListBean data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6533255049159264192L;
    private String seriesNo;
    /**
     * Held as a long, unlike the int ids buildId and authId, so values above Integer.MAX_VALUE fit
     * here.
     */
    private long contractId;
    private String roomUserId;
    private String roomName;
    private String imgUrl;
    private int grade;
    private String name;
    private int buildId;
    /**
     * Stored as plain text and printed verbatim by toString, so any log of this bean includes it.
     */
    private String lock_pw;
    private int battery;
    private int battery_status;
    private int authId;
    private int freeze;
    private String bluetoothMAC;
    private int supplier;
    private int bluetoothAlert;
    /**
     * Neither static nor transient, so each instance carries its own copy through serialization;
     * toString leaves it out.
     */
    String TAG = "RoomListBean";

    /**
     * Null until setMjList is called; the setter keeps the caller's list reference and the getter
     * hands the same list back, so edits made through either side show in both.
     */
    private List<DoorGaurdList> mjList;

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public String getRoomUserId() {
        return roomUserId;
    }

    public void setRoomUserId(String roomUserId) {
        this.roomUserId = roomUserId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DoorGaurdList> getMjList() {
        return mjList;
    }

    public void setMjList(List<DoorGaurdList> mjList) {
        this.mjList = mjList;
    }

    public int getBuildId() {
        return buildId;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public String getLock_pw() {
        return lock_pw;
    }

    public void setLock_pw(String lock_pw) {
        this.lock_pw = lock_pw;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getBattery_status() {
        return battery_status;
    }

    public void setBattery_status(int battery_status) {
        this.battery_status = battery_status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public String getBluetoothMAC() {
        return bluetoothMAC;
    }

    public void setBluetoothMAC(String bluetoothMAC) {
        this.bluetoothMAC = bluetoothMAC;
    }

    public int getSupplier() {
        return supplier;
    }

    public void setSupplier(int supplier) {
        this.supplier = supplier;
    }

    public int getBluetoothAlert() {
        return bluetoothAlert;
    }

    public void setBluetoothAlert(int bluetoothAlert) {
        this.bluetoothAlert = bluetoothAlert;
    }

    /**
     * Non-static inner class: each DoorGaurdList holds a hidden reference to an enclosing
     * RoomListBean and must be created through one, and serializing it also serializes that
     * enclosing bean. With no declared serialVersionUID it uses the computed default.
     */
    public class DoorGaurdList implements Serializable {

        private String mjName;
        private String mjNo;
        /**
         * Kept per entry, separate from the room-level supplier field.
         */
        private int supplier;

        public String getMjName() {
            return mjName;
        }

        public void setMjName(String mjName) {
            this.mjName = mjName;
        }

        public String getMjNo() {
            return mjNo;
        }

        public void setMjNo(String mjNo) {
            this.mjNo = mjNo;
        }

        public int getSupplier() {
            return supplier;
        }

        public void setSupplier(int supplier) {
            this.supplier = supplier;
        }

        @Override
        public String toString() {
            return "DoorGaurdList{" +
                    "mjName='" + mjName + '\'' +
                    ", mjNo='" + mjNo + '\'' +
                    ", supplier=" + supplier +
                    '}';
        }
    }

    @Override
    public String toString() {
        // mjList is rendered through List.toString, which calls DoorGaurdList.toString for each
        // entry; a null list prints as mjList=null, and null strings print as 'null' inside the
        // quotes.
        return "RoomListBean{" +
                "mjList=" + mjList +
                ", seriesNo='" + seriesNo + '\'' +
                ", contractId=" + contractId +
                ", roomUserId='" + roomUserId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", grade=" + grade +
                ", name='" + name + '\'' +
                ", buildId=" + buildId +
                ", lock_pw='" + lock_pw + '\'' +
                ", battery=" + battery +
                ", battery_status=" + battery_status +
                ", authId=" + authId +
                ", freeze=" + freeze +
                ", bluetoothMAC='" + bluetoothMAC + '\'' +
                ", supplier=" + supplier +
                ", bluetoothAlert=" + bluetoothAlert +
                '}';
    }
}

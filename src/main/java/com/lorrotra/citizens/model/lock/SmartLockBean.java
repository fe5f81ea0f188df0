/*
 * Carries one row of the list that SmartLockModel.getIntelligentLockList delivers: building and
 * room names plus numeric ids and flags. Its getters and setters are plain field access, and
 * toString prints every field in declaration order.
 */
package com.lorrotra.citizens.model.lock;

import java.io.Serializable;

/**
 * description: 智能门锁列表
 */
public class SmartLockBean implements Serializable {

    /**
     * No explicit serialVersionUID is declared, so the runtime derives one from the class
     * structure. Adding, removing or retyping a field changes it and stops older serialized copies
     * from deserializing.
     */
    private String buildName;
    private int signUser;
    private int contractId;
    /**
     * setPwd is a field, not a setter; its accessors are getSetPwd and setSetPwd.
     */
    private int setPwd;
    private int roomId;
    private String roomName;
    private int authId;

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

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

    public int getSetPwd() {
        return setPwd;
    }

    public void setSetPwd(int setPwd) {
        this.setPwd = setPwd;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    @Override
    public String toString() {
        return "SmartLockBean{" +
                "buildName='" + buildName + '\'' +
                ", signUser=" + signUser +
                ", contractId=" + contractId +
                ", setPwd=" + setPwd +
                ", roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", authId=" + authId +
                '}';
    }
}

/*
 * Holds one smart guard password entry, the type handed back by both the password detail request
 * and the upload request in this package. Its getters and setters are plain field access with no
 * checks, and toString prints every field.
 */
package com.lorrotra.citizens.model.lock;

import java.io.Serializable;

public class SmartGuardPasswordDetailBean implements Serializable{

    /**
     * Fixed version id: keeping it unchanged lets earlier serialized instances still deserialize
     * after compatible field changes.
     */
    private static final long serialVersionUID = 6922403533789577261L;

    private String pwd;
    /**
     * Same name and type as the manageId parameter taken by the password detail and
     * temporary-entry delete requests in this package.
     */
    private int manageId;
    private int status;
    /**
     * beginTime and endTime are kept as strings exactly as set; nothing here parses them or checks
     * that one comes before the other.
     */
    private String beginTime;
    private String nickName;
    private String endTime;
    private int lockMode;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getManageId() {
        return manageId;
    }

    public void setManageId(int manageId) {
        this.manageId = manageId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLockMode() {
        return lockMode;
    }

    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    @Override
    public String toString() {
        return "SmartGuardPasswordDetailBean{" +
                "pwd='" + pwd + '\'' +
                ", manageId=" + manageId +
                ", status=" + status +
                ", beginTime='" + beginTime + '\'' +
                ", nickName='" + nickName + '\'' +
                ", endTime='" + endTime + '\'' +
                ", lockMode=" + lockMode +
                '}';
    }
}

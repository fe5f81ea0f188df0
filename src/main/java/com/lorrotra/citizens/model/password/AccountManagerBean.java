/*
 * Holds one account record as plain serializable data, with a getter and setter for each field.
 * equals, hashCode and toString each read all eleven fields. Two beans are equal only when every
 * int matches and both strings are equal or both null. That lets a bean serve as a hash key,
 * provided it is not mutated while stored.
 */
package com.lorrotra.citizens.model.password;

import java.io.Serializable;

public class AccountManagerBean implements Serializable {

    /**
     * Kept fixed so that serialized instances stay readable after the class changes, as long as
     * this number is left as it is.
     */
    private static final long serialVersionUID = 9152393019681497175L;
    /**
     * All eleven fields below take part in equals, hashCode and toString. A field added later has
     * to go into all three, or equal beans could hash differently.
     */
    private int cardAuth;
    private int userStatus;
    private String phone;
    private String nickName;
    private int grade;
    private int passwordAuth;
    private int appAuth;
    private int authId;
    private int status;
    private int accountId;
    private int overTimeFlag;

    public int getCardAuth() {
        return cardAuth;
    }

    public void setCardAuth(int cardAuth) {
        this.cardAuth = cardAuth;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getPasswordAuth() {
        return passwordAuth;
    }

    public void setPasswordAuth(int passwordAuth) {
        this.passwordAuth = passwordAuth;
    }

    public int getAppAuth() {
        return appAuth;
    }

    public void setAppAuth(int appAuth) {
        this.appAuth = appAuth;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getOverTimeFlag() {
        return overTimeFlag;
    }

    public void setOverTimeFlag(int overTimeFlag) {
        this.overTimeFlag = overTimeFlag;
    }

    @Override
    public String toString() {
        return "AccountManagerBean{" +
                "cardAuth=" + cardAuth +
                ", userStatus=" + userStatus +
                ", phone='" + phone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", grade=" + grade +
                ", passwordAuth=" + passwordAuth +
                ", appAuth=" + appAuth +
                ", authId=" + authId +
                ", status=" + status +
                ", accountId=" + accountId +
                ", overTimeFlag=" + overTimeFlag +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // A bean compared with itself returns at once, before any field is read.
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // bean and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        AccountManagerBean that = (AccountManagerBean) o;
        if (cardAuth != that.cardAuth) return false;
        if (userStatus != that.userStatus) return false;
        if (grade != that.grade) return false;
        if (passwordAuth != that.passwordAuth) return false;
        if (appAuth != that.appAuth) return false;
        if (authId != that.authId) return false;
        if (status != that.status) return false;
        if (accountId != that.accountId) return false;
        if (overTimeFlag != that.overTimeFlag) return false;
        // Null-safe string check: two null phones count as equal, but null against a non-null
        // value does not.
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        return nickName != null ? nickName.equals(that.nickName) : that.nickName == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 at each step and letting int
        // overflow wrap silently. For example, cardAuth 1 and userStatus 2 give 31 * 1 + 2 = 33
        // before the phone is mixed in.
        int result = cardAuth;
        result = 31 * result + userStatus;
        // A null string contributes 0, which matches equals treating two nulls as equal.
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + grade;
        result = 31 * result + passwordAuth;
        result = 31 * result + appAuth;
        result = 31 * result + authId;
        result = 31 * result + status;
        result = 31 * result + accountId;
        result = 31 * result + overTimeFlag;
        return result;
    }
}

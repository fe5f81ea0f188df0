/*
 * Plain holder of three public fields, readable directly or through the matching getters and
 * setters, which add no checks. Unlike the other beans here, it is not Serializable.
 */
package com.lorrotra.citizens.model.lock;

/**
 * 描述: 临时密码
 */

public class TempKey {

    public String pwd_value;
    /**
     * Declared as long, so it can hold values beyond the int range; no unit or conversion is
     * applied here.
     */
    public long pwd_expired;
    public String pwd_limit;

    public String getPwd_value() {
        return pwd_value;
    }

    public void setPwd_value(String pwd_value) {
        this.pwd_value = pwd_value;
    }

    public long getPwd_expired() {
        return pwd_expired;
    }

    public void setPwd_expired(long pwd_expired) {
        this.pwd_expired = pwd_expired;
    }

    public String getPwd_limit() {
        return pwd_limit;
    }

    public void setPwd_limit(String pwd_limit) {
        this.pwd_limit = pwd_limit;
    }

    @Override
    public String toString() {
        return "TempKey{" +
                "pwd_value='" + pwd_value + '\'' +
                ", pwd_expired=" + pwd_expired +
                ", pwd_limit='" + pwd_limit + '\'' +
                '}';
    }
}

/*
 * Serializable holder for one unlock event: a series number and two int codes, with plain
 * accessors and a toString that prints all three.
 */
package com.lorrotra.citizens.model.buried;

import java.io.Serializable;

public class OpenLockBuriedBean implements Serializable {

    /**
     * Kept fixed so that serialized instances stay readable after compatible field changes.
     * Changing it makes older serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = -1617547203299243396L;
    private String seriesNo;     // 序列号
    private int lockType;          // 开锁操作类型
    private int triggerType;         // 开锁触发类型

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    /**
     * A null seriesNo prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "OpenLockBuriedBean{" +
                "seriesNo='" + seriesNo + '\'' +
                ", lockType=" + lockType +
                ", triggerType=" + triggerType +
                '}';
    }
}

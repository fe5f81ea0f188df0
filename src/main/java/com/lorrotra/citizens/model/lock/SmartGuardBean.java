/*
 * Serializable list item for one device. It holds its build and rke names, supplier, ids and an
 * int noPwd, with accessors and a toString that quotes the string fields.
 */
package com.lorrotra.citizens.model.lock;

import java.io.Serializable;

public class SmartGuardBean implements Serializable {

    /**
     * Keep this fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -3867931238217558606L;
    private String buildName;
    private String rkeName;
    /**
     * supplier is a String here but an int in SmartGuardDetailBean, so copying it between the two
     * needs a conversion.
     */
    private String supplier;
    /**
     * rkeId is an int, the same type that the rkeId parameters of the lock models in this package
     * take.
     */
    private int rkeId;
    /**
     * zgRoomId is kept as a String, while buildId and rkeId are ints.
     */
    private String zgRoomId;
    private int buildId;
    private int noPwd;

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getRkeName() {
        return rkeName;
    }

    public void setRkeName(String rkeName) {
        this.rkeName = rkeName;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }


    public int getRkeId() {
        return rkeId;
    }

    public void setRkeId(int rkeId) {
        this.rkeId = rkeId;
    }

    public String getZgRoomId() {
        return zgRoomId;
    }

    public void setZgRoomId(String zgRoomId) {
        this.zgRoomId = zgRoomId;
    }

    public int getBuildId() {
        return buildId;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public int getNoPwd() {
        return noPwd;
    }

    public void setNoPwd(int noPwd) {
        this.noPwd = noPwd;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are printed bare, for example
        // rkeId=7.
        return "SmartGuardBean{" +
                "buildName='" + buildName + '\'' +
                ", rkeName='" + rkeName + '\'' +
                ", supplier='" + supplier + '\'' +
                ", rkeId=" + rkeId +
                ", zgRoomId='" + zgRoomId + '\'' +
                ", buildId=" + buildId +
                ", noPwd=" + noPwd +
                '}';
    }
}

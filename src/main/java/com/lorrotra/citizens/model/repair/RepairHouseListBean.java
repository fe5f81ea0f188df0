/*
 * A flat copy of one room from RepairHouseBean, used by the room picker. Unlike the parsed beans,
 * every field has a setter, so the caller fills it in by hand.
 */
package com.lorrotra.citizens.model.repair;

/**
 * One room in the repair room picker; index is its position in RepairHouseBean's list.
 */
public class RepairHouseListBean {

    private int buildId;
    private String buildName;
    private int roomId;
    private String roomName;
    /**
     * Lets a chosen row be matched back to its HouseList entry and that entry's repair types.
     */
    private int index;

    public int getBuildId() {
        return buildId;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

/*
 * Repair contract: list repairable rooms, upload a photo, and submit a repair request with
 * building, room, type, description and photos.
 */
package com.lorrotra.citizens.model.repair;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface RepairModel {
    void queryRepairRoomList(CallBack<RepairHouseBean> callBack);

    /**
     * 上传图片。
     */
    void uploadPhoto(String photoData, CallBack<RepairPhotoBean> callBack);

    /**
     * 提交报修申请。
     */
    void submitRepair(int buildingId, String buildingName, int roomid, String roomName, String repairType, String repairInfo, String photos, CallBack<RepairSubmitBean> callBack);
}

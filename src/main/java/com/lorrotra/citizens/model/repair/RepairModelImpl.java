/*
 * Posts the three repair requests with a shared header set: user id and access token read from
 * SPreferenceUtil on each call, empty if absent, and Channel-Type 1. Each reply goes directly to
 * the caller's typed callback.
 */
package com.lorrotra.citizens.model.repair;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class RepairModelImpl implements RepairModel {
    @Override
    public void queryRepairRoomList(CallBack<RepairHouseBean> callBack) {
        // Sends no parameters, only the three headers.
        EasyHttp.post(ApiConfig.QUERY_REPAIR_ROOM_LIST)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }

    @Override
    public void uploadPhoto(String photoData, CallBack<RepairPhotoBean> callBack) {
        // The photo is passed in as a String and posted unchanged under photoData.
        EasyHttp.post(ApiConfig.UPLPAD_PHOTO)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("photoData", photoData)
                .execute(callBack);
    }

    @Override
    public void submitRepair(int buildingId, String buildingName, int roomid, String roomName, String repairType, String repairInfo, String photos, CallBack<RepairSubmitBean> callBack) {
        // Several names differ from the Java arguments: buildingId goes out as buildId, roomid as
        // roomId, repairInfo as repairDescription. The int ids are turned into text with
        // String.valueOf, so building 12 becomes "12", and photos is sent as one string.
        EasyHttp.post(ApiConfig.SUBMIT_REPAIR)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("buildId", String.valueOf(buildingId))
                .params("buildName", buildingName)
                .params("roomId", String.valueOf(roomid))
                .params("roomName", roomName)
                .params("repairType", repairType)
                .params("repairDescription", repairInfo)
                .params("photos", photos)
                .execute(callBack);
    }
}

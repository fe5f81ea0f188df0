package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.repair.RepairHouseBean;
import com.lorrotra.citizens.model.repair.RepairPhotoBean;
import com.lorrotra.citizens.model.repair.RepairSubmitBean;

/**
 * Callbacks for the repair rooms, the photo upload and the repair submission. Each failure
 * carries an error code and message.
 */
public interface RepairView {

    void queryRepairRoomListSuccess(RepairHouseBean repairHouseBean);

    void queryRepairRoomListFialed(int error,String failMessage);

    void uploadPhotoSuccess(RepairPhotoBean repairPhotoBean);

    void uploadPhotoFailed(int error,String failMessage);

    void submitRepairSuccess(RepairSubmitBean repairSubmitBean);

    void submitRepairFailed(int error,String failMessage);
}

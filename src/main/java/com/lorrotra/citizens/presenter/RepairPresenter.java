/*
 * Covers a repair request in three calls on one RepairModelImpl: queryRepairRoomList fetches a
 * RepairHouseBean, uploadPhoto sends one image path, and submitRepair sends building, room, type,
 * details and photo references. Each call reports to its own success and failure view methods,
 * passing the ApiException's code and message on failure. No state beyond the view and model is
 * kept, so the order of calls is up to the view. The view must also carry ids and photo references
 * from earlier results into submitRepair.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.repair.RepairHouseBean;
import com.lorrotra.citizens.model.repair.RepairModel;
import com.lorrotra.citizens.model.repair.RepairModelImpl;
import com.lorrotra.citizens.model.repair.RepairPhotoBean;
import com.lorrotra.citizens.model.repair.RepairSubmitBean;
import com.lorrotra.citizens.ui.view.RepairView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class RepairPresenter {
    /**
     * Set only in the constructor, so each null check below skips reporting only when a null view
     * was passed.
     */
    private RepairView mView;
    private RepairModel mModel;

    public RepairPresenter(RepairView view) {
        this.mView = view;
        this.mModel = new RepairModelImpl();
    }

    /**
     * Takes no arguments, so nothing here narrows which rooms come back.
     */
    public void queryRepairRoomList() {
        mModel.queryRepairRoomList(new CallBack<RepairHouseBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.queryRepairRoomListFialed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(RepairHouseBean repairHouseBean) {
                if (mView != null) {
                    mView.queryRepairRoomListSuccess(repairHouseBean);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The upload result is only handed to the view. Nothing here carries it into submitRepair, so
     * the caller has to supply the photo references itself through photos.
     */
    public void uploadPhoto(String inputPath) {
        // Handles one path per call, so uploading several photos means calling this once per path
        // and collecting each RepairPhotoBean in the view.
        mModel.uploadPhoto(inputPath, new CallBack<RepairPhotoBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.uploadPhotoFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(RepairPhotoBean repairPhotoBean) {
                if (mView != null) {
                    mView.uploadPhotoSuccess(repairPhotoBean);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Arguments reach the model in this order. buildingName, roomName, repairType, repairInfo and
     * photos are all Strings, so swapping any of them still compiles. photos is one String and is
     * neither split nor joined here.
     */
    public void submitRepair(int buildingId, String buildingName, int roomId, String roomName, String repairType, String repairInfo, String photos) {
        // Each id is passed as an int next to its name, both taken from the caller, and nothing
        // here checks that buildingName matches buildingId or roomName matches roomId.
        mModel.submitRepair(buildingId, buildingName, roomId, roomName, repairType, repairInfo, photos, new CallBack<RepairSubmitBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.submitRepairFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(RepairSubmitBean repairSubmitBean) {
                if (mView != null) {
                    mView.submitRepairSuccess(repairSubmitBean);
                }
            }

            // Left empty, like onStart, so no progress signal reaches the view.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }
}

/*
 * Sends a GPS position record to the model and tells the view whether it succeeded. The
 * constructor stores the view and creates a GPSModelImpl. gpsLocationRecord hands the model a
 * callback that routes only the error and success events to the view.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.buried.GPSModel;
import com.lorrotra.citizens.model.buried.GPSModelImpl;
import com.lorrotra.citizens.ui.view.GPSLocationView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class GPSLocationPresenter {
    private GPSLocationView mView;
    private GPSModel mModel;

    public GPSLocationPresenter(GPSLocationView mView) {
        this.mView = mView;
        this.mModel = new GPSModelImpl();
    }

    /**
     * type, longitude and latitude go to the model unchanged, so coordinates out of range and a
     * type of zero are not caught here.
     */
    public void gpsLocationRecord(int type, double longitude, double latitude) {
        mModel.gpsLocationRecord(type, longitude, latitude, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // A null view means a failure is not reported anywhere.
                    mView.gpsLocationFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.gpsLocationSuccess(s);
                }
            }
        });
    }
}

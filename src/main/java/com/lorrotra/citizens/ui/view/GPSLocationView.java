/*
 * Result of a GPS location call: a message on success, or an int error and a message on failure.
 */
package com.lorrotra.citizens.ui.view;

public interface GPSLocationView {
    
    void gpsLocationSuccess(String successMessage);

    void gpsLocationFailed(int error,String failMessage);
}

/*
 * Receives GPS provider status codes, location updates and provider status changes with extras.
 */
package com.lorrotra.citizens.utils.gps;

import android.location.Location;
import android.os.Bundle;

public interface GPSLocationListener {
    void UpdateGPSProviderStatus(int gpsStatus);

    void UpdateLocation(Location location);

    void UpdateStatus(String provider, int status, Bundle extras);
}

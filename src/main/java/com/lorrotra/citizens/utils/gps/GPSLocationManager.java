/*
 * Wraps LocationManager to stream GPS fixes and provider state changes to one GPSLocationListener
 * at a time. Each call to getInstances builds a separate manager, so only the instance that called
 * start can stop its updates. start always clears the previous registration first. This means a
 * denied permission also leaves the manager silent and with no listener.
 */
package com.lorrotra.citizens.utils.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * A GPS client: start reports fixes (every second at most) to a listener until stop.
 */
public class GPSLocationManager {
    private Context mContext;
    private LocationManager mLocationManager;
    private LocationListener mLocationListener;

    private GPSLocationManager(Context context) {
        // Only the application context is kept, so the manager does not hold on to the caller's
        // context.
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static GPSLocationManager getInstances(Context context) {
        return new GPSLocationManager(context);
    }

    /**
     * Replaces the listener of an earlier start. Without the location permission nothing is
     * reported.
     */
    public void start(final GPSLocationListener listener) {
        // Removes the earlier listener before the permission check, so a failed start still stops
        // the old updates.
        stop();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Each callback forwards to the listener captured by this start call. A later start
        // replaces it.
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.UpdateLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.UpdateStatus(provider, status, extras);
                // LocationProvider's OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE and AVAILABLE are 0-2.
                listener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_OUT_OF_SERVICE + status);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_ENABLED);
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_DISABLED);
            }
        };
        // Asks for updates at most every 1000 ms with no minimum distance. Without a Looper
        // argument, the callbacks run on the calling thread's Looper, so start needs a thread that
        // has one.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mLocationListener);
    }

    public void stop() {
        if (mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
            // Clearing the field makes a repeated stop a no-op.
            mLocationListener = null;
        }
    }
}

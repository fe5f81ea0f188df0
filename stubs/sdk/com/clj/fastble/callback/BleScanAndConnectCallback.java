// Stand-in for the FastBle library (com.clj.fastble), which no registry here serves: written from the app's calls.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

/**
 * Scans for the first device matching the scan rule, then connects to it.
 */
public abstract class BleScanAndConnectCallback extends BleGattCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    /** scanResult is null when no device matched before the scan timed out or was cancelled. */
    public abstract void onScanFinished(BleDevice scanResult);
}

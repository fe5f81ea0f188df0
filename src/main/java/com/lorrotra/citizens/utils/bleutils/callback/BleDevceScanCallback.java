/*
 * Adapts the platform LE scan callback to ScanCallback, forwarding each result's device, signal
 * strength and raw record unchanged; with a null ScanCallback, results are dropped.
 */
package com.lorrotra.citizens.utils.bleutils.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BleDevceScanCallback implements BluetoothAdapter.LeScanCallback {

    private ScanCallback mScanCallback;

    public BleDevceScanCallback(ScanCallback scanCallback) {
        this.mScanCallback = scanCallback;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (mScanCallback != null) {
            mScanCallback.onScanning(device, rssi, scanRecord);
        }
    }
}

/*
 * Receives each scanned device with signal strength and raw record, plus a success notice.
 */
package com.lorrotra.citizens.utils.bleutils.callback;

import android.bluetooth.BluetoothDevice;

public interface ScanCallback {

	void onScanning(BluetoothDevice result, int rssi, byte[] scanRecord);

	void onSuccess();
}

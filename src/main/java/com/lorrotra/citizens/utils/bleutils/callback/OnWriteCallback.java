/*
 * Reports a write's outcome: success, or failure with one of the listed codes.
 */
package com.lorrotra.citizens.utils.bleutils.callback;

public interface OnWriteCallback {
	int FAILED_BLUETOOTH_DISABLE = 0x01;
	int FAILED_INVALID_SERVICE = 0x02;
	int FAILED_INVALID_CHARACTER = 0x03;
	int FAILED_OPERATION = 0x05;

	void onFailed(int failType);

	void onSuccess();
}

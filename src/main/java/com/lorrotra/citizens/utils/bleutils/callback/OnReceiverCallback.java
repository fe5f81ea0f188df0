/*
 * Hands received raw bytes to a listener as one array.
 */
package com.lorrotra.citizens.utils.bleutils.callback;

public interface OnReceiverCallback {
	void onReceiver(byte[] buffer);
}

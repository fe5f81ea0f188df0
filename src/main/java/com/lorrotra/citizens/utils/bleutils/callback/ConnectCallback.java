/*
 * Declares the two outcomes a connection attempt reports: success or failure.
 */
package com.lorrotra.citizens.utils.bleutils.callback;

public interface ConnectCallback {

	void onConnSuccess();

	void onConnFailed();
}

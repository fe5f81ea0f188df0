package com.fenlanor.mclient.client;

/**
 * Stand-in for the door-intercom SDK, which no registry here serves: the outcome of one request to
 * the intercom host.
 */
public interface ZghlStateListener {

    void onSuccess(int resultCode, String resultMsg);

    void onError(int resultCode, String resultMsg);
}

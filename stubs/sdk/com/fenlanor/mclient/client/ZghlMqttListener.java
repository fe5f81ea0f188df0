package com.fenlanor.mclient.client;

/**
 * Stand-in for the door-intercom SDK, which no registry here serves: receives the host's pushed
 * messages ("fresh", "callUp", "hangUp", "openDoorSuccess", "need_relogin") and the connection
 * state.
 */
public interface ZghlMqttListener {

    void onReceiveMessage(String type, String message);

    void onConnectionStateChange(boolean result, String errorMsg);
}

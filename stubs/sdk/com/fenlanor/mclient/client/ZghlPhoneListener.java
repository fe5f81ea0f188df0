package com.fenlanor.mclient.client;

import org.linphone.core.LinphoneCall;

/**
 * Stand-in for the door-intercom SDK, which no registry here serves: told each state of the door
 * phone call.
 */
public interface ZghlPhoneListener {

    void callState(LinphoneCall call, LinphoneCall.State state, String message);
}

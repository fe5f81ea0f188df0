package com.fenlanor.mclient.client;

import android.app.Activity;
import android.content.Context;

import org.linphone.core.LinphoneCall;

/**
 * Stand-in for the door-intercom SDK's phone, which no registry here serves: there is no SIP line,
 * sound or video here. A call placed to the door machine connects at once, and hanging up ends it;
 * both are told to the listener.
 */
public class ZghlPhoneClient {

    private static final ZghlPhoneClient INSTANCE = new ZghlPhoneClient();

    private ZghlPhoneListener listener;
    private LinphoneCall call;

    public static ZghlPhoneClient getInstance() {
        return INSTANCE;
    }

    public void addPhoneListener(Context context, String username, ZghlPhoneListener listener) {
        this.listener = listener;
    }

    public void newOutgoingCall(Activity activity, String sip) {
        call = new LinphoneCall();
        if (listener != null) {
            listener.callState(call, LinphoneCall.State.Connected, "Connected");
        }
    }

    public void hangUp() {
        LinphoneCall ended = call;
        call = null;
        if (ended != null && listener != null) {
            listener.callState(ended, LinphoneCall.State.CallEnd, "Call terminated");
        }
    }

    public void toggleSpeaker(boolean enabled) {
    }

    public void startSurfaceVideo(Activity activity, int surfaceId) {
    }

    public void onResume() {
    }

    public void onDestroy() {
        listener = null;
        call = null;
    }
}

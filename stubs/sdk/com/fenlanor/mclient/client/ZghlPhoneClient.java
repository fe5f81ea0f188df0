package com.fenlanor.mclient.client;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import org.linphone.core.LinphoneCall;

/**
 * Stand-in for the door-intercom SDK's phone, which no registry here serves: there is no SIP line,
 * sound or video here. A call placed to the door machine connects at once, on the speaker, and
 * hanging up ends it; both are told to the listener. The speaker is the phone's speakerphone.
 */
public class ZghlPhoneClient {

    private static final ZghlPhoneClient INSTANCE = new ZghlPhoneClient();

    private ZghlPhoneListener listener;
    private AudioManager audio;
    private LinphoneCall call;

    public static ZghlPhoneClient getInstance() {
        return INSTANCE;
    }

    public void addPhoneListener(Context context, String username, ZghlPhoneListener listener) {
        this.listener = listener;
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void newOutgoingCall(Activity activity, String sip) {
        call = new LinphoneCall();
        toggleSpeaker(true);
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
        audio.setSpeakerphoneOn(enabled);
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

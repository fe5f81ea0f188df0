package com.lorrotra.citizens.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

/**
 * Rings with the phone's ringtone while a door-phone call waits to be answered.
 */
public class CallHintUtil {
    private static MediaPlayer sPlayer;

    /**
     * Loops the ringtone until stopInComingHint; does nothing while it already rings.
     */
    public static void callInComing(Context context) {
        if (sPlayer != null) {
            return;
        }
        sPlayer = MediaPlayer.create(context.getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (sPlayer != null) {
            sPlayer.setLooping(true);
            sPlayer.start();
        }
    }

    public static void stopInComingHint(Context context) {
        if (sPlayer != null) {
            sPlayer.stop();
            sPlayer.release();
            sPlayer = null;
        }
    }
}

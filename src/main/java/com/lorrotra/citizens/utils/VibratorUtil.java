/*
 * Vibrates the device through the system vibrator service for a given number of milliseconds.
 */
package com.lorrotra.citizens.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    public static void vibrate(Context context, long milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}

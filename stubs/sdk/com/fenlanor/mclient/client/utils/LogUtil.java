package com.fenlanor.mclient.client.utils;

import android.util.Log;

/**
 * Stand-in for the door-intercom SDK, which no registry here serves: its log helper.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

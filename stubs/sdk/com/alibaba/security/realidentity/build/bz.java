package com.alibaba.security.realidentity.build;

import android.content.Context;

/**
 * Stand-in for the Alibaba real-person verification SDK, which no registry here serves: runs a
 * bridge call and tells the callback its outcome. There is no camera here, so every check passes.
 */
public class bz {

    public static boolean a(Context context, String action, String params, ca callback) {
        callback.b();
        return true;
    }
}

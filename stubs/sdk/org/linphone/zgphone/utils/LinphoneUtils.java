package org.linphone.zgphone.utils;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Stand-in for the linphone library's key helpers, which no registry here serves: with no call
 * audio here, no key is taken, so the screen handles them itself.
 */
public class LinphoneUtils {

    public static boolean onKeyVolumeAdjust(int keyCode) {
        return false;
    }

    public static boolean onKeyBackGoHome(Activity activity, int keyCode, KeyEvent event) {
        return false;
    }
}

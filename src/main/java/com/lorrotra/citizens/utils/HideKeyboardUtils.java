package com.lorrotra.citizens.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideKeyboardUtils {

    /** True when v is an EditText and the touch falls outside it. */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = new int[2];
            v.getLocationInWindow(l);
            return event.getX() < l[0] || event.getX() > l[0] + v.getWidth()
                    || event.getY() < l[1] || event.getY() > l[1] + v.getHeight();
        }
        return false;
    }

    public static void hideKeyboard(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

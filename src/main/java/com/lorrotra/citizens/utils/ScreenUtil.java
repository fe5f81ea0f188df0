package com.lorrotra.citizens.utils;

import android.content.Context;

public class ScreenUtil {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}

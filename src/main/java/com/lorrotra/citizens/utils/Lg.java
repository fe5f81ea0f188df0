/*
 * Wraps android.util.Log so that each logging call writes output only while the static
 * MyApplication.DEBUG flag is true. The one-argument forms use the fixed tag "new_citizens".
 * toggleDebug and setDebug change that shared flag, which affects every later call across the app.
 */
package com.lorrotra.citizens.utils;

import android.util.Log;

import com.lorrotra.citizens.MyApplication;

public class Lg {
    final static String TAG = "new_citizens";

    /**
     * The TAG parameter shadows the class constant, so a caller-supplied tag wins in these
     * two-argument forms.
     */
    public static void d(String TAG, String msg) {
        if (MyApplication.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void w(String TAG, String msg) {
        if (MyApplication.DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void i(String TAG, String msg) {
        if (MyApplication.DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String TAG, String msg) {
        if (MyApplication.DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void v(String TAG, String msg) {
        if (MyApplication.DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    /**
     * Writes to standard output instead of Log; for example, p("x") prints
     * "new_citizens---------x".
     */
    public static void p(String TAG, String msg) {
        if (MyApplication.DEBUG) {
            System.out.println(TAG + "---------" + msg);
        }
    }

    public static void p(String msg) {
        p(TAG, msg);
    }

    /**
     * Unlike the other methods, this prints the stack trace whatever the DEBUG setting is.
     */
    public static void ex(Exception ex) {
        ex.printStackTrace();
    }

    public static void toggleDebug() {
        MyApplication.DEBUG = !MyApplication.DEBUG;
    }

    public static void setDebug(boolean bl) {
        MyApplication.DEBUG = bl;
    }

    /**
     * @return Whether our app is in debug mode.
     */
    public static boolean isDebug() {
        return MyApplication.DEBUG;
    }

}

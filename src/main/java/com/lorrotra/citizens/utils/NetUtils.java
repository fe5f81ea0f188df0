package com.lorrotra.citizens.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorrotra.citizens.MyApplication;

public class NetUtils {

    /** True when a network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** isNetworkAvailable with the application context. */
    public static boolean networkAvailable() {
        return isNetworkAvailable(MyApplication.getAppContext());
    }
}

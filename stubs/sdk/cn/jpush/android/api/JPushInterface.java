package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK, which no registry here serves: there is no push server, so the alias
 * is not registered anywhere (nothing reads it back).
 */
public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }
}

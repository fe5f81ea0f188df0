package com.lorrotra.citizens.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrotra.citizens.model.login.LoginBean;

/**
 * The app's settings, kept in one SharedPreferences file. init must run before the first read
 * (MyApplication calls it first, since ApiConfig reads settings when it loads).
 */
public class SPreferenceUtil {
    private static SPreferenceUtil sInstance;
    private final SharedPreferences sp;

    private SPreferenceUtil(Context context) {
        sp = context.getSharedPreferences("citizens", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sInstance = new SPreferenceUtil(context);
    }

    public static SPreferenceUtil getInstance() {
        return sInstance;
    }

    /** Removes every setting. */
    public void clear() {
        sp.edit().clear().apply();
    }

    public static String getValue(String key, String defValue) {
        return sInstance.sp.getString(key, defValue);
    }

    public static int getValue(String key, int defValue) {
        return sInstance.sp.getInt(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        return sInstance.sp.getBoolean(key, defValue);
    }

    public static void setValue(String key, String value) {
        sInstance.sp.edit().putString(key, value).apply();
    }

    public static void setValue(String key, int value) {
        sInstance.sp.edit().putInt(key, value).apply();
    }

    public static void setValue(String key, boolean value) {
        sInstance.sp.edit().putBoolean(key, value).apply();
    }

    /** Stores the login answer: the ids and tokens every request sends, and the phone number. */
    public static void saveUserInfo(LoginBean bean) {
        sInstance.sp.edit()
                .putString("USER_ID", bean.getUserId())
                .putString("PREFIX_ACCESS_TOKEN", bean.getPrefixAccessToken())
                .putString("ACCESS_TOKEN", bean.getAccessToken())
                .putString("PHONE_NUMBER", bean.getPhone())
                .apply();
    }
}

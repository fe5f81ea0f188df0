package com.lorrotra.citizens.utils;

/**
 * App ids of the WeChat and intercom SDKs. Like ApiConfig they are read once from the settings,
 * where SettingActivity writes them back after clearing everything at logout.
 */
public class DBConstants {
    public static String WX_APP_ID = SPreferenceUtil.getValue("WX_APPID_SUFFIX", "");
    public static String ZGHL_APPID = SPreferenceUtil.getValue("ZGHL_APP_ID_SUFFIX", "");
    public static String ZGHL_APPSECRET = SPreferenceUtil.getValue("ZGHL_APPSECRET_SUFFIX", "");
}

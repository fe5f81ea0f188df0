package com.lorrotra.citizens;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.clj.fastble.BleManager;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;

public class MyApplication extends Application {
    /** Turns on the Lg logs and the server-selection screen; set in a debuggable build. */
    public static boolean DEBUG = false;
    /** True while a door is being opened, so a second opening waits. */
    public static boolean isOpenDoor = false;
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Settings first: ApiConfig reads its base URLs from them when it loads.
        SPreferenceUtil.init(this);
        EasyHttp.setBaseUrl(ApiConfig.BASE_URL_BY_JAVA);
        BleManager.getInstance().init(this);
    }

    public static Context getAppContext() {
        return sContext;
    }
}

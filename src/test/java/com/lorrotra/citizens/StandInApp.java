package com.lorrotra.citizens;

import com.lorrotra.backend.Backend;
import com.lorrotra.citizens.utils.SPreferenceUtil;

/**
 * The app as the tests and the start command run it: before it starts, the server settings keys
 * point the app at the backend stand-in on this machine.
 */
public class StandInApp extends MyApplication {

    @Override
    public void onCreate() {
        Backend backend = Backend.get();
        SPreferenceUtil.init(this);
        SPreferenceUtil.setValue("BASE_URL_BY_JAVA", backend.url(Backend.JAVA));
        SPreferenceUtil.setValue("BASE_URL_BY_PHP", backend.url(Backend.PHP));
        SPreferenceUtil.setValue("ONLINE_ENVIROMENT", backend.url(Backend.PAY));
        super.onCreate();
    }
}

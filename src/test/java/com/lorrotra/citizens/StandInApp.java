package com.lorrotra.citizens;

import android.content.Intent;

import com.lorrotra.backend.Backend;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.bluetooth.BleService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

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
        // The host's media player plays any sound the app hands it (the unlock sound).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // As Android does, a bound service is created and its binder handed to whoever binds it.
        Intent ble = new Intent(this, BleService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(ble, ble.getComponent(),
                Robolectric.setupService(BleService.class).onBind(ble));
        super.onCreate();
    }
}

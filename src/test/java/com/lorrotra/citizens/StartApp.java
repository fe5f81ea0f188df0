package com.lorrotra.citizens;

import android.app.Activity;

import org.junit.Test;

/**
 * The start command (see README): starts the app from its launcher under Robolectric, with the
 * backend stand-in running, and prints what the first screen shows.
 */
public class StartApp extends JobTestBase {

    @Test
    public void start() {
        Activity screen = startApp();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.print(visibleTexts(screen.getWindow().getDecorView()));
    }
}

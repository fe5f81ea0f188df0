package com.lorrotra.citizens;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotra.backend.Backend;
import com.lorrotra.citizens.ui.activity.LauncherActivity;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.request.BaseRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the backend stand-in, the app's start and waiting for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected final Backend backend = Backend.get();

    @Before
    public void resetBackend() {
        backend.reset();
    }

    /**
     * ButterKnife's click debounce is re-armed by a posted runnable; the app's calls still out are
     * answered within this test, not in the next one's backend and main looper.
     */
    @After
    public void idleMainLooper() {
        settle();
    }

    /** Runs the main looper until the condition holds: HTTP answers arrive from worker threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores a login of the seeded tenant as the login screens do, so the app starts at home. */
    protected JsonObject loggedIn() {
        JsonObject login = backend.issueLogin(backend.userByPhone("13800138000"));
        SPreferenceUtil.setValue("USER_ID", login.get("userId").getAsString());
        SPreferenceUtil.setValue("PREFIX_ACCESS_TOKEN", login.get("prefixAccessToken").getAsString());
        SPreferenceUtil.setValue("ACCESS_TOKEN", login.get("accessToken").getAsString());
        SPreferenceUtil.setValue("PHONE_NUMBER", login.get("phone").getAsString());
        SPreferenceUtil.setValue("IS_LOGIN", true);
        return login;
    }

    /** Starts the app from its launcher and returns the screen it opens. */
    protected Activity startApp() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return next(null);
    }

    /** Opens the screen the app asked to start last (asserting its class when one is given). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (expected != null) {
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (T) Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts of a screen, top to bottom, one a line (what a user would read). */
    protected static String visibleTexts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /**
     * External storage at one place for the whole run (the app keeps its folders in statics),
     * emptied for each test; the file provider finds each test's folders afresh.
     */
    private static Path external;

    @Before
    public void emptyExternalStorage() throws Exception {
        if (external == null) {
            external = Files.createTempDirectory("external");
        }
        try (Stream<Path> files = Files.walk(external)) {
            files.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(external)).forEach(f -> f.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(external);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Whether an HTTP call of the app is out: being sent, answered, or waiting for a thread. */
    protected static boolean calling() {
        ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(BaseRequest.class, "POOL");
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /**
     * Waits until every HTTP call the app made is answered and its answer handled: no call out
     * and the main looper idle, twice in a row with no call done between.
     */
    protected static void settle() {
        ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(BaseRequest.class, "POOL");
        long[] done = {-1};
        waitFor(() -> {
            long n = pool.getCompletedTaskCount();
            boolean idle = !calling() && shadowOf(getMainLooper()).isIdle();
            boolean settled = idle && done[0] == n;
            done[0] = idle ? n : -1;
            return settled;
        });
    }
}

package com.lorrotra.citizens.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.MyApplication;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.dialog.CommonTipDialog;
import com.lorrotra.citizens.view.cardpager.CardFragmentPagerAdapter;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the home screen's doors share. */
public abstract class HomeTestBase extends JobTestBase {

    /** A door still opening when an earlier test ended would hold up this one's. */
    @Before
    public void noDoorOpening() {
        MyApplication.isOpenDoor = false;
    }

    /** The home screen once its rooms and its reminder are in, the reminder closed. */
    protected MainActivity home() {
        loggedIn();
        MainActivity home = (MainActivity) startApp();
        ViewPager pager = home.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() > 0 && ShadowDialog.getLatestDialog() instanceof CommonTipDialog);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    /** A room of the seed, to change before the app starts. */
    protected JsonObject room(int i) {
        return backend.state.getAsJsonArray("rooms").get(i).getAsJsonObject();
    }

    protected JsonObject stored(String key, int i) {
        return backend.state.getAsJsonArray(key).get(i).getAsJsonObject();
    }

    protected static void later(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The status banner above the room cards. */
    protected static String banner(MainActivity home) {
        return visibleTexts(home.findViewById(R.id.ll_tips));
    }

    protected static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Drags the current room card's slider all the way across. */
    protected static void slide(MainActivity home) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        View slider = ((CardFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getView().findViewById(R.id.slideUnlockView);
        float y = slider.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, y, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the gate chip at this place. */
    protected static void gate(MainActivity home, int i) {
        android.support.v7.widget.RecyclerView chips = home.findViewById(R.id.recyclerView);
        click(chips.getChildAt(i));
    }
}

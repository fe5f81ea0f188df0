package com.lorrotra.citizens.bluetooth;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.MyApplication;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.SmartLockPermissionsBean;
import com.lorrotra.citizens.utils.bleutils.FastBleController;
import com.lorrotra.device.BluetoothLock;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the Bluetooth lock's tests share: Bluetooth on, the stand-in lock by room 502's door. */
public abstract class BluetoothTestBase extends JobTestBase {

    /** The app's process starts afresh: no controller or door opening left from a test before. */
    @Before
    public void bluetoothOn() {
        ReflectionHelpers.setStaticField(FastBleController.class, "mBleController", null);
        MyApplication.isOpenDoor = false;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Room 502's door with a lock of this supplier, keyed as the server keeps it. */
    protected BluetoothLock lock(int supplier) {
        room().addProperty("supplier", supplier);
        String key = backend.state.getAsJsonArray("btLocks").get(0).getAsJsonObject().get("secretKey").getAsString();
        return new BluetoothLock("C4:7F:51:00:05:02", supplier, key);
    }

    /** The room the lock screens are opened for: 502 unless a test picks another. */
    protected int roomIndex = 1;

    protected JsonObject room() {
        return backend.state.getAsJsonArray("rooms").get(roomIndex).getAsJsonObject();
    }

    /** The text of the dialog showing on top, "" when none shows. */
    protected static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : visibleTexts(d.getWindow().getDecorView());
    }

    /**
     * A lock screen, after the app's start (home sets up the Bluetooth controller), as the
     * screen before starts it: these extras and room 502's lock details.
     */
    protected <T extends Activity> T open(Class<T> screen, Intent extras) {
        loggedIn();
        Activity home = startApp();
        waitFor(() -> ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter() != null && ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        JsonObject data = new JsonObject();
        data.add("contractId", room().get("contractId"));
        data.add("authId", room().get("authId"));
        data.add("lockInfo", new Gson().toJsonTree(room()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtras(extras)
                .putExtra("DATA", new Gson().fromJson(data, SmartLockPermissionsBean.class));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Like waitFor, with the host's clock running on: the app's and the lock's delays pass. */
    protected static void run(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.lorrotra.citizens.bluetooth;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrotra.citizens.home.HomeTestBase;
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

/** What the Bluetooth lock's tests share: Bluetooth on, the stand-in lock at room 502's door. */
public abstract class BluetoothTestBase extends HomeTestBase {

    /** The room the lock screens are opened for: 502 unless a test picks another. */
    protected int roomIndex = 1;

    /** The app's process starts afresh: no Bluetooth controller left from a test before. */
    @Before
    public void bluetoothOn() {
        ReflectionHelpers.setStaticField(FastBleController.class, "mBleController", null);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Room 502's door with a lock of this supplier, keyed as the server keeps it. */
    protected BluetoothLock lock(int supplier) {
        room(1).addProperty("supplier", supplier);
        return new BluetoothLock("C4:7F:51:00:05:02", supplier, stored("btLocks", 0).get("secretKey").getAsString());
    }

    /**
     * A lock screen, after the app's start (home sets up the Bluetooth controller), as the
     * screen before starts it: these extras and the room's lock details.
     */
    protected <T extends Activity> T open(Class<T> screen, Intent extras) {
        home();
        JsonObject room = room(roomIndex);
        JsonObject data = new JsonObject();
        data.add("contractId", room.get("contractId"));
        data.add("authId", room.get("authId"));
        data.add("lockInfo", room);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)
                .putExtra("DATA", new Gson().fromJson(data, SmartLockPermissionsBean.class));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of the dialog showing on top, "" when none shows. */
    protected static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : visibleTexts(d.getWindow().getDecorView());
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

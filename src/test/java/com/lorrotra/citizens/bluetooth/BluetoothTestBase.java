package com.lorrotra.citizens.bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.home.HomeTestBase;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.OneSmartLockActivity;
import com.lorrotra.citizens.ui.activity.SmartLockAndLivePeopleActivity;
import com.lorrotra.citizens.utils.bleutils.FastBleController;
import com.lorrotra.device.BluetoothLock;

import org.junit.Before;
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

    /** A room's lock page, opened as a user does: home, the smart-lock tile, the lock's row. */
    protected OneSmartLockActivity lockPage(int row) {
        MainActivity home = home();
        click(home.findViewById(R.id.rl_mine));
        click(home.findViewById(R.id.rl_smart_door_lock));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RecyclerView rows = next(SmartLockAndLivePeopleActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(row));
        OneSmartLockActivity page = next(OneSmartLockActivity.class);
        waitFor(() -> page.findViewById(R.id.tv_set_id_card).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The text of the dialog showing on top, "" when none shows. */
    protected static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : visibleTexts(d.getWindow().getDecorView());
    }

    /**
     * Like waitFor, with the host's clock running on while no server call is out: the app's and
     * the lock's delays pass, and the server answers in no time, however slow this machine is.
     */
    protected static void run(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(getMainLooper()).idle();
            if (!calling()) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

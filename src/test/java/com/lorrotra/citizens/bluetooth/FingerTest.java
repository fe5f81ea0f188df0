/*
 * Adds a fingerprint to a supplier-10 lock over three press-and-lift rounds, then deletes it from
 * the same button. Each step is checked in three places: the screen's visible text, the lock's own
 * fingers count, and the addFinger flag the server stores on lockAuths entry 2. The test uses the
 * base class's lock, lockPage, dialog and run helpers, so the lock's and the app's delays pass on
 * the host clock.
 */
package com.lorrotra.citizens.bluetooth;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.AddFingerActivity;
import com.lorrotra.device.BluetoothLock;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FingerTest extends BluetoothTestBase {

    @Test
    public void aFingerprintIsAddedRoundByRoundAndDeleted() {
        BluetoothLock lock = lock(10);
        click(lockPage(1).findViewById(R.id.finger_set));
        AddFingerActivity screen = next(AddFingerActivity.class);
        assertEquals("指纹开锁\n指纹\n未设置\n开始添加\n", visibleTexts(screen.getWindow().getDecorView()));
        click(screen.findViewById(R.id.lin_add_finger));
        assertEquals("正在连接锁\n", dialog());
        // Each of the three rounds shows its counter, for example "（2/3）" in round two. The test
        // presses only once the press prompt for that round shows, and lifts only once the lift
        // prompt shows.
        for (int i = 1; i <= 3; i++) {
            String round = "（" + i + "/3）\n";
            run(() -> dialog().equals("请按压手指" + round));
            lock.finger(true);
            run(() -> dialog().equals("请抬起手指" + round));
            lock.finger(false);
        }
        run(() -> "添加指纹成功!".equals(toast()));
        assertEquals("指纹开锁\n指纹\n已设置\n删除指纹\n", visibleTexts(screen.getWindow().getDecorView()));
        assertEquals(1, lock.fingers);
        // This check polls with run instead of asserting at once, so the stored flag may turn true
        // only after the success toast has shown.
        run(() -> stored("lockAuths", 2).get("addFinger").getAsBoolean());

        // After one finger is stored, the same lin_add_finger button deletes it instead of adding.
        click(screen.findViewById(R.id.lin_add_finger));
        run(() -> "删除指纹成功!".equals(toast()));
        assertEquals("指纹开锁\n指纹\n未设置\n开始添加\n", visibleTexts(screen.getWindow().getDecorView()));
        assertEquals(0, lock.fingers);
        assertFalse(stored("lockAuths", 2).get("addFinger").getAsBoolean());
    }
}

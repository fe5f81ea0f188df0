/*
 * Adds ID cards at room 502's lock for suppliers 8, 2, 9 and 10, for a lock that fails
 * authentication, and for the row-0 lock that has no Bluetooth. It also deletes cards, including
 * one the server no longer knows. Most tests follow the same path: lockPage opens the lock page,
 * addScreen opens the card screen, and a tap on start begins the add. BluetoothLock.placeCard then
 * puts a card on the lock, and the test checks the next screen, the lock's cards and
 * backend.state. The server starts with four lockAccounts entries, so a new card shows up as entry
 * 4 and a size of 5.
 */
package com.lorrotra.citizens.bluetooth;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.DeleteIdCardActivity;
import com.lorrotra.citizens.ui.activity.OneSmartLockActivity;
import com.lorrotra.citizens.ui.activity.SetIdCardPasswordActivity;
import com.lorrotra.device.BluetoothLock;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IdCardTest extends BluetoothTestBase {

    /** The ID card screen, from the room's lock page. */
    private SetIdCardPasswordActivity addScreen(OneSmartLockActivity page) {
        click(page.findViewById(R.id.tv_set_id_card));
        return next(SetIdCardPasswordActivity.class);
    }

    /** The screen the app went on to, once it asked for one. */
    private DeleteIdCardActivity deleted() {
        // The test polls with run rather than waitFor, so the lock's delays and the server round
        // trip can pass before the app starts its next screen.
        run(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(DeleteIdCardActivity.class);
    }

    @Test
    public void anIdCardIsAddedAtTheLock() {
        BluetoothLock lock = lock(8);
        SetIdCardPasswordActivity screen = addScreen(lockPage(1));
        // An empty card list shows "未设置" and the start button.
        assertEquals("身份证设置\n身份证\n未设置\n添加后，刷身份证即可开门\n如何添加身份证？\n开始添加\n",
                visibleTexts(screen.getWindow().getDecorView()));
        click(screen.findViewById(R.id.rl_tips));
        // The tips dialog lists the steps line by line, and tv_i_know closes it, after which
        // dialog() returns "".
        assertEquals("如何添加身份证？\n1. 打开手机蓝牙，站在门锁旁\n2. 点击开始添加，等待门锁连接\n3. 将身份证放在门锁感应区，听到提示音后拿开\n我知道了\n", dialog());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_i_know));
        assertEquals("", dialog());
        click(screen.findViewById(R.id.tv_start_add));
        assertEquals("请将身份证放在门锁感应区\n", dialog());

        // Placing the card ends the add for supplier 8: the app starts DeleteIdCardActivity and
        // finishes the add screen.
        lock.placeCard("3b9f0c21");
        DeleteIdCardActivity delete = deleted();
        // The new account's id reaches the next screen as the "IdcardAccountId" extra. A default
        // of 0 keeps a missing extra from matching 9005.
        assertEquals(9005, delete.getIntent().getIntExtra("IdcardAccountId", 0));
        assertTrue(screen.isFinishing());
        assertEquals("[3b9f0c21]", lock.cards.toString());
        assertEquals("3b9f0c21", stored("lockAccounts", 4).get("cardNo").getAsString());
        // A successful add also sets keyStatus to 1 on the first btLocks entry.
        assertEquals(1, stored("btLocks", 0).get("keyStatus").getAsInt());
    }

    @Test
    public void aSupplier2LockAcknowledgesBeforeItsReport() {
        BluetoothLock lock = lock(2);
        click(addScreen(lockPage(1)).findViewById(R.id.tv_start_add));
        lock.placeCard("3b9f0c21");
        // Supplier 2 reaches the same result as supplier 8, with the card's number stored on the
        // new account.
        assertEquals(9005, deleted().getIntent().getIntExtra("IdcardAccountId", 0));
        assertEquals("3b9f0c21", stored("lockAccounts", 4).get("cardNo").getAsString());
    }

    @Test
    public void aLockThatFailsTheAuthAddsNoCard() {
        // The lock is built directly instead of through lock(8), so room 1's supplier is not set
        // and its key is not the secretKey the server stores. The card lies on the lock before
        // adding starts.
        new BluetoothLock("C4:7F:51:00:05:02", 8, "0000000000000000").placeCard("3b9f0c21");
        click(addScreen(lockPage(1)).findViewById(R.id.tv_start_add));
        run(() -> dialog().equals("添加失败\n"));
        // The server's add call was made, yet the account count stays at 4, so nothing was stored.
        assertTrue(backend.called("lessee/lock/addIdcardLong"));
        assertEquals(4, backend.state.getAsJsonArray("lockAccounts").size());
    }

    @Test
    public void aLockWithoutBluetoothTakesTheCardThroughTheServerOnceAndDeletesItThere() {
        // Row 0 is the lock without Bluetooth, so the add goes through the server alone and no
        // BluetoothLock is built.
        OneSmartLockActivity page = lockPage(0);
        click(addScreen(page).findViewById(R.id.tv_start_add));
        DeleteIdCardActivity delete = deleted();
        assertEquals(9005, delete.getIntent().getIntExtra("IdcardAccountId", 0));
        assertEquals(701, stored("lockAccounts", 4).get("authId").getAsInt());

        // A second add for the same room is refused with a toast, and the account count stays at
        // 5.
        click(addScreen(page).findViewById(R.id.tv_start_add));
        waitFor(() -> "该房间已添加身份证，请勿重复添加".equals(toast()));
        assertEquals(5, backend.state.getAsJsonArray("lockAccounts").size());

        // Deleting needs the confirm dialog's btn_authorization. The screen finishes once the
        // server has dropped the account, which brings the count back to 4.
        click(delete.findViewById(R.id.tv_delete_id_card));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_authorization));
        waitFor(delete::isFinishing);
        assertEquals(4, backend.state.getAsJsonArray("lockAccounts").size());
    }

    @Test
    public void aSupplier10LockTakesTheCardAfterTheLoginAndDeletesIt() {
        BluetoothLock lock = lock(10);
        SetIdCardPasswordActivity screen = addScreen(lockPage(1));
        click(screen.findViewById(R.id.tv_start_add));
        run(() -> dialog().equals("请将身份证放在门锁感应区\n"));
        lock.placeCard("3b9f0c21");
        // Supplier 10 stays on the add screen after success. The screen switches to its "已设置"
        // state, and the same button now reads "删除卡片".
        run(() -> "添加成功!".equals(toast()));
        assertEquals("身份证设置\n身份证\n已设置\n已添加的身份证可刷卡开门，删除后将无法刷卡开门\n如何添加身份证？\n删除卡片\n",
                visibleTexts(screen.getWindow().getDecorView()));
        run(() -> backend.state.getAsJsonArray("lockAccounts").size() == 5);
        // The stored cardNo is "0001", not the number of the placed card.
        assertEquals("0001", stored("lockAccounts", 4).get("cardNo").getAsString());

        // A second tap on tv_start_add deletes the card: the screen finishes, the lock is emptied
        // and the server is back to 4 accounts.
        click(screen.findViewById(R.id.tv_start_add));
        run(() -> screen.isFinishing());
        assertEquals("删除成功", toast());
        assertEquals(0, lock.cards.size());
        assertEquals(4, backend.state.getAsJsonArray("lockAccounts").size());
    }

    @Test
    public void anIdCardIsAddedAndDeletedAtASupplier9Lock() {
        BluetoothLock lock = lock(9);
        click(addScreen(lockPage(1)).findViewById(R.id.tv_start_add));
        lock.placeCard("3b9f0c21");
        DeleteIdCardActivity screen = deleted();
        assertEquals("身份证设置\n身份证\n已设置\n已添加的身份证可刷卡开门，删除后将无法刷卡开门\n如何添加身份证？\n删除身份证\n",
                visibleTexts(screen.getWindow().getDecorView()));
        click(screen.findViewById(R.id.tv_delete_id_card));
        // A progress dialog shows while supplier 9's lock and the server delete the card.
        assertEquals("删除中...\n", dialog());
        run(screen::isFinishing);
        assertEquals(0, lock.cards.size());
        assertEquals(4, backend.state.getAsJsonArray("lockAccounts").size());
    }

    @Test
    public void aCardTheServerDoesNotKnowIsNotDeleted() {
        BluetoothLock lock = lock(8);
        click(addScreen(lockPage(1)).findViewById(R.id.tv_start_add));
        lock.placeCard("3b9f0c21");
        DeleteIdCardActivity screen = deleted();
        // Meanwhile the card was deleted on the server.
        backend.state.getAsJsonArray("lockAccounts").remove(4);
        click(screen.findViewById(R.id.tv_delete_id_card));
        // The server's refusal leaves the card on the lock and the screen open.
        run(() -> "该授权不存在".equals(toast()));
        assertEquals(1, lock.cards.size());
        assertFalse(screen.isFinishing());
    }
}

package com.lorrotra.citizens.bluetooth;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.DeleteIdCardActivity;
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

    private SetIdCardPasswordActivity addScreen() {
        return open(SetIdCardPasswordActivity.class, new Intent().putExtra("IS_ADD_CARD", true));
    }

    /** The screen the app went on to, once it asked for one. */
    private DeleteIdCardActivity deleteScreen() {
        run(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(DeleteIdCardActivity.class);
    }

    @Test
    public void anIdCardIsAddedAtTheLock() {
        BluetoothLock lock = lock(8);
        SetIdCardPasswordActivity screen = addScreen();
        assertEquals("身份证设置\n身份证\n未设置\n添加后，刷身份证即可开门\n如何添加身份证？\n开始添加\n",
                visibleTexts(screen.getWindow().getDecorView()));
        click(screen.findViewById(R.id.rl_tips));
        assertEquals("如何添加身份证？\n1. 打开手机蓝牙，站在门锁旁\n2. 点击开始添加，等待门锁连接\n3. 将身份证放在门锁感应区，听到提示音后拿开\n我知道了\n", dialog());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_i_know));
        assertEquals("", dialog());
        click(screen.findViewById(R.id.tv_start_add));
        assertEquals("请将身份证放在门锁感应区\n", dialog());

        lock.placeCard("3b9f0c21");
        DeleteIdCardActivity delete = deleteScreen();
        assertEquals(801, delete.getIntent().getIntExtra("IdcardAccountId", 0));
        assertTrue(screen.isFinishing());
        assertEquals("[3b9f0c21]", lock.cards.toString());
        assertEquals("3b9f0c21", stored("idCards", 0).get("cardNo").getAsString());
        assertEquals(1, stored("btLocks", 0).get("keyStatus").getAsInt());
    }

    @Test
    public void aSupplier2LockAcknowledgesBeforeItsReport() {
        BluetoothLock lock = lock(2);
        click(addScreen().findViewById(R.id.tv_start_add));
        lock.placeCard("3b9f0c21");
        assertEquals(801, deleteScreen().getIntent().getIntExtra("IdcardAccountId", 0));
        assertEquals("3b9f0c21", stored("idCards", 0).get("cardNo").getAsString());
    }

    @Test
    public void aLockThatFailsTheAuthAddsNoCard() {
        new BluetoothLock("C4:7F:51:00:05:02", 8, "0000000000000000").placeCard("3b9f0c21");
        click(addScreen().findViewById(R.id.tv_start_add));
        run(() -> dialog().equals("添加失败\n"));
        assertTrue(backend.called("lessee/lock/addIdcardLong"));
        assertEquals(0, backend.state.getAsJsonArray("idCards").size());
    }

    @Test
    public void aLockWithoutBluetoothTakesTheCardThroughTheServerOnce() {
        roomIndex = 0;
        click(addScreen().findViewById(R.id.tv_start_add));
        assertEquals(801, deleteScreen().getIntent().getIntExtra("IdcardAccountId", 0));
        assertEquals("LK0501", stored("idCards", 0).get("seriesNo").getAsString());

        click(addScreen().findViewById(R.id.tv_start_add));
        waitFor(() -> "该房间已添加身份证，请勿重复添加".equals(toast()));
        assertEquals(1, backend.state.getAsJsonArray("idCards").size());
    }

    @Test
    public void aSupplier10LockTakesTheCardAfterTheLoginAndDeletesIt() {
        BluetoothLock lock = lock(10);
        SetIdCardPasswordActivity screen = addScreen();
        click(screen.findViewById(R.id.tv_start_add));
        run(() -> dialog().equals("请将身份证放在门锁感应区\n"));
        lock.placeCard("3b9f0c21");
        run(() -> "添加成功!".equals(toast()));
        assertEquals("身份证设置\n身份证\n已设置\n已添加的身份证可刷卡开门，删除后将无法刷卡开门\n如何添加身份证？\n删除卡片\n",
                visibleTexts(screen.getWindow().getDecorView()));
        run(() -> backend.state.has("idCards"));
        assertEquals("0001", stored("idCards", 0).get("cardNo").getAsString());

        click(screen.findViewById(R.id.tv_start_add));
        run(() -> screen.isFinishing());
        assertEquals("删除成功", toast());
        assertEquals(0, lock.cards.size());
        assertEquals(0, backend.state.getAsJsonArray("idCards").size());
    }

    @Test
    public void anIdCardIsDeletedAtTheLock() {
        BluetoothLock lock = lock(8);
        card(lock);
        DeleteIdCardActivity screen = open(DeleteIdCardActivity.class, new Intent().putExtra("IdcardAccountId", 801));
        assertEquals("身份证设置\n身份证\n已设置\n已添加的身份证可刷卡开门，删除后将无法刷卡开门\n如何添加身份证？\n删除身份证\n",
                visibleTexts(screen.getWindow().getDecorView()));
        click(screen.findViewById(R.id.tv_delete_id_card));
        assertEquals("删除中...\n", dialog());
        run(screen::isFinishing);
        assertEquals(0, lock.cards.size());
        assertEquals(0, backend.state.getAsJsonArray("idCards").size());
    }

    @Test
    public void aCardTheServerDoesNotKnowIsNotDeleted() {
        BluetoothLock lock = lock(8);
        card(lock);
        DeleteIdCardActivity screen = open(DeleteIdCardActivity.class, new Intent().putExtra("IdcardAccountId", 802));
        click(screen.findViewById(R.id.tv_delete_id_card));
        run(() -> "该授权不存在".equals(toast()));
        assertEquals(1, lock.cards.size());
        assertFalse(screen.isFinishing());
    }

    /** A card added earlier: in the lock and on the server as account 801. */
    private void card(BluetoothLock lock) {
        lock.cards.add("3b9f0c21");
        JsonObject card = new JsonObject();
        card.addProperty("accountId", 801);
        card.addProperty("userId", "10001");
        card.add("contractId", room(roomIndex).get("contractId"));
        card.add("authId", room(roomIndex).get("authId"));
        card.add("seriesNo", room(roomIndex).get("seriesNo"));
        card.addProperty("cardNo", "3b9f0c21");
        backend.state.add("idCards", new JsonArray());
        backend.state.getAsJsonArray("idCards").add(card);
    }
}

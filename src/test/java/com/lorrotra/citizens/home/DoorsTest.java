/*
 * Tests opening doors from the home screen. slide(home) opens the lock of the room on the current
 * pager page, and gate(home, i) opens gate chip i: chip 0 through the backend, chip 1 through the
 * intercom client. Each test edits the room records in backend.state before home(), so the screen
 * loads the edited data. It then checks the banner, dialogs and toasts, and the "doorOrders" the
 * backend stored. The closing later(n) calls check that the tips bar ll_tips is gone once that
 * many seconds have passed.
 */
package com.lorrotra.citizens.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.fenlanor.mclient.client.ZghlMClient;
import com.google.gson.JsonArray;
import com.lorrotra.backend.Backend;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.SettingPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DoorsTest extends HomeTestBase {

    @Test
    public void slidingOpensTheDoorFromAfar() {
        MainActivity home = home();
        slide(home);
        // The banner shows the opening in progress at once, and the result only after the backend
        // answers.
        assertEquals("正在开锁...\n请保持手机靠近门锁\n", banner(home));
        waitFor(() -> banner(home).startsWith("开锁成功"));
        assertEquals("开锁成功\n门已打开，请随手关门\n", banner(home));
        assertEquals("LK0501", stored("doorOrders", 0).get("device").getAsString());
        assertEquals("opened", stored("doorOrders", 0).get("state").getAsString());
        later(2);
        // Two seconds after a success the tips bar is gone.
        assertEquals(View.GONE, home.findViewById(R.id.ll_tips).getVisibility());
    }

    @Test
    public void aGateChipOpensTheGate() {
        MainActivity home = home();
        gate(home, 0);
        assertEquals("正在开锁...\n请留意门禁是否已打开\n", banner(home));
        waitFor(() -> banner(home).startsWith("开锁成功"));
        assertEquals("开锁成功\n请留意门禁是否已打开\n", banner(home));
        assertEquals("MJ1101", stored("doorOrders", 0).get("device").getAsString());
        assertEquals("opened", stored("doorOrders", 0).get("state").getAsString());
        later(2);
        assertEquals(View.GONE, home.findViewById(R.id.ll_tips).getVisibility());

        // The intercom's gate opens through the intercom client.
        gate(home, 1);
        // The intercom gate's success is checked with no wait, right after the tap.
        assertEquals("开锁成功\n请留意门禁是否已打开\n", banner(home));
        later(2);
        assertEquals(View.GONE, home.findViewById(R.id.ll_tips).getVisibility());
    }

    @Test
    public void theDoorPasswordIsShownWhenTheDoorDoesNotOpen() {
        // An offline lock makes the remote opening fail. The backend stores a failed order, and
        // the dialog shows the password the backend holds for this lock.
        room(0).addProperty("online", 0);
        MainActivity home = home();
        slide(home);
        waitFor(() -> banner(home).startsWith("开锁失败"));
        assertEquals("开锁失败\n请靠近门锁重试，或使用密码开门\n查看密码\n", banner(home));
        assertEquals("failed", stored("doorOrders", 0).get("state").getAsString());
        click(home.findViewById(R.id.tv_show_password));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("查看密码\n请在门锁键盘输入以下密码开门\n135790\n关闭\n", visibleTexts(dialog.getWindow().getDecorView()));
        click(dialog.findViewById(R.id.tv_close));
        assertFalse(dialog.isShowing());
        // After a failure the tips bar stays up to ten seconds.
        later(10);
        assertEquals(View.GONE, home.findViewById(R.id.ll_tips).getVisibility());
    }

    @Test
    public void anOfflineGateGivesItsPasswordAndTheIntercomItsOwn() {
        room(0).getAsJsonArray("mjList").get(0).getAsJsonObject().addProperty("online", 0);
        MainActivity home = home();
        gate(home, 0);
        waitFor(() -> banner(home).startsWith("开锁失败"));
        click(home.findViewById(R.id.tv_show_password));
        // The dialog fills its password only after fetching it, so the test waits for tv_password.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_password) != null);
        String pwd = room(0).getAsJsonArray("mjList").get(0).getAsJsonObject().get("pwd").getAsString();
        assertEquals("查看密码\n请在门禁面板输入以下密码开门\n" + pwd + "\n关闭\n",
                visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();
        later(10);

        // Without its connection the intercom opens nothing: after 8 s the user is given the
        // intercom's own door password.
        ZghlMClient.getInstance().connectionLost();
        gate(home, 1);
        later(8);
        assertEquals("开锁失败\n请靠近门锁重试，或使用密码开门\n查看密码\n", banner(home));
        click(home.findViewById(R.id.tv_show_password));
        assertEquals("查看密码\n请在门禁面板输入以下密码开门\n" + ZghlMClient.getInstance().getDoorPassword() + "\n关闭\n",
                visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        later(10);
    }

    @Test
    public void aBluetoothLockOpensFromAfarWhileBluetoothIsOff() {
        room(1).addProperty("online", 0);
        MainActivity home = home();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Room 1 with Bluetooth off: the banner invites the user to turn Bluetooth on, and tapping
        // it explains the ways to unlock.
        assertEquals("打开蓝牙，开锁更快\n未开启蓝牙，点击查看开锁方式\n", banner(home));
        click(home.findViewById(R.id.ll_tips));
        Dialog how = ShadowDialog.getLatestDialog();
        assertEquals("打开蓝牙，开锁更快\n打开手机蓝牙，靠近门锁滑动即可蓝牙开锁；未开启蓝牙时通过网络开锁\n我知道了\n",
                visibleTexts(how.getWindow().getDecorView()));
        click(how.findViewById(R.id.tv_i_know));

        slide(home);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("打开蓝牙，开锁更快\n未开启蓝牙，将通过网络为您开锁\n不再提醒\n我知道了\n",
                visibleTexts(tip.getWindow().getDecorView()));
        // "Don't remind me": the server stops the prompt for this room, then the door opens from afar.
        ((CheckBox) tip.findViewById(R.id.cb_no_longer_remind)).setChecked(true);
        click(tip.findViewById(R.id.tv_i_know));
        waitFor(() -> banner(home).startsWith("开锁失败"));
        // Ticking "no longer remind" sets bluetoothAlert to 1 on room 1 in the backend. The remote
        // opening for LK0502 is still ordered, and it fails because the lock is offline.
        assertEquals(1, room(1).get("bluetoothAlert").getAsInt());
        assertEquals("LK0502", stored("doorOrders", 0).get("device").getAsString());

        // This lock has no password yet: the user is offered to set one.
        click(home.findViewById(R.id.tv_show_password));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no password set for this lock, the dialog offers to set one, and "去设置" starts
        // SettingPasswordActivity.
        assertEquals("查看密码\n您还未设置密码，可立即前往设置\n取消\n去设置\n", visibleTexts(dialog.getWindow().getDecorView()));
        click(dialog.findViewById(R.id.tv_to_set));
        Intent set = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingPasswordActivity.class.getName(), set.getComponent().getClassName());
        later(10);
    }

    @Test
    public void aSlideIsRefusedWhileOpeningWithoutNetworkWithoutALockOrRoom() {
        // An empty seriesNo means room 1 has no smart lock.
        room(1).addProperty("seriesNo", "");
        MainActivity home = home();
        slide(home);
        // A slide while an opening is still running is refused with a toast and orders nothing.
        slide(home);
        assertEquals("正在开锁，请耐心等待", toast());
        waitFor(() -> banner(home).startsWith("开锁成功"));
        later(2);

        network(false);
        slide(home);
        // With no network the banner says so and no order is sent.
        assertEquals("网络未连接\n", banner(home));
        network(true);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        slide(home);
        assertEquals("该房间未安装智能门锁", toast());

        // A room the tenant no longer has: the server refuses, and says why.
        backend.state.getAsJsonArray("rooms").remove(0);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(0);
        slide(home);
        waitFor(() -> "没有操作权限".equals(toast()));
        assertEquals(View.GONE, home.findViewById(R.id.ll_tips).getVisibility());
        // Across the whole test only the first slide stored an order. The refused, offline and
        // lock-less attempts and the one for the removed room added none.
        assertEquals(1, backend.state.getAsJsonArray("doorOrders").size());
    }

    @Test
    public void aFrozenRoomOpensNothing() {
        room(0).addProperty("freeze", 1);
        MainActivity home = home();
        // A frozen room is announced on the banner at load. The bar's dialog names the room and
        // tells the user to pay or ask the landlord.
        assertEquals("[101房间]开锁权限已冻结，请处理欠费账单\n", banner(home));
        click(home.findViewById(R.id.ll_tips));
        Dialog frozen = ShadowDialog.getLatestDialog();
        assertEquals("开锁权限已冻结\n请缴清欠费账单或联系房东解冻\n房间:阳光公寓1栋-101\n关闭\n",
                visibleTexts(frozen.getWindow().getDecorView()));
        frozen.dismiss();

        gate(home, 0);
        assertEquals("开锁权限已冻结，请联系房东", toast());
        slide(home);
        waitFor(() -> banner(home).startsWith("开锁失败"));
        // Frozen openings are refused on the phone: the gate with a toast and the slide with a
        // failure banner. The backend never receives a door order.
        assertFalse(backend.state.has("doorOrders"));
        later(5);
        assertEquals(View.GONE, home.findViewById(R.id.ll_tips).getVisibility());
    }

    @Test
    public void aLowBatteryIsToldAfterAFailedOpening() {
        room(0).addProperty("battery_status", 1);
        room(0).addProperty("online", 0);
        MainActivity home = home();
        slide(home);
        waitFor(() -> banner(home).startsWith("开锁失败"));
        later(2);
        // After a failed opening and two seconds, the banner lists every low-battery lock the
        // backend reports, with a count. The arrow opens a dialog that lists them again.
        assertEquals("[阳光公寓1栋101、阳光公寓2栋202等2个门锁]电量低，请及时更换电池\n", banner(home));
        click(home.findViewById(R.id.iv_right_arrow));
        Dialog low = ShadowDialog.getLatestDialog();
        assertEquals("电量低，请及时更换电池\n低电量房间：阳光公寓1栋101、阳光公寓2栋202\n我知道了\n",
                visibleTexts(low.getWindow().getDecorView()));
        click(low.findViewById(R.id.btn_i_konw));
        assertFalse(low.isShowing());
        later(8);
        assertEquals(View.GONE, home.findViewById(R.id.ll_tips).getVisibility());
    }

    @Test
    public void withoutRoomsTheHomeOnlyWelcomes() {
        // With the Java backend down the home load fails with a toast "HTTP 503". Tapping the
        // title then only says there are no rooms to open.
        backend.setDown(Backend.JAVA, true);
        loggedIn();
        MainActivity failed = (MainActivity) startApp();
        waitFor(() -> "HTTP 503".equals(toast()));
        settle();
        click(failed.findViewById(R.id.tv_title));
        assertEquals("欢迎来到新市民，您还没有可开的房间", toast());

        backend.setDown(Backend.JAVA, false);
        backend.state.add("rooms", new JsonArray());
        MainActivity home = (MainActivity) startApp();
        // An empty room list still yields one pager page, which shows that there are no access
        // devices. The getBacklog call marks that loading has finished.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount() == 1
                && backend.called("lessee/user/getBacklog"));
        assertEquals("新市民\n暂无门禁设备\n首页\n我的\n", visibleTexts(home.getWindow().getDecorView()));
        slide(home);
        assertEquals("欢迎来到新市民，您还没有可开的房间", toast());
    }

    @Test
    public void roomsGoneWhileALaterRoomShowsLeaveNoRoom() {
        MainActivity home = home();
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        backend.state.add("rooms", new JsonArray());
        // Resuming reloads the rooms. With none left the pager drops to its single page and moves
        // back to item 0, so a slide finds no room to open.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
        waitFor(() -> pager.getAdapter().getCount() == 1 && backend.called("lessee/user/getBacklog"));
        assertEquals(0, pager.getCurrentItem());
        slide(home);
        assertEquals("欢迎来到新市民，您还没有可开的房间", toast());
    }
}

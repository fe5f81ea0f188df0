package com.lorrotra.citizens.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenlanor.mclient.client.ZghlMClient;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.SettingPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DoorsTest extends HomeTestBase {

    @Test
    public void slidingOpensTheDoorFromAfar() {
        MainActivity home = home();
        slide(home);
        assertEquals("正在开锁...\n请保持手机靠近门锁\n", banner(home));
        waitFor(() -> banner(home).startsWith("开锁成功"));
        assertEquals("开锁成功\n门已打开，请随手关门\n", banner(home));
        assertEquals("LK0501", stored("doorOrders", 0).get("device").getAsString());
        assertEquals("opened", stored("doorOrders", 0).get("state").getAsString());
        later(2);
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
        assertEquals("开锁成功\n请留意门禁是否已打开\n", banner(home));
        later(2);
        assertEquals(View.GONE, home.findViewById(R.id.ll_tips).getVisibility());
    }

    @Test
    public void theDoorPasswordIsShownWhenTheDoorDoesNotOpen() {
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
        click(tip.findViewById(R.id.tv_i_know));
        assertEquals("正在开锁...\n请保持手机靠近门锁\n", banner(home));
        waitFor(() -> banner(home).startsWith("开锁失败"));
        assertEquals("LK0502", stored("doorOrders", 0).get("device").getAsString());

        // This lock has no password yet: the user is offered to set one.
        click(home.findViewById(R.id.tv_show_password));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("查看密码\n您还未设置密码，可立即前往设置\n取消\n去设置\n", visibleTexts(dialog.getWindow().getDecorView()));
        click(dialog.findViewById(R.id.tv_to_set));
        Intent set = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingPasswordActivity.class.getName(), set.getComponent().getClassName());
        later(10);
    }
}

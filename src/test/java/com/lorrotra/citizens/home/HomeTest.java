/*
 * Drives the whole app from a logged-in start against the backend seed held in backend.state, and
 * reads each screen back as its visible texts joined by newlines. The first test checks what the
 * home screen shows on start: a planted crash log sent to the backend and removed, two room pages,
 * one reminder dialog, the badges, the mine tab, and switching rooms through the title's popup.
 * The second edits the seed's backlog record between fresh starts, so each start raises the next
 * reminder in priority order, and follows a reminder's button to the screen it opens.
 */
package com.lorrotra.citizens.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.ContractManagementActivity;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.dialog.CommonDialog2;
import com.lorrotra.citizens.ui.dialog.CommonTipDialog;
import com.lorrotra.citizens.ui.dialog.ErrorCodeDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends JobTestBase {

    @Test
    public void homeShowsTheRoomsTheirGatesAndOneReminder() throws Exception {
        // The crash file must exist before startApp, because the wait below counts its removal as
        // part of start-up.
        File crash = new File(Environment.getExternalStorageDirectory(), "citizens/crash.log");
        crash.getParentFile().mkdirs();
        Files.write(crash.toPath(), "java.lang.NullPointerException".getBytes());
        loggedIn();
        MainActivity home = (MainActivity) startApp();
        ViewPager pager = home.findViewById(R.id.viewpager);
        // All three conditions are awaited together because the pages, the reminder and the crash
        // upload each arrive on their own.
        waitFor(() -> pager.getAdapter().getCount() == 2 && ShadowDialog.getLatestDialog() instanceof CommonTipDialog && !crash.exists());
        settle();

        // The uploaded log carries the file's content as errorMsg.
        assertEquals("java.lang.NullPointerException",
                backend.state.getAsJsonArray("crashLogs").get(0).getAsJsonObject().get("errorMsg").getAsString());
        // Texts from top to bottom: the title room, the low-battery banner for the 202 lock, both
        // room cards, the first room's two gates, then the tab labels.
        assertEquals("阳光公寓1栋101\n[阳光公寓2栋202门锁]电量低，请及时更换电池\n阳光公寓1栋101\n阳光公寓2栋202\n东门\n南门对讲\n首页\n我的\n",
                visibleTexts(home.getWindow().getDecorView()));
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("缴费提醒\n您有待缴费的账单，请及时缴费\n取消\n立即支付\n", visibleTexts(reminder.getWindow().getDecorView()));
        reminder.dismiss();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_my_bill_msg).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_smart_door_lock_msg).getVisibility());
        // The contract badge is INVISIBLE, not GONE, so it keeps its space while hidden.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_contract_management_msg).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_msg).getVisibility());

        click(home.findViewById(R.id.rl_mine));
        assertEquals("138****8000\n未实名认证\n智能门锁\n智能门禁\n同住人\n我的账单\n合同管理\n联系客服\n设置\n首页\n我的\n",
                visibleTexts(home.getWindow().getDecorView()));

        click(home.findViewById(R.id.tv_home));
        click(home.findViewById(R.id.tv_title));
        // The room picker is a popup window, so it is read from the application's latest popup and
        // not from the activity's window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("1栋101\n2栋202\n", visibleTexts(popup.getContentView()));
        RecyclerView rows = popup.getContentView().findViewById(R.id.recyclerView);
        // Row 1 is 2栋202. Choosing it moves the pager to page 1, whose card shows the Bluetooth
        // hint and no gate devices, and the low-battery banner is no longer listed.
        click(rows.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("阳光公寓2栋202\n打开蓝牙，开锁更快\n未开启蓝牙，点击查看开锁方式\n阳光公寓1栋101\n阳光公寓2栋202\n暂无门禁设备\n首页\n我的\n",
                visibleTexts(home.getWindow().getDecorView()));

        // Going back to page 0 brings the gates back, but the banner line does not return.
        pager.setCurrentItem(0);
        assertEquals("阳光公寓1栋101\n阳光公寓1栋101\n阳光公寓2栋202\n东门\n南门对讲\n首页\n我的\n",
                visibleTexts(home.getWindow().getDecorView()));
    }

    /** One reminder a start, the first of: bill, contract to sign, identity to fill in, ..., verification. */
    @Test
    public void remindersComeOneAtATimeByPriority() {
        // Flags are set to 0 or 1 on backlog entry 0 before each start. With the bill flag
        // cleared, the contract flag is the highest one still set.
        JsonObject log = backend.state.getAsJsonArray("backlog").get(0).getAsJsonObject();
        log.addProperty("billNotPay", 0);
        log.addProperty("contractNotSign", 1);
        log.addProperty("noContractUserInfo", 1);
        Dialog sign = reminder(CommonTipDialog.class);
        assertEquals("签约提醒\n您有待签署的合同，请尽快签约\n取消\n去签约\n", visibleTexts(sign.getWindow().getDecorView()));
        // The sign button keeps the id btn_to_pay of the payment reminder's button.
        click(sign.findViewById(R.id.btn_to_pay));
        // started() takes the intent off Robolectric's queue of started activities.
        assertEquals(ContractManagementActivity.class.getName(), started().getComponent().getClassName());

        log.addProperty("contractNotSign", 0);
        // The identity reminder is a different dialog class with a single button, tv_close, which
        // opens the web screen at ApiConfig.IDENTITY_INFO.
        Dialog identity = reminder(ErrorCodeDialog.class);
        assertEquals("身份信息填写提醒\n按规定入住需登记身份信息，请尽快填写\n去填写\n", visibleTexts(identity.getWindow().getDecorView()));
        click(identity.findViewById(R.id.tv_close));
        assertEquals(ApiConfig.IDENTITY_INFO, started().getStringExtra("WEB_URL"));

        log.addProperty("noContractUserInfo", 0);
        // With all three flags cleared, the real-name verification prompt is what remains.
        Dialog auth = reminder(CommonDialog2.class);
        assertEquals("认证提示\n为了您的账户安全，请尽快完成实名认证\n取消\n去认证\n", visibleTexts(auth.getWindow().getDecorView()));
    }

    /**
     * Each call logs in and starts the app anew. Waiting on the expected class rather than on any
     * dialog makes sure the returned dialog is the reminder under test.
     */
    private Dialog reminder(Class<? extends Dialog> kind) {
        loggedIn();
        startApp();
        waitFor(() -> kind.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call reads the
     * next activity started.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

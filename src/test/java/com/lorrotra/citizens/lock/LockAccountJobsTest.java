/*
 * Runs each lock-account job on its own screen. A screen is either built straight from its
 * manifest entry with the seed's room of contractId 501 as the CAN_OPEN_LOCK_ROOM extra, or
 * reached from the account list by clicks. Tests read screens as joined visible texts and find
 * list rows by a text they show. Afterwards they check the backend seed by record id: deleted
 * records come back null, and edited ones carry the new value. The list controller is kept in a
 * field so a test can return to the list after a screen it opened finishes.
 */
package com.lorrotra.citizens.lock;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.password.AccountManagerBean;
import com.lorrotra.citizens.ui.activity.AccountManagerActivity;
import com.lorrotra.citizens.ui.activity.DeleteAccountActivity;
import com.lorrotra.citizens.ui.activity.EditAccountActivity;
import com.lorrotra.citizens.ui.activity.ManagerPasswordActivity;
import com.lorrotra.citizens.ui.activity.VisitorsPasswordActivity;
import com.lorrotra.citizens.ui.activity.VisitorsPasswordDetailActivity;
import com.lorrotra.citizens.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock-account jobs A1-A4, each screen started from its manifest entry with the room. */
@Config(qualifiers = "w360dp-h640dp")
public class LockAccountJobsTest extends LockTestBase {

    /**
     * Set by accounts() and used by back(); it stays null in tests that build their screen with
     * open().
     */
    private ActivityController<AccountManagerActivity> accounts;

    /** The accounts of room 101's lock, once listed. */
    private AccountManagerActivity accounts() {
        loggedIn();
        accounts = Robolectric.buildActivity(AccountManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AccountManagerActivity.class).putExtra("CAN_OPEN_LOCK_ROOM", room(501))).setup();
        // The list loads asynchronously, and the first account's name showing marks it as filled.
        waitFor(() -> find(accounts.get().getWindow().getDecorView(), "张伟") != null);
        return accounts.get();
    }

    /** Back on the list from a screen it opened: it lists again. */
    private void back() {
        // Returning to the list is done by pausing and resuming the same controller. Callers then
        // wait for the list text to change, because the new listing does not arrive at once.
        accounts.pause().resume();
    }

    @Test
    public void a1ListTheAccountsAndDeleteOne() {
        AccountManagerActivity list = accounts();
        // The seed has four accounts: 张伟 with password and APP opening, 李娜 with her phone plus APP
        // and ID-card opening, 保洁阿姨 already expired, and 快递 with a password.
        assertEquals("智能门锁\n删除\n张伟\n密码\nAPP开门\n李娜\n13900139001\nAPP开门\n身份证开门\n"
                + "保洁阿姨\n已过期\n快递\n密码\n添加授权\n", texts(list));

        click(list.findViewById(R.id.tv_more));
        DeleteAccountActivity delete = next(DeleteAccountActivity.class);
        waitFor(() -> find(delete.getWindow().getDecorView(), "李娜") != null);
        // 张伟's row has no visible checkbox on the delete screen, so that account cannot be chosen.
        assertEquals(View.INVISIBLE, row(delete, "张伟").findViewById(R.id.checkbox).getVisibility());
        click(delete.findViewById(R.id.tv_delete));
        // With nothing chosen, deleting only shows a toast, and no confirm dialog is awaited.
        assertEquals("请选择要删除的账号", toast());
        click(row(delete, "李娜"));
        click(row(delete, "保洁阿姨"));
        assertTrue(((CheckBox) row(delete, "李娜").findViewById(R.id.checkbox)).isChecked());
        click(delete.findViewById(R.id.tv_delete));
        assertTrue(texts(dialog()).contains("确定删除所选账号吗？"));
        // The confirm button reuses the id btn_authorization.
        click(dialog().findViewById(R.id.btn_authorization));
        waitFor(delete::isFinishing);
        // Deleting 李娜 and 保洁阿姨 removes one lock auth and two accounts from the seed.
        assertNull(record("lockAuths", "authId", 711));
        assertNull(record("lockAccounts", "accountId", 9002));
        assertNull(record("lockAccounts", "accountId", 9003));

        back();
        waitFor(() -> !texts(list).contains("李娜"));
        // After the new listing only 张伟 and 快递 remain, followed by the add button.
        assertEquals("智能门锁\n删除\n张伟\n密码\nAPP开门\n快递\n密码\n添加授权\n", texts(list));
    }

    @Test
    public void a2AddViewAndRenameAVisitorPassword() {
        AccountManagerActivity list = accounts();
        click(list.findViewById(R.id.tv_add));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Adding opens a popup menu, read from the application's latest popup window. Its
        // temporary-authorization item starts the visitor screen.
        click(popup.getContentView().findViewById(R.id.tv_temp_authorization));
        VisitorsPasswordActivity add = next(VisitorsPasswordActivity.class);
        ((EditText) add.findViewById(R.id.et_user_name)).setText("王师傅");
        // Tomorrow from 10:00 to 12:00 falls within one day and after now, so both time rules
        // pass.
        pick(add.findViewById(R.id.tv_start_time), day(1, 10));
        pick(add.findViewById(R.id.tv_end_time), day(1, 12));
        ((EditText) add.findViewById(R.id.et_setting_password)).setText("135246");
        // The password 135246 has six digits, within the 6-8 rule.
        click(add.findViewById(R.id.btn_generate_password));
        waitFor(add::isFinishing);
        assertEquals("密码添加成功", toast());

        back();
        waitFor(() -> texts(list).contains("王师傅"));
        click(row(list, "王师傅"));
        VisitorsPasswordDetailActivity detail = next(VisitorsPasswordDetailActivity.class);
        TextView password = detail.findViewById(R.id.tv_password);
        waitFor(() -> password.getText().length() > 0);
        // Times are expected in the form text() gives, so the check holds on any day the test
        // runs.
        assertEquals("临时授权\n保存\n王师傅\n" + text(day(1, 10)) + "\n-\n" + text(day(1, 12)) + "\n密码\n135246\n", texts(detail));
        ((EditText) detail.findViewById(R.id.et_user_name)).setText("王师傅家");
        click(detail.findViewById(R.id.tv_more));
        waitFor(detail::isFinishing);
        // The rename is saved on the new account, accountId 9005 in the seed.
        assertEquals("王师傅家", record("lockAccounts", "accountId", 9005).get("name").getAsString());
    }

    @Test
    public void a2VisitorPasswordRules() {
        loggedIn();
        VisitorsPasswordActivity add = open(VisitorsPasswordActivity.class, new Intent().putExtra("CAN_OPEN_LOCK_ROOM", room(501)));
        View generate = add.findViewById(R.id.btn_generate_password);
        // The first tap has neither a name nor a password, and the name message is the one shown,
        // so the name is checked first.
        click(generate);
        assertEquals("请填写使用人姓名", toast());
        ((EditText) add.findViewById(R.id.et_user_name)).setText("王师傅");
        ((EditText) add.findViewById(R.id.et_setting_password)).setText("13524");
        click(generate);
        // 13524 has five digits, one short of the minimum.
        assertEquals("请输入6-8位数字密码", toast());
        pick(add.findViewById(R.id.tv_start_time), day(1, 10));
        pick(add.findViewById(R.id.tv_end_time), day(2, 10));
        // Time rules are checked when a time is picked, not on generate. Here tomorrow 10:00 to
        // the day after at 10:00 spans two days.
        assertEquals("开始和结束时间须在同一天", toast());
        pick(add.findViewById(R.id.tv_start_time), day(-1, 10));
        // A start of yesterday at 10:00 is refused as earlier than now.
        assertEquals("开始时间不能早于当前时间", toast());
        // None of the refused attempts reached the add endpoint.
        assertFalse(backend.called("lessee/lock/addTempAuth"));

        VisitorsPasswordDetailActivity expired = open(VisitorsPasswordDetailActivity.class, new Intent()
                .putExtra("CAN_OPEN_LOCK_ROOM", room(501)).putExtra("EDIT_ACCOUNT_KEY", new Gson().fromJson(
                "{\"authId\":701,\"accountId\":9003,\"nickName\":\"保洁阿姨\",\"overTimeFlag\":0}", AccountManagerBean.class)));
        waitFor(() -> expired.findViewById(R.id.tv_password_status).getVisibility() == View.VISIBLE);
        assertFalse(expired.findViewById(R.id.et_user_name).isEnabled());
        assertEquals(View.GONE, expired.findViewById(R.id.ll_more).getVisibility());
    }

    /**
     * Formats with DateUtil.getTime, so the expected strings are built the same way as the
     * screen's own.
     */
    private static String text(Calendar time) {
        return DateUtil.getTime(time.getTime());
    }

    @Test
    public void a3EditAnAccount() {
        AccountManagerActivity list = accounts();
        click(row(list, "李娜"));
        EditAccountActivity edit = next(EditAccountActivity.class);
        // Waiting on the APP status text makes sure the account details have arrived before the
        // screen is read.
        waitFor(() -> ((TextView) edit.findViewById(R.id.tv_app_status)).getText().length() > 0);
        // 李娜 has ID-card and APP opening on and no door password.
        assertEquals("编辑账号\n保存\n账号\n13900139001\n备注名\n李娜\n刷身份证开门\n已开通\nAPP开门\n已开通\n开门密码\n未设置\n",
                texts(edit));
        ((EditText) edit.findViewById(R.id.et_note)).setText("李娜娜");
        click(edit.findViewById(R.id.tv_more));
        waitFor(edit::isFinishing);
        // The note is saved as the nickName of lock auth 711.
        assertEquals("李娜娜", record("lockAuths", "authId", 711).get("nickName").getAsString());
    }

    @Test
    public void a3OpenTheDoorByIdCard() {
        // Room 501 is offline in the seed before the list opens, so the first ID-card attempt
        // fails.
        record("rooms", "contractId", 501).addProperty("online", 0);
        AccountManagerActivity list = accounts();
        click(row(list, "张伟"));
        EditAccountActivity edit = next(EditAccountActivity.class);
        TextView card = edit.findViewById(R.id.tv_id_card_status);
        waitFor(() -> card.getText().length() > 0);
        assertTrue(texts(edit).contains("点击开通身份证开门\n未开通\n"));
        click(edit.findViewById(R.id.iv_tips));
        click(edit.findViewById(R.id.start_format_id_card));
        waitFor(() -> "门锁不在线，开锁失败".equals(toast()));
        // After the failure the status stays 未开通.
        assertEquals("未开通", card.getText().toString());

        // Setting the seed back online is enough for the next tap on the same screen to succeed.
        record("rooms", "contractId", 501).addProperty("online", 1);
        click(edit.findViewById(R.id.start_format_id_card));
        waitFor(() -> "已开通身份证开门".equals(toast()));
        waitFor(() -> "已开通".equals(card.getText().toString()));
        assertTrue(texts(edit).contains("刷身份证开门\n已开通\n"));
        // Opening by ID card changes the account's kind in the seed to idcard.
        assertEquals("idcard", record("lockAccounts", "accountId", 9005).get("kind").getAsString());
    }

    @Test
    public void a4ListAddDisableAndDeleteManagerPasswords() {
        loggedIn();
        ManagerPasswordActivity managers = open(ManagerPasswordActivity.class, new Intent().putExtra("CAN_OPEN_LOCK_ROOM", room(501)));
        // Both the 管理员 row and the 妈妈 row are awaited, so the lists behind both tabs are loaded.
        waitFor(() -> find(managers.getWindow().getDecorView(), "妈妈") != null && find(managers.getWindow().getDecorView(), "管理员") != null);
        // The password tab shows first, and after its header comes the row with password 20240601
        // for 管理员.
        assertTrue(texts(managers).startsWith("授权管理\n授权\n密码\nAPP开门\n密码\n昵称\n操作\n20240601\n管理员\n删除\n"));

        click(managers.findViewById(R.id.tv_more));
        // The password is typed into the field with id et_phone_number.
        assertEquals("密码授权\n昵称\n请输入使用人昵称\n密码\n请输入6-8位数字密码\n取消\n授权\n", texts(dialog()));
        ((EditText) dialog().findViewById(R.id.et_nickname)).setText("物业");
        ((EditText) dialog().findViewById(R.id.et_phone_number)).setText("12345");
        click(dialog().findViewById(R.id.btn_authorization));
        // Five digits are refused with a toast, and the dialog stays open for another try.
        assertEquals("请输入6-8位数字密码", toast());
        ((EditText) dialog().findViewById(R.id.et_phone_number)).setText("12345678");
        click(dialog().findViewById(R.id.btn_authorization));
        // Eight digits, the top of the range, are accepted. The dialog closes and the new manager
        // is stored as lmId 803.
        waitFor(() -> !dialog().isShowing());
        waitFor(() -> find(managers.getWindow().getDecorView(), "物业") != null);
        assertEquals("12345678", record("lockManagers", "lmId", 803).get("password").getAsString());

        // On the password tab tv_operation is the row's delete action, and its confirm button
        // again has the id btn_authorization.
        click(row(managers, "管理员").findViewById(R.id.tv_operation));
        click(dialog().findViewById(R.id.btn_authorization));
        waitFor(() -> "删除成功".equals(toast()));
        assertNull(find(managers.getWindow().getDecorView(), "管理员"));
        assertNull(record("lockManagers", "lmId", 801));

        // On the APP tab rows are found by phone number, and the action reads 禁用 until it is used.
        click(managers.findViewById(R.id.rb_app));
        View mother = row(managers, "13700137000");
        assertEquals("13700137000\n妈妈\n禁用\n", visibleTexts(mother));
        click(mother.findViewById(R.id.tv_operation));
        waitFor(() -> "已禁用".equals(((TextView) row(managers, "13700137000").findViewById(R.id.tv_operation)).getText().toString()));
        // Disabling stores lockStatus 0 on manager 802.
        assertEquals(0, record("lockManagers", "lmId", 802).get("lockStatus").getAsInt());
    }

    @Test
    public void a4OnlyTheRoomsOwnerAuthorisesOrDisables() {
        loggedIn();
        RoomListBean room = room(501);
        // Only the room's roomUserId changes, to 10002. With it the add area is gone, the pager
        // opens on page 1, and the row's action reads "/".
        room.setRoomUserId("10002");
        ManagerPasswordActivity managers = open(ManagerPasswordActivity.class, new Intent().putExtra("CAN_OPEN_LOCK_ROOM", room));
        waitFor(() -> find(managers.getWindow().getDecorView(), "妈妈") != null);
        assertEquals(View.GONE, managers.findViewById(R.id.ll_more).getVisibility());
        assertEquals(1, ((ViewPager) managers.findViewById(R.id.viewpager)).getCurrentItem());
        View mother = row(managers, "13700137000");
        assertEquals("13700137000\n妈妈\n/\n", visibleTexts(mother));
        click(mother.findViewById(R.id.tv_operation));
        // Tapping that action sends no operationpwd call.
        assertFalse(backend.called("lessee/lock/operationpwd"));
    }
}

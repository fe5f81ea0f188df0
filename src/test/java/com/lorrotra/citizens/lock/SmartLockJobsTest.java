/*
 * Drives the smart-lock screens against the fake backend that LockTestBase exposes as `backend`.
 * The tests cover browsing the locks, setting and changing the long-term door password, adding,
 * viewing and deleting temporary passwords, and the input rules each screen applies. Each test
 * either starts from the lock tile or opens one screen directly with intent extras, then clicks
 * through views and uses waitFor until the asynchronous replies arrive. It then checks both the
 * screen text and the records fetched with record(collection, field, value). Some tests change
 * backend.state before navigating, so the screens load the altered data.
 */
package com.lorrotra.citizens.lock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.AddTempPasswordActivity;
import com.lorrotra.citizens.ui.activity.ChangePasswordActivity;
import com.lorrotra.citizens.ui.activity.OneSmartLockActivity;
import com.lorrotra.citizens.ui.activity.SmartLockAndLivePeopleActivity;
import com.lorrotra.citizens.ui.activity.SettingPasswordActivity;
import com.lorrotra.citizens.ui.activity.SmartLockPasswordDetailActivity;
import com.lorrotra.citizens.ui.activity.UpdatePasswordActivity;
import com.lorrotra.citizens.utils.DateUtil;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmartLockJobsTest extends LockTestBase {

    @Test
    public void k1BrowseTheLocksAndViewOne() {
        // With the two seeded locks the tile lands on a list screen; compare the one-lock case
        // below, where the same tile goes straight to the lock page.
        Activity list = fromLockTile();
        assertEquals("智能门锁\n阳光公寓1栋 - 101\n阳光公寓2栋 - 202\n未设置密码\n", texts(list));

        click(row(list, "阳光公寓1栋 - 101"));
        OneSmartLockActivity page = next(OneSmartLockActivity.class);
        // The set-password view turning visible is the sign that the lock's details have loaded;
        // reading the text earlier would see a half-filled page.
        waitFor(() -> page.findViewById(R.id.tv_set_password).getVisibility() == View.VISIBLE);
        // Room 101 shows app unlocking enabled, a door password set, ID-card unlocking not set,
        // and two temporary passwords, one expired and one active, followed by the add button.
        assertEquals("101\n长期权限\nAPP开门\n已开通\n开门密码\n已设置\n身份证开门\n未设置\n临时密码\n临时密码在有效时间内可用于开门\n"
                + "保洁阿姨\n已失效\n快递\n已生效\n添加临时密码\n", texts(page));
    }

    @Test
    public void k1OneLockOpensItsPageWithTheFingerprintRowForSupplier10AndNoneTheEmptyList() {
        // Dropping the first lock leaves only room 202 (contract 502); setting that room's
        // supplier to 10 is what the expected text ties to the extra fingerprint row.
        JsonArray locks = backend.state.getAsJsonArray("locks");
        locks.remove(0);
        record("rooms", "contractId", 502).addProperty("supplier", 10);
        // With a single lock the tile opens OneSmartLockActivity directly, which is why this cast
        // holds.
        OneSmartLockActivity page = (OneSmartLockActivity) fromLockTile();
        waitFor(() -> page.findViewById(R.id.tv_set_password).getVisibility() == View.VISIBLE);
        assertTrue(texts(page).startsWith("202\n长期权限\nAPP开门\n已开通\n开门密码\n未设置\n身份证开门\n未设置\n指纹\n未设置\n"));

        // With the last lock removed, the tile still opens the list screen, now showing its empty
        // message instead of rows.
        locks.remove(0);
        Activity list = fromLockTile();
        assertTrue(list instanceof SmartLockAndLivePeopleActivity);
        assertEquals("智能门锁\n暂无智能门锁\n", texts(list));
    }

    @Test
    public void k2SetThenChangeTheLongTermPassword() {
        // Room 202 starts without a door password, so the detail button reads "generate password"
        // rather than offering a change.
        OneSmartLockActivity page = lockPage("阳光公寓2栋 - 202");
        assertTrue(texts(page).contains("开门密码\n未设置\n"));
        click(page.findViewById(R.id.tv_set_password));
        SmartLockPasswordDetailActivity detail = next(SmartLockPasswordDetailActivity.class);
        TextView button = detail.findViewById(R.id.tv_update_password);
        EditText password = detail.findViewById(R.id.et_password);
        assertEquals("生成密码", button.getText().toString());
        // A five-digit password leaves the button disabled; the eight-digit one typed next is what
        // allows the click.
        password.setText("12345");
        assertFalse(button.isEnabled());
        password.setText("24681357");
        click(button);
        // The password field is disabled once generation succeeds; the same value is then stored
        // on lock account 702 and as lock_pw on room contract 502.
        waitFor(() -> !password.isEnabled());
        assertEquals("24681357", password.getText().toString());
        assertEquals("密码已生成", ((TextView) dialog().findViewById(R.id.tv_text)).getText().toString());
        assertEquals("24681357", record("lockAccounts", "authId", 702).get("pwd").getAsString());
        assertEquals("24681357", record("rooms", "contractId", 502).get("lock_pw").getAsString());

        // The second click opens the change screen instead. The started intent is kept so that the
        // change screen's result can be handed back to the detail screen by hand.
        click(button);
        Intent asked = shadowOf(detail).peekNextStartedActivity();
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_password)).setText("1357924680");
        click(change.findViewById(R.id.tv_update_password));
        // The button text returning to "修改密码" marks the request as done; the two-second idle lets
        // any delayed finish queued on the main looper run before isFinishing is checked.
        waitFor(() -> "修改密码".equals(((TextView) change.findViewById(R.id.tv_update_password)).getText().toString()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(change.isFinishing());
        // Passing the change screen's result code and data to the detail screen makes it show the
        // new password, as the next wait checks.
        shadowOf(detail).receiveResult(asked, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        waitFor(() -> "1357924680".equals(password.getText().toString()));
        assertEquals("1357924680", record("lockAccounts", "authId", 702).get("pwd").getAsString());
    }

    @Test
    public void k2ChangingToTheSamePasswordIsRefusedWithTheServersMessage() {
        loggedIn();
        // Account 701 already holds 135790, which the k5 test uses as its correct old password, so
        // the server refuses this unchanged value. The screen stays open and no dialog shows.
        ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent().putExtra("AUTH_ID", 701));
        ((EditText) change.findViewById(R.id.et_password)).setText("135790");
        click(change.findViewById(R.id.tv_update_password));
        waitFor(() -> "新密码不能与原密码相同".equals(toast()));
        assertFalse(change.isFinishing());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void k3AddATemporaryPasswordThenViewIt() {
        OneSmartLockActivity page = lockPage("阳光公寓1栋 - 101");
        click(page.findViewById(R.id.tv_add_password));
        AddTempPasswordActivity add = next(AddTempPasswordActivity.class);
        ((EditText) add.findViewById(R.id.et_user_name)).setText("钟点工");
        // Start and end are picked one and two days out, a span within the duration limit that the
        // rules test exceeds with a later end.
        pick(add.findViewById(R.id.ll_start_time), day(1, 9));
        pick(add.findViewById(R.id.ll_end_time), day(2, 18));
        click(add.findViewById(R.id.tv_generate_passworde));
        TextView password = add.findViewById(R.id.tv_password);
        waitFor(() -> password.getText().length() > 0);
        // The backend stores the new temporary password as account 9005, holding the typed name
        // and the picked start formatted by DateUtil.getTime.
        JsonObject stored = record("lockAccounts", "accountId", 9005);
        assertEquals("钟点工", stored.get("name").getAsString());
        assertEquals(DateUtil.getTime(day(1, 9).getTime()), stored.get("beginTime").getAsString());
        assertEquals(stored.get("pwd").getAsString(), password.getText().toString());
        assertEquals("已生效", ((TextView) add.findViewById(R.id.tv_password_status)).getText().toString());
        // After generation the form is read-only: the name field is disabled and the status reads
        // active.
        assertFalse(add.findViewById(R.id.et_user_name).isEnabled());

        OneSmartLockActivity again = lockPage("阳光公寓1栋 - 101");
        // Reopening the saved row shows the same password in view mode, with the generate section
        // hidden.
        click(row(again, "钟点工"));
        AddTempPasswordActivity view = next(AddTempPasswordActivity.class);
        waitFor(() -> password.getText().toString().equals(((TextView) view.findViewById(R.id.tv_password)).getText().toString()));
        assertEquals(View.GONE, view.findViewById(R.id.ll_generate_passworde).getVisibility());
    }

    @Test
    public void k3NameTimeAndCountRules() {
        loggedIn();
        AddTempPasswordActivity add = open(AddTempPasswordActivity.class, new Intent()
                .putExtra("CONTRACT_ID", 501).putExtra("IS_ADD_TEMP_PASSWORD", true));
        EditText name = add.findViewById(R.id.et_user_name);
        View generate = add.findViewById(R.id.tv_generate_passworde);
        // Each click below breaks one rule in turn: no name, a name with a special character, an
        // end before now, an end before the start, and a span that is too long. None of them
        // reaches the add endpoint.
        click(generate);
        assertEquals("请填写使用人", toast());
        name.setText("钟点工#1");
        click(generate);
        assertEquals("名称最多15个字，不能含特殊字符", toast());
        name.setText("钟点工");
        pick(add.findViewById(R.id.ll_end_time), day(-1, 9));
        click(generate);
        assertEquals("结束时间须晚于当前时间", toast());
        pick(add.findViewById(R.id.ll_start_time), day(2, 9));
        pick(add.findViewById(R.id.ll_end_time), day(1, 9));
        click(generate);
        assertEquals("结束时间须晚于开始时间", toast());
        pick(add.findViewById(R.id.ll_end_time), day(5, 10));
        click(generate);
        assertEquals("有效时长超出上限，请缩短时间", toast());
        assertFalse(backend.called("lessee/lock/addTempAuthLong"));

        // 38 copies of account 9004 are added, 28 on contract 501 and 10 on 502. With the two
        // temporary passwords room 101 already lists, 28 more make 30, and room 202 gets the 10
        // its Bluetooth limit names.
        for (int i = 0; i < 38; i++) {
            JsonObject temp = record("lockAccounts", "accountId", 9004).deepCopy();
            temp.addProperty("accountId", 9100 + i);
            // Each copy keeps every other field of 9004; only the id and the contract change.
            temp.addProperty("contractId", i < 28 ? 501 : 502);
            backend.state.getAsJsonArray("lockAccounts").add(temp);
        }
        click(lockPage("阳光公寓1栋 - 101").findViewById(R.id.tv_add_password));
        assertEquals("临时密码最多可添加30个", toast());
        click(lockPage("阳光公寓2栋 - 202").findViewById(R.id.tv_add_password));
        assertEquals("蓝牙门锁最多可添加10个临时密码", toast());
    }

    @Test
    public void k4DeleteATemporaryPassword() {
        OneSmartLockActivity page = lockPage("阳光公寓1栋 - 101");
        // Deleting asks for confirmation naming the password. After confirming, the row leaves the
        // page and the backend record is gone, while the expired password stays.
        click(row(page, "快递").findViewById(R.id.iv_delete));
        assertTrue(texts(dialog()).contains("确定删除临时密码“快递”"));
        click(dialog().findViewById(R.id.btn_authorization));
        waitFor(() -> !texts(page).contains("快递"));
        assertEquals("删除成功", ((TextView) dialog().findViewById(R.id.tv_text)).getText().toString());
        assertNull(record("lockAccounts", "accountId", 9004));
        assertTrue(texts(page).contains("保洁阿姨\n已失效\n"));
    }

    @Test
    public void k4APasswordGoneMeanwhileGivesTheServersMessage() {
        OneSmartLockActivity page = lockPage("阳光公寓1栋 - 101");
        // The account is removed from the backend after the page has loaded, so the row is still
        // shown but the delete request fails with the server's message.
        backend.state.getAsJsonArray("lockAccounts").remove(record("lockAccounts", "accountId", 9004));
        click(row(page, "快递").findViewById(R.id.iv_delete));
        click(dialog().findViewById(R.id.btn_authorization));
        waitFor(() -> "该账号不存在".equals(toast()));
    }

    @Test
    public void k5PasswordRulesAndDeletingThePassword() {
        loggedIn();
        // Room 502 with account 702 has no door password yet. An empty field and a five-digit
        // entry are each refused with a toast, and updatePwd is never called.
        SettingPasswordActivity set = open(SettingPasswordActivity.class, new Intent()
                .putExtra("CAN_OPEN_LOCK_ROOM", room(502)).putExtra("AUTH_ID", 702));
        click(set.findViewById(R.id.tv_more));
        assertEquals("请输入密码", toast());
        ((EditText) set.findViewById(R.id.et_password)).setText("12345");
        click(set.findViewById(R.id.tv_more));
        assertEquals("请输入6-8位数字密码", toast());
        assertFalse(backend.called("lessee/lock/updatePwd"));

        // On the update screen the server rejects the wrong old password 000000. With the right
        // one, 135790, and an empty new password, the screen asks to delete the old password, and
        // confirming closes it and removes account 9001.
        UpdatePasswordActivity update = open(UpdatePasswordActivity.class, new Intent()
                .putExtra("CAN_OPEN_LOCK_ROOM", room(501)).putExtra("AUTH_ID", 701));
        ((TextView) update.findViewById(R.id.tv_old_password)).setText("000000");
        ((EditText) update.findViewById(R.id.et_new_password)).setText("112233");
        click(update.findViewById(R.id.tv_more));
        waitFor(() -> "原密码错误".equals(toast()));
        ((TextView) update.findViewById(R.id.tv_old_password)).setText("135790");
        ((EditText) update.findViewById(R.id.et_new_password)).setText("");
        click(update.findViewById(R.id.tv_more));
        assertTrue(texts(dialog()).contains("新密码为空，确定删除原密码吗？"));
        click(dialog().findViewById(R.id.btn_authorization));
        waitFor(update::isFinishing);
        assertNull(record("lockAccounts", "accountId", 9001));
    }
}

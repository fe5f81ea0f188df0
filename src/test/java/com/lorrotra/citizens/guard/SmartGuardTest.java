/*
 * Tests the smart-guard screens against the in-memory backend state. openList logs in, starts the
 * app, taps the home tile and waits for the list's two rows. openDetail taps row 0 for guard 601
 * or row 1 for guard 602, then waits until the detail has loaded its password state. Tests act on
 * the detail and its password screens, then check both the shown text and the guard's "pwds"
 * array, which guard() and pwds() find in backend.state by rkeId. Edits to backend.state are made
 * before openList or startApp, so the screens load the edited data.
 */
package com.lorrotra.citizens.guard;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenlanor.mclient.client.ZghlMClient;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.BigSmartGuardLongPasswordActivity;
import com.lorrotra.citizens.ui.activity.BigSmartGuardTempPasswordActivity;
import com.lorrotra.citizens.ui.activity.SmallSmartGuardLongPasswordActivity;
import com.lorrotra.citizens.ui.activity.SmallSmartGuardTempPasswordActivity;
import com.lorrotra.citizens.ui.activity.SmartGuardActivity;
import com.lorrotra.citizens.ui.activity.SmartGuardDetailActivity;
import com.lorrotra.citizens.utils.SPreferenceUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1-G4: the smart guards of the tenant's rooms, 601 (small, supplier 1) and 602 (big). */
public class SmartGuardTest extends JobTestBase {

    @Test
    public void listsTheGuardsAndViewsOne() {
        SmartGuardActivity list = openList();
        String texts = visibleTexts(list.getWindow().getDecorView());
        // Each row reads name, password state and building, in the order of the backend's guards.
        assertTrue(texts, texts.contains("东门\n密码未设置\n阳光公寓1栋\n2栋可视对讲\n密码未设置\n阳光公寓2栋"));

        SmartGuardDetailActivity detail = openDetail(list, 1);
        assertEquals("2栋可视对讲\n刷脸开门\nAPP开锁授权\n已开通，可直接使用\n密码开门\n未设置\n临时密码\n暂无临时密码\n添加临时密码\n",
                visibleTexts(detail.getWindow().getDecorView()));
        // Loading the detail requests getUserRoomUid from the backend.
        assertTrue(backend.called("lessee/rke/getUserRoomUid"));
    }

    @Test
    public void theTileOpensTheOnlyGuardStraightAway() {
        // With guard 602 removed only one guard remains, and the tile skips the list. The wait is
        // needed because the detail starts only after an asynchronous load.
        backend.state.getAsJsonArray("guards").remove(1);
        loggedIn();
        Activity home = startApp();
        settle();
        click(home.findViewById(R.id.rl_smart_guard));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        SmartGuardDetailActivity detail = next(SmartGuardDetailActivity.class);
        waitFor(() -> visibleTexts(detail.getWindow().getDecorView()).startsWith("东门\n刷脸开门\n密码开门\n未设置\n"));
    }

    @Test
    public void turnsFaceAccessOnAfterVerifyingAndOffAgain() {
        SmartGuardDetailActivity detail = openDetail(openList(), 0);
        Switch key = detail.findViewById(R.id.key);
        // press() is used instead of click() because the screen ignores switch changes nobody
        // pressed. The first press only opens a dialog asking for real-name verification.
        press(key);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("开启刷脸开门前，请先完成实名认证", ((TextView) ask.findViewById(R.id.tv_second_title)).getText().toString());
        click(ask.findViewById(R.id.btn_authorization));
        // Confirming sets the user's authFlag to 1 and stores one password on guard 601 with
        // lockMode 2. Turning the switch off removes it again, leaving the array empty.
        waitFor(() -> "开启成功".equals(dialogText()));
        assertTrue(key.isChecked());
        assertEquals(1, backend.userById("10001").get("authFlag").getAsInt());
        assertEquals(2, pwds(601).get(0).getAsJsonObject().get("lockMode").getAsInt());

        press(key);
        waitFor(() -> "关闭成功".equals(dialogText()));
        assertFalse(key.isChecked());
        assertEquals(0, pwds(601).size());
    }

    @Test
    public void aFrozenHouseKeepsFaceAccessAsItIs() {
        // faceUpd 0 marks guard 601's house as frozen. The refusal comes with a toast before any
        // request, so newZgRkePwd is never called and the switch stays off.
        guard(601).addProperty("faceUpd", 0);
        SmartGuardDetailActivity detail = openDetail(openList(), 0);
        Switch key = detail.findViewById(R.id.key);
        press(key);
        assertEquals("房屋已冻结，暂不能操作", toast());
        assertFalse(key.isChecked());
        assertFalse(backend.called("lessee/rke/newZgRkePwd"));
    }

    @Test
    public void setsTheSmallGuardsLongTermPassword() {
        SmartGuardDetailActivity detail = openDetail(openList(), 0);
        click(detail.findViewById(R.id.rl_setting_password));
        SmallSmartGuardLongPasswordActivity screen = next(SmallSmartGuardLongPasswordActivity.class);
        click(screen.findViewById(R.id.tv_generate_password));
        waitFor(() -> "密码已生成".equals(dialogText()));
        // The small guard's long-term password is stored with lockMode 0, and its pwd is what the
        // screen shows.
        JsonObject stored = pwds(601).get(0).getAsJsonObject();
        assertEquals(0, stored.get("lockMode").getAsInt());
        assertEquals(stored.get("pwd").getAsString(), ((TextView) screen.findViewById(R.id.tv_click_generate)).getText().toString());
        screen.finish();

        // Back on the guard the password is set; the screen shows it again from the server.
        reload(detail);
        waitFor(() -> "已设置".equals(((TextView) detail.findViewById(R.id.tv_set_password)).getText().toString()));
        click(detail.findViewById(R.id.rl_setting_password));
        SmallSmartGuardLongPasswordActivity again = next(SmallSmartGuardLongPasswordActivity.class);
        TextView shown = again.findViewById(R.id.tv_click_generate);
        waitFor(() -> stored.get("pwd").getAsString().equals(shown.getText().toString()));
        assertEquals("修改密码", ((TextView) again.findViewById(R.id.tv_generate_password)).getText().toString());

        // A new password so soon is refused with 302, shown as a toast; the old one stays.
        click(again.findViewById(R.id.tv_generate_password));
        // The backend answers this second request with code 302. The screen keeps the password it
        // already showed.
        waitFor(() -> "密码生成过于频繁，请1分钟后再试".equals(toast()));
        assertEquals(stored.get("pwd").getAsString(), shown.getText().toString());
    }

    @Test
    public void setsTheBigGuardsLongTermPasswordFromTheIntercom() {
        SmartGuardDetailActivity detail = openDetail(openList(), 1);
        click(detail.findViewById(R.id.rl_setting_password));
        BigSmartGuardLongPasswordActivity screen = next(BigSmartGuardLongPasswordActivity.class);
        click(screen.findViewById(R.id.tv_generate_password));
        waitFor(() -> "密码已生成".equals(dialogText()));
        // The big guard's password is not made by the backend. It comes from the intercom client,
        // and the stored end time is the client's end date with ":59" appended.
        String door = ZghlMClient.getInstance().getDoorPassword();
        JsonObject stored = pwds(602).get(0).getAsJsonObject();
        assertEquals(door, stored.get("pwd").getAsString());
        assertEquals(ZghlMClient.getInstance().getDoorPasswordEndDate() + ":59", stored.get("endTime").getAsString());
        // The screen splits the password after its fourth character, so "12345678" would show as
        // "1234 5678".
        assertEquals(door.substring(0, 4) + " " + door.substring(4), ((TextView) screen.findViewById(R.id.tv_password)).getText().toString());
        assertEquals("有效期至：" + stored.get("endTime").getAsString(), ((TextView) screen.findViewById(R.id.tv_effective_time)).getText().toString());
    }

    @Test
    public void addsViewsAndDeletesASmallGuardTempPassword() {
        SmartGuardDetailActivity detail = openDetail(openList(), 0);
        click(detail.findViewById(R.id.tv_add_password));
        SmallSmartGuardTempPasswordActivity add = next(SmallSmartGuardTempPasswordActivity.class);
        ((EditText) add.findViewById(R.id.et_user_name)).setText("小王");
        click(add.findViewById(R.id.tv_generate_password));
        waitFor(() -> "密码已生成".equals(dialogText()));
        JsonObject stored = pwds(601).get(0).getAsJsonObject();
        assertEquals("小王", stored.get("nickName").getAsString());
        // The end time stored is whatever the add screen's tv_end_time shows, so the screen's
        // default is what the backend receives.
        assertEquals(((TextView) add.findViewById(R.id.tv_end_time)).getText().toString(), stored.get("endTime").getAsString());
        assertEquals(stored.get("pwd").getAsString(), ((TextView) add.findViewById(R.id.tv_password)).getText().toString());
        add.finish();

        RecyclerView temps = detail.findViewById(R.id.recyclerView);
        reload(detail);
        // The temporary-password list fills asynchronously after reload, hence the wait for
        // exactly one row.
        waitFor(() -> temps.getChildCount() == 1);
        assertEquals("小王\n已生效\n", visibleTexts(temps.getChildAt(0)));
        click(temps.getChildAt(0));
        SmallSmartGuardTempPasswordActivity view = next(SmallSmartGuardTempPasswordActivity.class);
        TextView pwd = view.findViewById(R.id.tv_password);
        waitFor(() -> stored.get("pwd").getAsString().equals(pwd.getText().toString()));
        // Opening an existing temporary password shows it read-only, with the user-name field
        // disabled.
        assertFalse(view.findViewById(R.id.et_user_name).isEnabled());
        view.finish();

        click(temps.getChildAt(0).findViewById(R.id.iv_delete));
        // Deleting goes through a confirm dialog. Afterwards the backend array is empty and the
        // detail shows its empty view.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_authorization));
        waitFor(() -> "删除成功".equals(dialogText()));
        waitFor(() -> pwds(601).size() == 0 && detail.findViewById(R.id.tv_empty_view).isShown());
    }

    @Test
    public void aTempPasswordNeedsAUserNameOfPlainWords() {
        SmartGuardDetailActivity detail = openDetail(openList(), 0);
        click(detail.findViewById(R.id.tv_add_password));
        SmallSmartGuardTempPasswordActivity add = next(SmallSmartGuardTempPasswordActivity.class);
        // Checks run in order and each stops at a toast: empty name, then a name with "!", then an
        // end time in the past. None of them reaches addTempPwd.
        click(add.findViewById(R.id.tv_generate_password));
        assertEquals("请填写使用人", toast());
        ((EditText) add.findViewById(R.id.et_user_name)).setText("小王!");
        click(add.findViewById(R.id.tv_generate_password));
        assertEquals("名称最多15个字，不能含特殊字符", toast());
        ((EditText) add.findViewById(R.id.et_user_name)).setText("小王");
        ((TextView) add.findViewById(R.id.tv_end_time)).setText("2000-01-01 00:00");
        click(add.findViewById(R.id.tv_generate_password));
        assertEquals("结束时间须晚于当前时间", toast());
        assertFalse(backend.called("lessee/rke/addTempPwd"));
    }

    @Test
    public void addsABigGuardTempPasswordFromTheIntercom() {
        SmartGuardDetailActivity detail = openDetail(openList(), 1);
        click(detail.findViewById(R.id.tv_add_password));
        BigSmartGuardTempPasswordActivity add = next(BigSmartGuardTempPasswordActivity.class);
        // The notice names the big guard's building, taken from the guard record.
        assertEquals("访客密码可打开阳光公寓2栋的门禁", ((TextView) add.findViewById(R.id.tv_attention)).getText().toString());
        ((EditText) add.findViewById(R.id.et_user_name)).setText("快递");
        click(add.findViewById(R.id.tv_generate_guard_password));
        waitFor(() -> "密码已生成".equals(dialogText()));
        JsonObject stored = pwds(602).get(0).getAsJsonObject();
        // Big-guard temporary passwords are stored with lockMode 101 and are shown as already in
        // effect.
        assertEquals(101, stored.get("lockMode").getAsInt());
        assertEquals("快递", stored.get("nickName").getAsString());
        assertEquals(stored.get("pwd").getAsString(), ((TextView) add.findViewById(R.id.tv_password)).getText().toString());
        assertEquals("已生效", ((TextView) add.findViewById(R.id.tv_password_status)).getText().toString());
    }

    /** From home: the smart-guard tile lists the tenant's two guards. */
    private SmartGuardActivity openList() {
        loggedIn();
        Activity home = startApp();
        settle();
        // The tile is tapped only after USER_INFO_KEY holds the logged-in user's data, so the tap
        // cannot come before login has finished storing it.
        waitFor(() -> !SPreferenceUtil.getValue("USER_INFO_KEY", "").isEmpty());
        click(home.findViewById(R.id.rl_smart_guard));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        SmartGuardActivity list = next(SmartGuardActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Two rows, one for each guard in the backend state. The rows arrive after an asynchronous
        // load.
        waitFor(() -> rv.getChildCount() == 2);
        return list;
    }

    private SmartGuardDetailActivity openDetail(SmartGuardActivity list, int position) {
        click(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(position));
        SmartGuardDetailActivity detail = next(SmartGuardDetailActivity.class);
        TextView pwd = detail.findViewById(R.id.tv_set_password);
        // tv_set_password stays empty until the guard's password state arrives, so any text marks
        // the detail as loaded.
        waitFor(() -> pwd.getText().length() > 0);
        return detail;
    }

    /** Back on the detail screen: it reloads as it resumes. */
    private static void reload(SmartGuardDetailActivity detail) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming runs the activity's resume path, which is where the detail
        // reloads.
        in.callActivityOnPause(detail);
        in.callActivityOnResume(detail);
    }

    /** A tap of the user on the switch (the screen ignores changes nobody pressed). */
    private static void press(Switch key) {
        // The pressed state is set only around the click, so the switch change counts as a user's
        // tap and later changes do not.
        key.setPressed(true);
        click(key);
        key.setPressed(false);
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or it has no tv_text. The callers compare with
        // "text".equals(...), so a missing dialog just keeps waitFor waiting.
        TextView t = d == null ? null : (TextView) d.findViewById(R.id.tv_text);
        return t == null ? null : t.getText().toString();
    }

    private JsonObject guard(int rkeId) {
        for (JsonElement e : backend.state.getAsJsonArray("guards")) {
            if (e.getAsJsonObject().get("rkeId").getAsInt() == rkeId) {
                return e.getAsJsonObject();
            }
        }
        // A missing rkeId fails the test with the id as its message.
        throw new AssertionError(rkeId);
    }

    private JsonArray pwds(int rkeId) {
        // Returns the live array in backend.state, so size checks made later see what the app has
        // added or removed since.
        return guard(rkeId).getAsJsonArray("pwds");
    }
}

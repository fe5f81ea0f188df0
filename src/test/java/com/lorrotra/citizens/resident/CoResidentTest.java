/*
 * Covers the co-resident list, the add screen and deletion against the fake backend, whose
 * lockAuths and contracts arrays the tests both read and change. A list screen comes either from a
 * SmartLockBean handed straight to OneLivePeopleActivity or from the home screen's tile, and
 * loaded waits for its load to end. residents counts a contract's grade 2 authorisations, so
 * changes made through the screens can be checked in the backend's state, and record finds a row
 * to edit before a screen is opened.
 */
package com.lorrotra.citizens.resident;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrotra.backend.Backend;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.SmartLockBean;
import com.lorrotra.citizens.ui.activity.LivePeopleDetailActivity;
import com.lorrotra.citizens.ui.activity.OneLivePeopleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R1-R4: the co-residents of the tenant's rooms. */
public class CoResidentTest extends JobTestBase {

    /** The list of one lock's contract, as the lock list opens it. */
    private OneLivePeopleActivity openList(int contractId) {
        loggedIn();
        SmartLockBean lock = new SmartLockBean();
        // Contract 501 gets the first building and room 101; any other id, here only 502, gets the
        // second building and room 202.
        lock.setBuildName(contractId == 501 ? "阳光公寓1栋" : "阳光公寓2栋");
        lock.setRoomName(contractId == 501 ? "101" : "202");
        lock.setContractId(contractId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneLivePeopleActivity.class);
        intent.putExtra("SMART_LOCK_DATA", lock);
        // The list is loaded after setup, so loaded waits before the screen is handed back.
        return loaded(Robolectric.buildActivity(OneLivePeopleActivity.class, intent).setup().get());
    }

    /** From the app's start: the home screen's co-resident tile opens room 501's list (its one lock). */
    private OneLivePeopleActivity fromHome() {
        loggedIn();
        Activity home = startApp();
        settle();
        click(home.findViewById(R.id.rl_mine));
        click(home.findViewById(R.id.rl_live_people));
        // The tile starts the list only after its own request, so the test waits until some
        // activity has been started.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return loaded(next(OneLivePeopleActivity.class));
    }

    private static OneLivePeopleActivity loaded(OneLivePeopleActivity screen) {
        // The load has ended once the refresh layout is hidden, the list has rows, or the empty
        // view shows; the signer-only case shows neither rows nor the empty view.
        waitFor(() -> !screen.findViewById(R.id.refreshLayout).isShown()
                || ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildCount() > 0
                || screen.findViewById(R.id.empty_view).isShown());
        return screen;
    }

    private static String texts(Activity screen) {
        // The visible texts come joined with a newline after each one, which the endsWith checks
        // below rely on.
        return visibleTexts(screen.getWindow().getDecorView());
    }

    private int residents(int contractId) {
        int n = 0;
        for (JsonElement e : backend.state.getAsJsonArray("lockAuths")) {
            JsonObject auth = e.getAsJsonObject();
            // Only entries of this contract with grade 2 are counted; other grades are left out.
            n += auth.get("contractId").getAsInt() == contractId && auth.get("grade").getAsInt() == 2 ? 1 : 0;
        }
        return n;
    }

    private JsonObject record(String key, String field, int value) {
        for (JsonElement e : backend.state.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(field).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        // Null when no element of that array has the field equal to the value.
        return null;
    }

    @Test
    public void listsTheCoResidentsFromTheHomeScreensTile() {
        OneLivePeopleActivity screen = fromHome();

        String texts = texts(screen);
        assertTrue(texts, texts.contains("阳光公寓1栋-101\n"));
        // The list ends with its one resident, that row's delete label and the add button.
        assertTrue(texts, texts.endsWith("李娜(13900139001)\n删除\n添加同住人\n"));
    }

    @Test
    public void showsTheUnverifiedMarkTheEmptyViewAndTheSignerOnlyNote() {
        // Contract 502's only resident has no name, so the row shows just the bracketed phone and
        // the unverified mark.
        assertTrue(texts(openList(502)).endsWith("(13900139002)\n未实名认证\n删除\n添加同住人\n"));

        // Removing authorisation 712 empties 502's list, and reopening it shows the empty text
        // above the add button.
        backend.state.getAsJsonArray("lockAuths").remove(record("lockAuths", "authId", 712));
        assertTrue(texts(openList(502)).endsWith("暂无同住人\n添加同住人\n"));

        // Giving contract 501 to user 10002 makes the logged-in user no longer its signer, so the
        // list shows only the signer-only note.
        record("contracts", "contractId", 501).addProperty("userId", "10002");
        String texts = texts(openList(501));
        assertTrue(texts, texts.endsWith("只有签约人可以查看和添加同住人\n"));
    }

    @Test
    public void addsACoResidentByPhoneNumber() {
        OneLivePeopleActivity list = fromHome();
        click(list.findViewById(R.id.tv_add_live_people));
        LivePeopleDetailActivity add = next(LivePeopleDetailActivity.class);
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("13900139003");
        click(add.findViewById(R.id.tv_save));

        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        // The count goes from the one starting resident to 2.
        assertEquals(2, residents(501));
    }

    @Test
    public void refusesAnEmptyOrMalformedNumberAndAFullList() {
        OneLivePeopleActivity list = openList(501);
        click(list.findViewById(R.id.tv_add_live_people));
        LivePeopleDetailActivity add = next(LivePeopleDetailActivity.class);
        EditText phone = add.findViewById(R.id.et_phone_number);
        click(add.findViewById(R.id.tv_save));
        // An empty field and then a 10-digit number are both refused on the device, and neither
        // reaches addUserAuth.
        assertEquals("请输入手机号", toast());
        phone.setText("1390013900");
        click(add.findViewById(R.id.tv_save));
        assertEquals("手机号格式不正确", toast());
        assertFalse(backend.called("lessee/lock/addUserAuth"));

        // The server refuses once the list holds as many as a contract may have.
        backend.state.addProperty("coResidentLimit", 1);
        // An 11-digit number passes the local check, but the server's limit of 1 is already used,
        // so its refusal is toasted and the add screen stays open.
        phone.setText("13900139003");
        click(add.findViewById(R.id.tv_save));
        waitFor(() -> "同住人数量已达上限".equals(toast()));
        assertFalse(add.isFinishing());

        // The list itself refuses to open the add screen beyond the limit it was given.
        backend.state.addProperty("coResidentLimit", 0);
        // Reopened under a limit of 0, the list refuses locally and starts nothing, as the null
        // next activity shows.
        list = openList(501);
        click(list.findViewById(R.id.tv_add_live_people));
        assertEquals("同住人数量已达上限", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void showsACoResidentsDetails() {
        RecyclerView rows = fromHome().findViewById(R.id.recyclerView);
        // Tapping a row opens the same screen in view mode: the name is loaded later, the phone
        // cannot be edited and the save bar is hidden.
        click(rows.getChildAt(0));
        LivePeopleDetailActivity detail = next(LivePeopleDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_account);
        waitFor(() -> name.length() > 0);

        assertEquals("李娜", name.getText().toString());
        assertEquals("13900139001", ((EditText) detail.findViewById(R.id.et_phone_number)).getText().toString());
        assertFalse(detail.findViewById(R.id.et_phone_number).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_save).getVisibility());
    }

    /** Deletes the row's co-resident through the confirmation and returns the result dialog. */
    private static Dialog delete(RecyclerView rows, int row) {
        click(rows.getChildAt(row).findViewById(R.id.iv_delete));
        // The delete icon opens a confirmation, whose btn_authorization confirms; the newest
        // dialog after that click is the result dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_authorization));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deletesACoResidentAndReloadsTheList() {
        OneLivePeopleActivity screen = fromHome();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        TextView result = delete(rows, 0).findViewById(R.id.tv_text);
        // Both the success text and the empty view have to appear, since the list reloads after
        // the delete.
        waitFor(() -> "删除成功".equals(result.getText().toString()) && screen.findViewById(R.id.empty_view).isShown());

        assertEquals(0, residents(501));
        assertTrue(texts(screen).endsWith("暂无同住人\n添加同住人\n"));

        // One added again fills the list, which the user comes back to, and the empty view goes.
        click(screen.findViewById(R.id.tv_add_live_people));
        LivePeopleDetailActivity add = next(LivePeopleDetailActivity.class);
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("13900139003");
        click(add.findViewById(R.id.tv_save));
        waitFor(add::isFinishing);
        // Resuming the list by hand stands for the user coming back to it, which reloads the rows.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(screen);
        waitFor(rows::isShown);
        assertFalse(screen.findViewById(R.id.empty_view).isShown());
    }

    @Test
    public void showsTheFailureImageWhenTheDeleteFails() {
        RecyclerView rows = openList(501).findViewById(R.id.recyclerView);
        // With the Java service down the delete fails: the result dialog shows the failure text
        // and image, and 501 keeps its one resident.
        backend.setDown(Backend.JAVA, true);
        Dialog dialog = delete(rows, 0);
        TextView result = dialog.findViewById(R.id.tv_text);
        waitFor(() -> "删除失败".equals(result.getText().toString()));
        assertTrue(dialog.findViewById(R.id.dialog_img).isShown());
        assertEquals(1, residents(501));
    }
}

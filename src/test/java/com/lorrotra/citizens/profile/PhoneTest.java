/*
 * Changes the tenant's phone number from the profile, going through UserPhoneActivity to
 * UpdatePhoneActivity, fetching an SMS code for the new number and submitting it. The first test
 * checks the stored number in the preferences and on the backend, and the profile's refresh. It
 * also checks that the guard passwords are cleared and that a dialog offers to set them again. The
 * second test checks that a malformed number and a wrong code change nothing.
 */
package com.lorrotra.citizens.profile;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.SmartGuardActivity;
import com.lorrotra.citizens.ui.activity.UpdatePhoneActivity;
import com.lorrotra.citizens.ui.activity.UserInfoActivity;
import com.lorrotra.citizens.ui.activity.UserPhoneActivity;
import com.lorrotra.citizens.utils.SPreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P3 changing the phone number. */
public class PhoneTest extends ProfileTestBase {

    /**
     * Along the way it checks that the current number is shown masked before opening the update
     * screen.
     */
    private UpdatePhoneActivity updatePhone() {
        click(profile().findViewById(R.id.rl_phone_number));
        UserPhoneActivity current = next(UserPhoneActivity.class);
        assertEquals("138****8000", ((TextView) current.findViewById(R.id.tv_user_phone)).getText().toString());
        click(current.findViewById(R.id.btn_update_phone_number));
        return next(UpdatePhoneActivity.class);
    }

    private static void type(UpdatePhoneActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void changesThePhoneNumber() {
        // The long-term password the tenant set on the intercom guard 602, under the old phone.
        JsonArray pwds = backend.state.getAsJsonArray("guards").get(1).getAsJsonObject().getAsJsonArray("pwds");
        pwds.add(new JsonParser().parse("{manageId: 801, lockMode: 0, pwd: '135790'}"));
        UpdatePhoneActivity screen = updatePhone();
        type(screen, R.id.et_phone_number, "13900139000");
        click(screen.findViewById(R.id.tv_get_phone_code));
        // The code is read from the backend once it has been issued for the new number.
        waitFor(() -> backend.smsCodes.containsKey("13900139000"));
        type(screen, R.id.et_phone_code, backend.smsCodes.get("13900139000"));
        click(screen.findViewById(R.id.btn_commit_update));

        waitFor(screen::isFinishing);
        assertEquals("手机号修改成功", toast());
        assertEquals("13900139000", SPreferenceUtil.getValue("PHONE_NUMBER", ""));
        assertEquals("13900139000", backend.userById("10001").get("phone").getAsString());
        // After success the profile is opened again, and its masked number updates asynchronously.
        UserInfoActivity profile = next(UserInfoActivity.class);
        waitFor(() -> "139****9000".equals(((TextView) profile.findViewById(R.id.tv_phone_number)).getText().toString()));

        // Its password went with the old phone: the profile asks to set the guard passwords again.
        assertEquals(0, pwds.size());
        // Confirming the dialog opens SmartGuardActivity with NO_DATA false; the default of true
        // makes a missing extra fail the check.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("手机号已更换，请重新设置门禁密码\n取消\n去设置\n", visibleTexts(ask.getWindow().getDecorView()));
        click(ask.findViewById(R.id.btn_authorization));
        assertFalse(nextOnceStarted(SmartGuardActivity.class).getIntent().getBooleanExtra("NO_DATA", true));
    }

    @Test
    public void refusesAMalformedNumberAndAWrongCode() {
        UpdatePhoneActivity screen = updatePhone();
        TextView getCode = screen.findViewById(R.id.tv_get_phone_code);
        // A ten-digit number keeps get-code disabled; the eleven-digit number enables it.
        type(screen, R.id.et_phone_number, "1390013900");
        assertFalse(getCode.isEnabled());
        type(screen, R.id.et_phone_number, "13900139000");
        assertTrue(getCode.isEnabled());

        // A wrong code gets the server's toast, and the screen stays open with the phone unchanged
        // both locally and on the backend.
        type(screen, R.id.et_phone_code, "000000");
        click(screen.findViewById(R.id.btn_commit_update));
        waitFor(() -> "验证码错误或已失效，请重新获取".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("13800138000", SPreferenceUtil.getValue("PHONE_NUMBER", ""));
        assertEquals("13800138000", backend.userById("10001").get("phone").getAsString());
    }
}

/*
 * Exercises each way into the app against the fake backend from JobTestBase: SMS code, password,
 * face, the login-help screen, first-login password setup, changing the login password, the debug
 * server picker, and logging out. Tests type into fields and click, wait for asynchronous replies,
 * then check toasts, dialogs, the next started activity, the calls the backend recorded, and the
 * values kept in SPreferenceUtil. The private helpers at the end hold the shared steps. smsLogin
 * does the code round trip, assertLoggedIn checks the stored session, fromMine logs in and opens a
 * screen from the mine tab, and tap returns the toast a click shows.
 */
package com.lorrotra.citizens.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotra.backend.Backend;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.MyApplication;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.LoginActivity;
import com.lorrotra.citizens.ui.activity.LoginByFaceActivity;
import com.lorrotra.citizens.ui.activity.LoginFailedActivity;
import com.lorrotra.citizens.ui.activity.LoginPasswordActivity;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.SelectConfigActivity;
import com.lorrotra.citizens.ui.activity.SetLoginPasswordActivity;
import com.lorrotra.citizens.ui.activity.SettingActivity;
import com.lorrotra.citizens.ui.activity.UpdateLoginPasswordActivity;
import com.lorrotra.citizens.ui.activity.UserInfoActivity;
import com.lorrotra.citizens.ui.dialog.ErrorCodeDialog;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login jobs L1-L8, and the rules and error paths they rest on. */
public class LoginJobsTest extends JobTestBase {

    /**
     * The seeded tenant's phone; assertLoggedIn expects its session to belong to user 10001.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void l1SmsCodeLoginStoresTheUserAndGoesHome() {
        smsLogin((LoginActivity) startApp());

        assertLoggedIn();
    }

    @Test
    public void l1RefusesEmptyOrMalformedPhoneAndEmptyCode() {
        Activity login = startApp();

        // The ten-digit number is one short and is refused by both get-code and login. Login with
        // an empty phone, or with an empty code, gets the combined prompt, and none of these taps
        // reach the backend.
        assertEquals("请输入手机号", tap(login, R.id.tv_get_phone_code));
        type(login, R.id.et_phone_number, "1380013800");
        assertEquals("请检查手机号是否正确", tap(login, R.id.tv_get_phone_code));
        assertEquals("请检查手机号是否正确", tap(login, R.id.btn_login));
        type(login, R.id.et_phone_number, "");
        assertEquals("请输入手机号和验证码", tap(login, R.id.btn_login));
        type(login, R.id.et_phone_number, PHONE);
        assertEquals("请输入手机号和验证码", tap(login, R.id.btn_login));
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void l1RetriesOnceOnThePhpServerOnClientErrors() {
        // With both servers down, the code request goes to the Java endpoint and then once to the
        // PHP one, and the HTTP 503 is shown as a toast.
        backend.setDown(Backend.JAVA, true);
        backend.setDown(Backend.PHP, true);
        LoginActivity login = (LoginActivity) startApp();
        type(login, R.id.et_phone_number, PHONE);
        click(login.findViewById(R.id.tv_get_phone_code));
        waitFor(() -> "HTTP 503".equals(toast()));
        assertEquals(Arrays.asList("lessee/sms/sendCode", "php/yylock/sendmsg"), backend.calls);

        // With PHP back up, each request still tries Java first and then PHP, and login completes
        // through PHP.
        backend.setDown(Backend.PHP, false);
        backend.calls.clear();
        smsLogin(login);

        assertEquals(Arrays.asList("lessee/sms/sendCode", "php/yylock/sendmsg", "lessee/user/login", "php/yylock/login"),
                backend.calls);
        assertLoggedIn();
    }

    @Test
    public void l1ServerCode500ShowsTheErrorDialog() {
        Activity login = startApp();
        // 13900139000 is not a registered tenant, so the server's error comes up in an
        // ErrorCodeDialog carrying its message and the support number.
        type(login, R.id.et_phone_number, "13900139000");
        click(login.findViewById(R.id.tv_get_phone_code));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorCodeDialog);
        final Dialog unknown = ShadowDialog.getLatestDialog();
        assertEquals("该手机号未登记租住信息，请联系客服4008001234", dialogText(unknown));

        type(login, R.id.et_phone_number, PHONE);
        TextView getCode = login.findViewById(R.id.tv_get_phone_code);
        click(getCode);
        // The countdown text ending in "S后重新获取" shows that the code was sent; only then is the
        // wrong code 000000 tried.
        waitFor(() -> getCode.getText().toString().endsWith("S后重新获取"));
        type(login, R.id.et_phone_code, "000000");
        click(login.findViewById(R.id.btn_login));
        // The wait needs a new error dialog, not the one left from the unknown phone, so the next
        // assert reads the second message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorCodeDialog && ShadowDialog.getLatestDialog() != unknown);
        assertEquals("验证码错误或已失效，请重新获取", dialogText(ShadowDialog.getLatestDialog()));
        // A failed login stores no user id and leaves the login button enabled for another try.
        assertEquals("", SPreferenceUtil.getValue("USER_ID", ""));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void l2PasswordLogin() {
        Activity login = startApp();
        type(login, R.id.et_phone_number, PHONE);
        // The phone typed on the SMS screen is carried over to the password screen.
        click(login.findViewById(R.id.tv_password_for_login));
        LoginPasswordActivity screen = next(LoginPasswordActivity.class);
        assertEquals(PHONE, text(screen, R.id.et_phone_number));

        // abc12399 is wrong for the seeded user; abc12345, typed next, is the password the backend
        // accepts.
        type(screen, R.id.et_password, "abc12399");
        click(screen.findViewById(R.id.btn_login));
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertEquals("", SPreferenceUtil.getValue("USER_ID", ""));

        type(screen, R.id.et_password, "abc12345");
        click(screen.findViewById(R.id.btn_login));
        assertLoggedIn();
    }

    @Test
    public void l3FaceLoginFromTheLoginHelp() {
        // Camera and storage are granted up front so that the face screen's permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = startApp();
        click(login.findViewById(R.id.tv_failed_login));
        click(next(LoginFailedActivity.class).findViewById(R.id.tv_brush_face_login));
        LoginByFaceActivity face = next(LoginByFaceActivity.class);
        type(face, R.id.et_phone_number, PHONE);

        // Without real-name verification face login is refused and no activity starts; after
        // authFlag is set to 1, the same click logs in through faceLogin.
        click(face.findViewById(R.id.btn_face_login));
        waitFor(() -> "未完成实名认证，请使用验证码登录".equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        backend.userByPhone(PHONE).addProperty("authFlag", 1);
        click(face.findViewById(R.id.btn_face_login));
        assertLoggedIn();
        assertTrue(backend.called("lessee/user/faceLogin"));
    }

    @Test
    public void l4LoginHelpDialsAndSwitchesLoginModes() {
        Activity login = startApp();
        click(login.findViewById(R.id.tv_failed_login));
        LoginFailedActivity help = next(LoginFailedActivity.class);
        assertTrue(visibleTexts(help.getWindow().getDecorView()).contains("4008001234"));

        // The help screen dials the support number it shows, then opens password login and
        // SMS-code login in turn.
        click(help.findViewById(R.id.tv_call_phone));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
        click(help.findViewById(R.id.tv_password_login));
        next(LoginPasswordActivity.class);
        click(help.findViewById(R.id.tv_verification_code_login));
        next(LoginActivity.class);
    }

    @Test
    public void l5FirstLoginSetsTheLoginPassword() {
        // Removing pwdMd5 gives a user without a login password. After SMS login the app goes to
        // the set-password screen with IS_LOGIN still false and the phone masked.
        backend.userByPhone(PHONE).remove("pwdMd5");
        smsLogin((LoginActivity) startApp());
        SetLoginPasswordActivity set = next(SetLoginPasswordActivity.class);
        assertFalse(SPreferenceUtil.getValue("IS_LOGIN", false));
        assertEquals("138****8000", text(set, R.id.tv_phone_number));

        type(set, R.id.et_password, "new12345");
        type(set, R.id.et_commit_password, "new12345");
        click(set.findViewById(R.id.btn_set_password));
        waitFor(() -> "登录密码设置成功".equals(toast()));
        // The backend keeps the MD5 of the new password, and setting it completes the login.
        assertEquals(StringUtil.getMD5("new12345"), backend.userByPhone(PHONE).get("pwdMd5").getAsString());
        assertLoggedIn();
    }

    @Test
    public void l5PasswordRules() {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetLoginPasswordActivity.class);
        Activity set = Robolectric.buildActivity(SetLoginPasswordActivity.class, intent.putExtra("PHONE_NUMBER", PHONE)).setup().get();

        // Each row holds the password, its confirmation and the toast expected, with null meaning
        // the button must stay disabled. The seven characters of abc1234 keep it disabled. Letters
        // only, punctuation and a mismatch enable the button but are refused on tap, so no call
        // reaches the backend.
        String[][] cases = {
                {"abc1234", "abc1234", null},
                {"abcdefgh", "abcdefgh", "密码只能由字母和数字组成"},
                {"abc1234,", "abc1234,", "密码不能包含标点符号"},
                {"abc12345", "abc12346", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(set, R.id.et_password, c[0]);
            type(set, R.id.et_commit_password, c[1]);
            assertEquals(c[2] != null, set.findViewById(R.id.btn_set_password).isEnabled());
            if (c[2] != null) {
                assertEquals(c[2], tap(set, R.id.btn_set_password));
            }
        }
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void l6ChangeTheLoginPassword() {
        Activity profile = fromMine(R.id.ll_user_info, UserInfoActivity.class);
        // The phone number loads asynchronously; waiting for it keeps the click from landing on a
        // half-filled profile.
        waitFor(() -> text(profile, R.id.tv_phone_number).length() > 0);
        click(profile.findViewById(R.id.rl_login_password));
        Activity screen = next(UpdateLoginPasswordActivity.class);
        assertEquals("138****8000", text(screen, R.id.tv_phone_number));

        TextView getCode = screen.findViewById(R.id.tv_get_phone_code);
        click(getCode);
        waitFor(() -> getCode.getText().toString().endsWith("S后重新获取"));
        // The code is read from backend.smsCodes, as the tenant would read it from the phone.
        type(screen, R.id.et_phone_code, backend.smsCodes.get(PHONE));
        type(screen, R.id.et_new_password, "new12345");
        type(screen, R.id.et_commit_password, "new12345");
        click(screen.findViewById(R.id.btn_set_password));

        waitFor(screen::isFinishing);
        assertEquals("登录密码修改成功", toast());
        assertEquals(StringUtil.getMD5("new12345"), backend.userByPhone(PHONE).get("pwdMd5").getAsString());
    }

    @Test
    public void l7LogoLongPressChoosesTheServersInDebugOnly() {
        Activity login = startApp();
        // Saving the picker changes the global server URLs, so the finally block restores the Java
        // base URL both in ApiConfig and in EasyHttp for later tests.
        try {
            login.findViewById(R.id.iv_logo).performLongClick();
            SelectConfigActivity config = next(SelectConfigActivity.class);
            assertEquals(backend.url(Backend.JAVA), text(config, R.id.et_java));
            // After saving, the Java prefix "v2/" replaces the default, which is why the code
            // request below goes to v2/sms/sendCode while the PHP URL stays unchanged.
            type(config, R.id.et_java, backend.url("v2/"));
            click(config.findViewById(R.id.btn_save));
            assertTrue(config.isFinishing());
            assertEquals(backend.url("v2/"), SPreferenceUtil.getValue("BASE_URL_BY_JAVA", ""));
            assertEquals(backend.url(Backend.PHP), SPreferenceUtil.getValue("BASE_URL_BY_PHP", ""));

            type(login, R.id.et_phone_number, PHONE);
            click(login.findViewById(R.id.tv_get_phone_code));
            waitFor(() -> backend.smsCodes.containsKey(PHONE));
            assertEquals(Arrays.asList("v2/sms/sendCode", "php/yylock/sendmsg"), backend.calls);

            // A release build is not debuggable.
            MyApplication.DEBUG = false;
            login.findViewById(R.id.iv_logo).performLongClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        } finally {
            ApiConfig.BASE_URL_BY_JAVA = backend.url(Backend.JAVA);
            EasyHttp.setBaseUrl(ApiConfig.BASE_URL_BY_JAVA);
        }
    }

    @Test
    public void l8LogOutKeepsOnlyTheServerKeys() {
        Activity setting = fromMine(R.id.rl_settting, SettingActivity.class);
        // The token is read before logging out so the test can check that the backend dropped that
        // session.
        String token = SPreferenceUtil.getValue("ACCESS_TOKEN", "");

        click(setting.findViewById(R.id.rl_login_out));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(LoginActivity.class);
        // Logging out ends the server session and clears the login flag, user id and token, but
        // the three server URLs stay stored.
        assertFalse(backend.sessions.containsKey(token));
        assertFalse(SPreferenceUtil.getValue("IS_LOGIN", false));
        assertEquals("", SPreferenceUtil.getValue("USER_ID", ""));
        assertEquals("", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""));
        assertEquals(backend.url(Backend.JAVA), SPreferenceUtil.getValue("BASE_URL_BY_JAVA", ""));
        assertEquals(backend.url(Backend.PHP), SPreferenceUtil.getValue("BASE_URL_BY_PHP", ""));
        assertEquals(backend.url(Backend.PAY), SPreferenceUtil.getValue("ONLINE_ENVIROMENT", ""));
    }

    /** Gets an SMS code on the login screen, types it as read from the phone and logs in. */
    /** From the app's start, the screen a tile of the home screen's "mine" tab opens. */
    private <T extends Activity> T fromMine(int tile, Class<T> screen) {
        // The tenant is logged in first so startApp lands on MainActivity; settle lets it finish
        // loading before the mine tab is clicked.
        loggedIn();
        MainActivity home = (MainActivity) startApp();
        settle();
        click(home.findViewById(R.id.rl_mine));
        click(home.findViewById(tile));
        return next(screen);
    }

    /**
     * Waits only until some activity has started, using peek so the started intent stays for
     * assertLoggedIn or next to check.
     */
    private void smsLogin(LoginActivity login) {
        type(login, R.id.et_phone_number, PHONE);
        TextView getCode = login.findViewById(R.id.tv_get_phone_code);
        click(getCode);
        waitFor(() -> getCode.getText().toString().endsWith("S后重新获取"));
        type(login, R.id.et_phone_code, backend.smsCodes.get(PHONE));
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Home was opened and the tenant's login is stored as every model reads it. */
    private void assertLoggedIn() {
        // Waits for IS_LOGIN, then requires MainActivity as the started screen. The token stored
        // under PREFIX_ACCESS_TOKEN must map to user 10001 in the backend and equal ACCESS_TOKEN.
        waitFor(() -> SPreferenceUtil.getValue("IS_LOGIN", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        String token = SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", "");
        assertEquals("10001", backend.sessions.get(token));
        assertEquals("10001", SPreferenceUtil.getValue("USER_ID", ""));
        assertEquals(token, SPreferenceUtil.getValue("ACCESS_TOKEN", ""));
        assertEquals(PHONE, SPreferenceUtil.getValue("PHONE_NUMBER", ""));
    }

    /** Taps a view and returns the toast it shows (null when none). */
    private static String tap(Activity screen, int id) {
        // The reset keeps a toast from an earlier step from being returned as this tap's result.
        ShadowToast.reset();
        click(screen.findViewById(id));
        return toast();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dialogText(Dialog dialog) {
        // The cast holds only for an ErrorCodeDialog, which is what callers wait for before
        // reading it.
        return ((ErrorCodeDialog) dialog).getContextTextView().getText().toString();
    }
}

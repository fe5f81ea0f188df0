/*
 * Starts the app with no login stored and checks that it opens the login screen with the expected
 * hints and labels.
 */
package com.lorrotra.citizens;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotra.citizens.ui.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends JobTestBase {

    @Test
    public void startsAtTheLoginScreenWhenNobodyIsLoggedIn() {
        // loggedIn() is not called, so the launcher finds no stored login.
        Activity screen = startApp();

        assertTrue(screen instanceof LoginActivity);
        // The two input fields start empty, so their hints are compared rather than their text.
        assertEquals("请输入手机号", ((EditText) screen.findViewById(R.id.et_phone_number)).getHint().toString());
        assertEquals("请输入验证码", ((EditText) screen.findViewById(R.id.et_phone_code)).getHint().toString());
        assertEquals("获取验证码", ((TextView) screen.findViewById(R.id.tv_get_phone_code)).getText().toString());
        assertEquals("登录", ((TextView) screen.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("密码登录", ((TextView) screen.findViewById(R.id.tv_password_for_login)).getText().toString());
    }
}

package com.lorrotra.citizens.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrotra.citizens.utils.SPreferenceUtil;

/**
 * The start: home when a login is stored (IS_LOGIN), else the login screen.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isLogin = SPreferenceUtil.getValue("IS_LOGIN", false);
        startActivity(new Intent(this, isLogin ? MainActivity.class : LoginActivity.class));
        finish();
    }
}

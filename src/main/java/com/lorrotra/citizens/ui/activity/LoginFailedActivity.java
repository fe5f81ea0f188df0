/*
 * Shows the login-failed screen. Its single click handler can close the screen, open the dialer
 * with the number shown in tv_call_phone, or start the SMS-code, face or password login screen on
 * top of this one.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;

/**
 * 登录失败页面
 */
public class LoginFailedActivity extends BaseActivity {

    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_failed;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

    }


    @OnClick({R.id.iv_back, R.id.tv_call_phone, R.id.tv_verification_code_login, R.id.tv_brush_face_login, R.id.tv_password_login})
    public void onClick(View view) {
        // One Intent is shared across the branches. Each branch sets either a target class or the
        // dial action before starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call_phone:
                intent.setAction(Intent.ACTION_DIAL);
                // The number comes from whatever tv_call_phone displays, with a tel: prefix.
                // ACTION_DIAL only fills in the dialer and places no call.
                intent.setData(Uri.parse("tel:" + tv_call_phone.getText().toString()));
                // Starts the dialer in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_verification_code_login://短信验证码登录
                intent.setClass(mActivity, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_brush_face_login://人脸识别登录
                intent.setClass(mActivity, LoginByFaceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_password_login://密码登录
                intent.setClass(mActivity, LoginPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }
}

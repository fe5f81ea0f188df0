/*
 * Runs the password login screen. The button enables only when the password is non-blank and the
 * phone text is 11 characters long. A PHONE_NUMBER extra from the launching Intent prefills the
 * phone field on resume. doLogin trims both inputs and hashes the password with StringUtil.getMD5.
 * It then passes them to LoginPasswordPresenter and disables the button until a result arrives. A
 * successful result follows the same sign-in steps as face login: analytics, ZghlMClient,
 * preference rewrite, then MainActivity.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.login.LoginBean;
import com.lorrotra.citizens.presenter.LoginPasswordPresenter;
import com.lorrotra.citizens.ui.view.LoginPasswordView;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.DeviceUtils;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.ToastUtil;

/**
 * 登录页面
 */
public class LoginPasswordActivity extends BaseActivity implements LoginPasswordView {

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * Created in initView and used only by doLogin. Its results return through pwdLoginSuccess and
     * pwdLoginFailed.
     */
    private LoginPasswordPresenter mPresenter;
    @BindString(R.string.logining)
    String logining;
    @BindString(R.string.user_agreement_by_login)
    String title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mPresenter = new LoginPasswordPresenter(this);
        DeviceUtils.showSoftInputFromWindow(mActivity, et_phone_number);
        // Sets the initial button state. The phone field starts empty here, so the button starts
        // disabled unless an extra fills it later.
        changeLoginButtonStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            String phoneNumber = intent.getStringExtra("PHONE_NUMBER");
            if (!TextUtils.isEmpty(phoneNumber)) {
                et_phone_number.setText(phoneNumber);
                // Puts the cursor after the last character of the prefilled number.
                et_phone_number.setSelection(phoneNumber.length());
                intent.removeExtra("PHONE_NUMBER");
            }
        }

    }

    @OnClick({R.id.btn_login, R.id.tv_user_agreement, R.id.tv_failed_login, R.id.tv_password_for_login})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.tv_user_agreement:
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.USER_AGREEMENT);
                intent.putExtra("APP_TITLE", title);
                startActivity(intent);
                break;
            case R.id.tv_failed_login:
                intent.setClass(mActivity, LoginFailedActivity.class);
                startActivity(intent);
                break;
            // This link opens LoginActivity and passes the current, untrimmed phone text as
            // PHONE_NUMBER.
            case R.id.tv_password_for_login:
                intent.setClass(mActivity, LoginActivity.class);
                intent.putExtra("PHONE_NUMBER", et_phone_number.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {
    }

    /**
     * Both fields re-run the button check after every edit, because each field's state affects it.
     * The before and on-change hooks are empty.
     */
    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable s) {
        changeLoginButtonStatus();
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedCode(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedCode(Editable s) {
        changeLoginButtonStatus();
    }

    /**
     * 改变登录按钮状态
     * 当手机号和密码都不为空时才允许点击登录
     */
    private void changeLoginButtonStatus() {
        // All three conditions must hold: a non-blank password, non-blank phone text and a raw
        // phone length of exactly 11. For example, a password of "   " keeps the button disabled
        // even with a valid 11-character number.
        if (!TextUtils.isEmpty(et_password.getText().toString().trim()) && !TextUtils.isEmpty(et_phone_number.getText().toString().trim()) && et_phone_number.getText().toString().length() == 11) {
            btnLogin.setTextColor(getResources().getColor(R.color.light_black));
            btnLogin.setBackgroundResource(R.drawable.shape_login_enable_bg);
            this.btnLogin.setEnabled(true);
        } else {
            this.btnLogin.setEnabled(false);
            btnLogin.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
            btnLogin.setBackgroundResource(R.drawable.shape_login_default_bg);
        }
    }

    /**
     * 密码登录
     */
    private void doLogin() {
        // Both values are trimmed, so spaces around the password are not part of what gets hashed.
        String phoneNumber = et_phone_number.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        showCustomDilog(logining);
        // Only the MD5 digest from StringUtil.getMD5 reaches the presenter. The plain password is
        // replaced before the call.
        password = StringUtil.getMD5(password);

        mPresenter.pwdLogin(phoneNumber, password);
        // Disabled only after the request is sent, so the button cannot be tapped again while the
        // request is out. Both result callbacks enable it again.
        btnLogin.setEnabled(false);
    }

    /**
     * 密码登录成功
     *
     * @param data
     */
    @Override
    public void pwdLoginSuccess(LoginBean data) {
        // A null result only closes the dialog and re-enables the button, leaving the user on this
        // screen.
        if (!this.isFinishing() && data == null) {
            dismissLoading();
            this.btnLogin.setEnabled(true);
        }
        if (!this.isFinishing() && data != null) {
            dismissLoading();
            this.btnLogin.setEnabled(true);
            MobclickAgent.onProfileSignIn(data.getPhone());
            // The ZghlMClient result is only logged and does not block the steps that follow.
            ZghlMClient.getInstance().login(data.getPhone(), new ZghlStateListener() {
                @Override
                public void onSuccess(int code, String msg) {
                    Lg.e("code=" + code + "msg=" + msg);
                }

                @Override
                public void onError(int code, String msg) {
                    Lg.e("errorCode=" + code + "errorMsg=" + msg);
                }
            });

            // clear runs first, so the saved user info and IS_LOGIN are written after it rather
            // than being caught by it.
            SPreferenceUtil.getInstance().clear();
            SPreferenceUtil.saveUserInfo(data);
            SPreferenceUtil.setValue("IS_LOGIN", true);
            startActivity(new Intent(mActivity, MainActivity.class));
            AppManager.getAppManager().finishAllActivity();
        }
    }

    /**
     * 密码登录失败
     *
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void pwdLoginFailed(int errorCode, String errorMsg) {
        // Results are ignored once the screen is finishing. Otherwise the button is enabled again
        // and the server's message is shown, and both entered values stay in their fields.
        if (this.isFinishing()) {
            return;
        }
        dismissLoading();
        this.btnLogin.setEnabled(true);
        ToastUtil.showToastCenter(mActivity, errorMsg);
    }

}

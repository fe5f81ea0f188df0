/*
 * Runs the face-recognition login screen. An 11-character phone number enables the login button,
 * and tapping the button asks LoginFacePresenter for a verification token. When the token arrives
 * in getLoginRPBasicTokenSuccess, the code starts RPVerify. Only an AUDIT_PASS result leads to
 * mPresenter.faceLogin, which sends the same field's phone number with that token.
 * faceLoginSuccess signs the phone in with Umeng analytics and ZghlMClient, calls clear on the
 * SPreferenceUtil instance before saving the returned user info and IS_LOGIN, then starts
 * MainActivity. Storage and camera permissions are requested at start-up through EasyPermissions,
 * and a permanent denial is sent to the settings dialog.
 */
package com.lorrotra.citizens.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.model.login.LoginBean;
import com.lorrotra.citizens.presenter.LoginFacePresenter;
import com.lorrotra.citizens.ui.view.LoginFaceView;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.DeviceUtils;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 人脸登录
 */
public class LoginByFaceActivity extends BaseActivity implements LoginFaceView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.btn_face_login)
    TextView btn_face_login;
    @BindString(R.string.logining)
    String logining;
    @BindString(R.string.user_agreement_by_login)
    String title;
    /**
     * Created in initView. Both network requests made here, the token request and faceLogin, go
     * through it, and its results come back through this activity's LoginFaceView callbacks.
     */
    private LoginFacePresenter mPresenter;
    @BindString(R.string.auth_failed)
    String auth_failed;
    @BindString(R.string.on_auth)
    String on_auth;
    @BindString(R.string.real_name_auth)
    String real_name_auth;
    @BindString(R.string.auth_face_success)
    String auth_face_success;

    /**
     * 需要进行检测的权限数组
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_by_face;
    }

    /**
     * Left empty: this screen loads nothing until the login button is tapped.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mPresenter = new LoginFacePresenter(this);
        // 如果曾经登录过，显示上一次登录的手机号
        et_phone_number.setText(SPreferenceUtil.getValue("PHONE_NUMBER", ""));
        //设置光标位置，使光标定在文本最后
        et_phone_number.setSelection(SPreferenceUtil.getValue("PHONE_NUMBER", "").length());
        // Opens the soft keyboard on the phone field so a number can be typed straight away.
        DeviceUtils.showSoftInputFromWindow(mActivity, et_phone_number);

        // Runs once here so the button's enabled state and colours match the prefilled number even
        // before any edit.
        changeLoginButtonStatus();

        //判断权限是否已经 授予
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // No request is made when both permissions are already held. Request code 0 comes back
            // through onRequestPermissionsResult to the granted and denied callbacks below.
            EasyPermissions.requestPermissions(this, "众安需要访问一些必要的权限", 0, perms);
        }
    }

    /**
     * One handler for all four clickable views, chosen by view id. Every branch starts from the
     * same empty Intent and sets only what it needs.
     */
    @OnClick({R.id.tv_user_agreement, R.id.tv_failed_login, R.id.tv_password_for_login, R.id.btn_face_login})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Opens WebViewActivity with the agreement URL and the title string bound from
            // resources.
            case R.id.tv_user_agreement://用户协议
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.USER_AGREEMENT);
                intent.putExtra("APP_TITLE", title);
                startActivity(intent);
                break;
            case R.id.tv_failed_login:
                intent.setClass(mActivity, LoginFailedActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_password_for_login:
                intent.setClass(mActivity, LoginPasswordActivity.class);
                startActivity(intent);
                break;
            // This is the only branch that starts the login flow, and it can only be clicked after
            // changeLoginButtonStatus has enabled the button.
            case R.id.btn_face_login:
                idCertification();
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
     * Re-checks the button after every edit, including deletions. The other two phone-field
     * callbacks are empty hooks.
     */
    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable s) {
        changeLoginButtonStatus();
    }

    /**
     * 改变登录按钮状态
     * 当手机号为11位时才允许点击登录
     */
    private void changeLoginButtonStatus() {
        // The raw length must be exactly 11 and the trimmed text must not be empty. For example,
        // "12345678901" enables the button, 10 characters do not, and 11 spaces do not because
        // they trim to empty. Digits are not checked, so any 11 characters with at least one
        // non-space pass.
        if (!TextUtils.isEmpty(et_phone_number.getText().toString().trim())
                && et_phone_number.getText().toString().length() == 11) {
            btn_face_login.setTextColor(getResources().getColor(R.color.light_black));
            btn_face_login.setBackgroundResource(R.drawable.shape_login_enable_bg);
            btn_face_login.setEnabled(true);
        } else {
            btn_face_login.setEnabled(false);
            btn_face_login.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
            btn_face_login.setBackgroundResource(R.drawable.shape_login_default_bg);
        }
    }

    /**
     * 实人认证
     */
    private void idCertification() {
        // The on_auth dialog stays up until a token callback dismisses it.
        showCustomDilog(on_auth);

        // The untrimmed text is sent, which matches the length check above because that check
        // counted every character.
        String phoneNumber = et_phone_number.getText().toString();
        mPresenter.getLoginRPBasicToken(phoneNumber);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire. Without it those callbacks never run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // An ordinary denial is ignored. Only a permanent denial, where the runtime prompt can no
        // longer appear, opens the dialog that leads to the app's settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    /**
     * 人脸登录成功
     *
     * @param data
     */
    @Override
    public void faceLoginSuccess(LoginBean data) {
        // These are two separate checks rather than if/else. A null result only closes the dialog
        // and re-enables the button, leaving the user on this screen.
        if (!this.isFinishing() && data == null) {
            dismissLoading();
            btn_face_login.setEnabled(true);
        }
        if (!this.isFinishing() && data != null) {
            dismissLoading();
            btn_face_login.setEnabled(true);
            MobclickAgent.onProfileSignIn(data.getPhone());
            // The ZghlMClient login result is only logged. Success or failure there does not
            // change the steps that follow.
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

            // clear is called before the writes, so saveUserInfo and IS_LOGIN are stored
            // afterwards rather than being caught by the clear.
            SPreferenceUtil.getInstance().clear();
            SPreferenceUtil.saveUserInfo(data);
            SPreferenceUtil.setValue("IS_LOGIN", true);
            startActivity(new Intent(mActivity, MainActivity.class));
            AppManager.getAppManager().finishAllActivity();
        }
    }

    /**
     * 人脸登录失败
     *
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void faceLoginFailed(int errorCode, String errorMsg) {
        // Results that arrive after the screen has started finishing are ignored, so no dialog or
        // toast touches a closing activity. Otherwise the server's message is shown centred.
        if (this.isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, errorMsg);
    }

    /**
     * 获取人脸识别Token成功
     *
     * @param data
     */
    @Override
    public void getLoginRPBasicTokenSuccess(final AuthTokenBean data) {
        if (!this.isFinishing() && data != null) {
            // The dialog is closed before control passes to RPVerify, which runs its own
            // verification screens and reports back through onFinish.
            dismissLoading();
            // data is final so the listener can send the same token to faceLogin once verification
            // passes.
            RPVerify.start(this, data.getToken(), new RPEventListener() {
                @Override
                public void onFinish(RPResult auditResult, String code, String message) {
                    // Any result other than AUDIT_PASS only shows auth_failed. The code and
                    // message from RPVerify are not shown.
                    if (auditResult == RPResult.AUDIT_PASS) {
                        // A second dialog covers the faceLogin request, and faceLoginSuccess or
                        // faceLoginFailed dismisses it.
                        showCustomDilog(on_auth);
                        // The phone number is read again from the field here, not taken from when
                        // the token was requested.
                        String phoneNumber = et_phone_number.getText().toString();
                        mPresenter.faceLogin(phoneNumber, data.getToken());
                    } else {
                        ToastUtil.showToastCenter(mActivity, auth_failed);
                    }
                }
            });
        }
    }

    /**
     * 获取人脸识别Token失败
     *
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void getLoginRPBasicTokenFailed(int errorCode, String errorMsg) {
        // Same guard as faceLoginFailed: after finishing starts, a failed token request changes
        // nothing on screen.
        if (this.isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, errorMsg);
    }
}

/*
 * Runs a password-reset screen in which the user types an SMS code and a new password twice. Every
 * edit re-evaluates whether the submit button is enabled. Tapping the code link asks the presenter
 * for a code, and only its success callback starts a 60-second countdown that keeps the link
 * unclickable. Submitting first validates the passwords through StringUtil, then shows a loading
 * dialog and sends the code and new password to the presenter. The presenter's callbacks dismiss
 * the dialog and show a toast, and on success the screen finishes; the countdown is cancelled in
 * onDestroy.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.presenter.UpdateLoginPasswordPresenter;
import com.lorrotra.citizens.ui.view.UpdateLoginPasswordView;
import com.lorrotra.citizens.utils.DeviceUtils;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.ToastUtil;

public class UpdateLoginPasswordActivity extends BaseActivity implements UpdateLoginPasswordView {

    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.tv_get_phone_code)
    TextView tv_get_phone_code;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_commit_password)
    EditText et_commit_password;
    @BindView(R.id.btn_set_password)
    TextView btn_set_password;
    @BindString(R.string.update_login_password)
    String update_login_password;
    @BindString(R.string.password_number_must_not_be_more_than_sixteen_bits)
    String password_number_must_not_be_more_than_sixteen_bits;
    @BindString(R.string.password_rule_has_digital_letter)
    String password_rule_has_digital_letter;
    @BindString(R.string.passwords_must_not_contain_punctuation_marks)
    String passwords_must_not_contain_punctuation_marks;
    @BindString(R.string.new_password_and_the_confirm_password_should_be_the_same)
    String new_password_and_the_confirm_password_should_be_the_same;
    @BindString(R.string.update_login_password_success)
    String update_login_password_success;
    @BindString(R.string.setting)
    String setting;
    /**
     * Appended to the seconds count in the countdown label, after the number and the letter S.
     */
    @BindString(R.string.after_get)
    String after_get;
    /**
     * 更新密码相关
     */
    private UpdateLoginPasswordPresenter mPresenter;
    /**
     * Created once in initView, started by updatePwdCodeSuccess and cancelled in onDestroy, so it
     * must exist before any code request can succeed.
     */
    private TimeCount time;
    /**
     * 60000 ms total at 1000 ms steps makes onTick fire about once a second, and the label shows
     * whole seconds by integer division, e.g. 45300 ms left gives 45.
     */
    private long millisInFuture = 60000;
    private long countDownInterval = 1000;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_login_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(update_login_password);
        DeviceUtils.showSoftInputFromWindow(mActivity, et_phone_code);
        //手动按钮状态变化
        changeLoginButtonStatus();
        mPresenter = new UpdateLoginPasswordPresenter(this);
        //初始化计时器
        time = new TimeCount(millisInFuture, countDownInterval);

        //接收传递过来的数据
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Only the masked form returned by StringUtil.hiddenPhone is displayed; the raw number
            // is not kept in a field.
            String mPhone = mIntent.getStringExtra("PHONE_NUMBER");
            //转换成隐藏的手机号码
            tv_phone_number.setText(StringUtil.hiddenPhone(mPhone));
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * <p>验证码</p>
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedPhoneCode(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each after-text callback of the three inputs re-runs the same button check, so the button
     * state always matches the current contents of all three fields.
     */
    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedPhoneCode(Editable s) {
        changeLoginButtonStatus();
    }

    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedPhoneCode(CharSequence s, int start, int count,
                                    int after) {

    }

    /**
     * <p>新密码</p>
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @OnTextChanged(value = R.id.et_new_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count) {

    }

    @OnTextChanged(value = R.id.et_new_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable s) {
        changeLoginButtonStatus();
    }

    @OnTextChanged(value = R.id.et_new_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count,
                                 int after) {

    }

    /**
     * <p>确认密码</p>
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {

    }

    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedCode(Editable s) {
        changeLoginButtonStatus();
    }

    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedCode(CharSequence s, int start, int count,
                               int after) {

    }

    /**
     * <p>改变登录按钮的状态</p>
     */
    private void changeLoginButtonStatus() {
        // Enabled only when the code is exactly 6 characters and both passwords are non-blank
        // after trim and at least 8 characters untrimmed. For example code 123456 with passwords
        // abcd1234 and abcd1234 enables it, while eight spaces fail the trimmed emptiness check.
        // Matching of the two passwords and any upper length limit are not checked here but in
        // checkWords.
        if (!TextUtils.isEmpty(et_phone_code.getText().toString()) && et_phone_code.getText().toString().length() == 6
                && !TextUtils.isEmpty(et_new_password.getText().toString().trim())
                && !TextUtils.isEmpty(et_commit_password.getText().toString().trim())
                && et_new_password.getText().toString().length() >= 8
                && et_commit_password.getText().toString().length() >= 8) {
            btn_set_password.setTextColor(getResources().getColor(R.color.light_black));
            btn_set_password.setBackgroundResource(R.drawable.shape_login_enable_bg);
            btn_set_password.setEnabled(true);
        } else {
            // A disabled button does not deliver clicks, so the submit branch of onClick runs only
            // after this check has passed.
            btn_set_password.setEnabled(false);
            btn_set_password.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
            btn_set_password.setBackgroundResource(R.drawable.shape_login_default_bg);
        }
    }

    /**
     * <p>按钮的点击事件</p>
     *
     * @param v
     */
    @OnClick({R.id.btn_set_password, R.id.tv_get_phone_code})
    public void onClick(View v) {
        // Both the submit button and the get-code link share this handler and are told apart by
        // view id.
        switch (v.getId()) {
            case R.id.btn_set_password:
                // Validation runs before the loading dialog, so a rule failure shows a toast
                // without any dialog to dismiss.
                if (checkWords()) {
                    showCustomDilog(setting);
                    String password = et_new_password.getText().toString();
                    String s = et_phone_code.getText().toString();
                    // Arguments are the SMS code first, then the new password; the confirm field
                    // is only used by checkWords.
                    mPresenter.resetPwd(s, password);
                }
                break;
            case R.id.tv_get_phone_code:
                // The countdown is not started here but only in updatePwdCodeSuccess, so the link
                // stays clickable until the server answers.
                mPresenter.updatePwdCode();
                break;

            default:
                break;
        }
    }

    /**
     * 检测密码是否符合规则
     *
     * @return true--密码符合规则    false--密码不符合规则
     */
    private boolean checkWords() {
        // A result of 0 means the passwords pass; any other value is used as a string resource id
        // and shown as the toast message.
        int broken = StringUtil.brokenPasswordRule(et_new_password.getText().toString(),
                et_commit_password.getText().toString());
        if (broken != 0) {
            ToastUtil.showToastCenter(mActivity, getString(broken));
            return false;
        }
        return true;
    }

    /**
     * 点击获取手机验证码回调
     *
     * @param result
     */
    @Override
    public void updatePwdCodeSuccess(String result) {
        // Each callback returns early once the activity is finishing, so a late server reply does
        // not touch views or toast on a closing screen. On success the countdown starts, and its
        // first tick makes the code link unclickable.
        if (isFinishing()) {
            return;
        }
        //启动计时器
        time.start();
    }

    /**
     * 点击手机验证码失败
     */
    @Override
    public void updatePwdCodeFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void resetPwdSuccess(String result) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, update_login_password_success);
        // Closes the screen only after the success toast has been shown.
        finish();
    }

    @Override
    public void resetPwdFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, message);
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * 倒计时结束执行的方法
         */
        @Override
        public void onFinish() {
            // If the view fields have already been cleared by the binding's unbind, the timer
            // stops itself instead of touching a null view.
            if (UpdateLoginPasswordActivity.this == null || tv_get_phone_code == null) {
                cancel();
                return;
            }
            // 设置获取验证码的背景
            tv_get_phone_code.setText(getResources().getString(R.string.get_code));
            // Restores the clickability that onTick removed, so the user can request another code.
            if (tv_get_phone_code.isClickable() == false) {
                tv_get_phone_code.setClickable(true);
            }
            tv_get_phone_code.setTextColor(getResources().getColor(R.color.color_get_code));
            cancel();
        }

        /**
         * 倒计时执行时要执行的方法
         */
        @Override
        public void onTick(long millisUntilFinished) {

            if (UpdateLoginPasswordActivity.this == null || et_phone_code == null) {
                cancel();
                return;
            }

            // Keeps the link unclickable for the whole countdown so that repeated taps cannot send
            // extra code requests.
            if (tv_get_phone_code.isClickable() == true) {
                tv_get_phone_code.setClickable(false);
            }
            // The label becomes the remaining seconds, the letter S and the after_get text, e.g.
            // 45S followed by that text.
            tv_get_phone_code.setTextColor(getResources().getColor(R.color.color_no_data));
            // 实时更新Button上文字
            tv_get_phone_code.setText(millisUntilFinished / 1000 + "S" + after_get);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so that no further ticks reach the views of a destroyed
        // screen.
        if (time != null) {
            time.cancel();
        }
    }
}

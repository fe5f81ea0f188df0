/*
 * Changes a smart lock's password. initView reads the auth id and a Bluetooth-lock flag and picks
 * which tips to show; after each text change, checkWords enables the submit button only for 6 to
 * 10 characters that pass RegexUtils.checkInteger. Submit sends the password through
 * PasswordPresenter.updatePwdLong. On success the screen sets result code 10001 with the account
 * id and finishes after TIME_OUT milliseconds. Failure code 301 shows the server message; other
 * failures show the failure state on the dialog.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.PasswordBean;
import com.lorrotra.citizens.presenter.PasswordPresenter;
import com.lorrotra.citizens.ui.dialog.SetPasswordTipsDialog;
import com.lorrotra.citizens.ui.view.PasswordView;
import com.lorrotra.citizens.utils.RegexUtils;
import com.lorrotra.citizens.utils.ToastUtil;

/**
 * 修改智能锁密码
 */
public class ChangePasswordActivity extends BaseActivity implements PasswordView {
    /**
     * Delay in milliseconds between showing success and closing the screen.
     */
    private static final int TIME_OUT = 2000;
    @BindView(R.id.tv_update_password)
    TextView tv_update_password;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_password_second_tips2)
    TextView tv_password_second_tips2;
    @BindView(R.id.tv_password_four_tips4)
    TextView tv_password_four_tips4;
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;

    @BindString(R.string.generate_password)
    String generate_password;
    @BindString(R.string.update_passwor)
    String update_password;
    @BindString(R.string.get_password)
    String get_password;
    @BindString(R.string.password_set)
    String password_set;
    @BindString(R.string.generated)
    String generated;
    @BindString(R.string.generated_success)
    String generated_success;
    @BindString(R.string.generated_failed)
    String generated_failed;
    @BindString(R.string.commit_update_ok)
    String commit_update_ok;
    @BindString(R.string.password_second_tips2)
    String password_second_tips2;
    @BindString(R.string.password_four_tips4)
    String password_four_tips4;
    @BindString(R.string.password_second_tips2_two)
    String password_second_tips2_two;
    private int authId;
    private PasswordPresenter mPresenter;
    /**
     * Created in initView and used only for the delayed finish after success.
     */
    private Handler mHandler;

    @Override
    protected void loadData() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_smart_lock_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(update_password);
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 0 when the extra is missing; the value is sent as a string on submit.
            authId = intent.getIntExtra("AUTH_ID", 0);
            boolean isBlueToothLock = intent.getBooleanExtra("IS_BLUE_TOOTH_LOCK", false);
            // A Bluetooth lock shows the tappable tips row and both tips in red; any other lock
            // hides the row and the fourth tip and uses the other wording for the second tip.
            if (isBlueToothLock) {
                rl_tips.setVisibility(View.VISIBLE);
                tv_password_second_tips2.setText(password_second_tips2);
                tv_password_second_tips2.setTextColor(mActivity.getResources().getColor(R.color.red));
                tv_password_four_tips4.setText(password_four_tips4);
                tv_password_four_tips4.setTextColor(mActivity.getResources().getColor(R.color.red));
            } else {
                rl_tips.setVisibility(View.GONE);
                tv_password_second_tips2.setText(password_second_tips2_two);
                tv_password_second_tips2.setTextColor(mActivity.getResources().getColor(R.color.color_password_second_tips));
                tv_password_four_tips4.setVisibility(View.GONE);
            }
        }
        mPresenter = new PasswordPresenter(this);
        // The button starts with commit_update_ok; success changes it to update_password.
        tv_update_password.setText(commit_update_ok);
        mHandler = new Handler();
        // Runs once at start so that the empty field leaves the button disabled before any typing.
        checkWords();
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable s) {
        checkWords();
    }

    private void checkWords() {
        String password = et_password.getText().toString();
        boolean isInt = RegexUtils.checkInteger(password);
        // For example, "12345" has 5 characters and keeps the button disabled, "123456" enables
        // it, and 11 digits disable it again.
        if (!TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 10 && isInt) {
            tv_update_password.setBackgroundResource(R.drawable.shape_button_select_bg);
            tv_update_password.setEnabled(true);
        } else {
            tv_update_password.setEnabled(false);
            tv_update_password.setBackgroundResource(R.drawable.shape_default_bg);
        }
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count) {

    }

    @OnClick({R.id.tv_update_password, R.id.rl_tips})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_update_password) {
            // The password is not checked again here; the click is possible only while checkWords
            // has left the button enabled.
            showAnimationDilog(generated);
            String password = et_password.getText().toString();
            // authId is sent as a string, and the constants 2, 1 and the empty string are passed
            // unchanged to the presenter.
            mPresenter.updatePwdLong(String.valueOf(authId), 2, 1, "", password);
        } else if (id == R.id.rl_tips) {
            new SetPasswordTipsDialog(mActivity).showDialog();
        }
    }

    @Override
    public void updatePwdLongSuccess(PasswordBean bean) {
        if (isFinishing()) {
            return;
        }
        tv_update_password.setText(update_password);
        showImageType(2, generated_success);
        Intent intent = new Intent();
        // The caller receives the new account id under PWD_ACCOUNT_ID with result code 10001.
        intent.putExtra("PWD_ACCOUNT_ID", bean.getAccountId());
        setResult(10001, intent);
        // Finishing is delayed so the success state stays visible for TIME_OUT milliseconds before
        // the screen closes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, TIME_OUT);
    }

    @Override
    public void updatePwdLongFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        // Code 301 closes the dialog and shows the server's message; every other code shows the
        // failure state without the message.
        if (301 == code) {
            dismissAnimationDialog();
            ToastUtil.showToastCenter(mActivity, msg);
        } else {
            showImageType(3, generated_failed);
        }
    }
}

/*
 * Screen where the user chooses a login password. It shows the PHONE_NUMBER extra through
 * StringUtil.hiddenPhone and keeps the submit button disabled until both fields hold at least
 * eight characters. On click it checks the pair with StringUtil.brokenPasswordRule, then sends the
 * first field to PasswordSetPresenter.addPwd. The presenter answers through the
 * PasswordSetModelView callbacks. On success the app stores the logged-in flag, opens MainActivity
 * and finishes every activity that AppManager tracks; on failure it only shows the message.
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

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.presenter.PasswordSetPresenter;
import com.lorrotra.citizens.ui.view.PasswordSetModelView;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.ToastUtil;

/**
 * 首次登录设置登录密码页面
 */
public class SetLoginPasswordActivity extends BaseActivity implements PasswordSetModelView {

    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_commit_password)
    EditText et_commit_password;
    @BindView(R.id.btn_set_password)
    TextView btn_set_password;
    @BindString(R.string.set_login_password)
    String set_login_password;
    @BindString(R.string.password_rule_has_digital_letter)
    String password_rule_has_digital_letter;
    @BindString(R.string.passwords_must_not_contain_punctuation_marks)
    String passwords_must_not_contain_punctuation_marks;
    @BindString(R.string.new_password_and_the_confirm_password_should_be_the_same)
    String new_password_and_the_confirm_password_should_be_the_same;
    @BindString(R.string.login_password_set_successfully)
    String login_password_set_successfully;
    @BindString(R.string.setting)
    String setting;
    @BindString(R.string.password_number_must_not_be_more_than_sixteen_bits)
    String password_number_must_not_be_more_than_sixteen_bits;

    /**
     * Created in initView with this activity as its view, so addPwd results come back to
     * psswordSetSuccess or psswordSetFailed.
     */
    private PasswordSetPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_login_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(set_login_password);
        mPresenter = new PasswordSetPresenter(this);
        tv_phone_number.setText(StringUtil.hiddenPhone(getIntent().getStringExtra("PHONE_NUMBER")));
        // Runs once at start so the button begins disabled while both fields are empty, before any
        // text callback has fired.
        changeButtonStatus();
    }

    @Override
    protected void loadData() {

    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the after-change callbacks do any work, so each edit of either field re-evaluates the
     * button.
     */
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable s) {
        changeButtonStatus();
    }

    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedCode(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = R.id.et_commit_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedCode(Editable s) {
        changeButtonStatus();
    }

    /**
     * The button is enabled once both passwords hold at least 8 characters, as on the password
     * change screen.
     */
    private void changeButtonStatus() {
        // The trim only rejects all-space input, while the length checks count spaces. For
        // example, "   a    " (3 spaces, a, 4 spaces, 8 characters) passes, eight spaces fail the
        // empty test, and the 7-character "abc1234" fails on length.
        if (!TextUtils.isEmpty(et_password.getText().toString().trim())
                && !TextUtils.isEmpty(et_commit_password.getText().toString().trim())
                && et_password.getText().length() >= 8
                && et_commit_password.getText().length() >= 8) {
            btn_set_password.setTextColor(getResources().getColor(R.color.light_black));
            btn_set_password.setBackgroundResource(R.drawable.shape_login_enable_bg);
            btn_set_password.setEnabled(true);
        } else {
            btn_set_password.setEnabled(false);
            btn_set_password.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
            btn_set_password.setBackgroundResource(R.drawable.shape_login_default_bg);
        }
    }

    /**
     * A disabled view gets no clicks, so this runs only after both fields reach eight characters.
     * The loading dialog shown here is dismissed by whichever callback the presenter calls.
     */
    @OnClick(R.id.btn_set_password)
    public void onClick(View v) {
        if (checkWords()) {
            showCustomDilog(setting);
            // Only the first field is sent; the confirmation field is used only in checkWords.
            mPresenter.addPwd(et_password.getText().toString());
        }
    }

    /**
     * The rules of UpdateLoginPasswordActivity, in StringUtil.brokenPasswordRule.
     */
    private boolean checkWords() {
        // Returns 0 when the pair passes; any other value is a string resource id, which is shown
        // as the toast.
        int broken = StringUtil.brokenPasswordRule(et_password.getText().toString(),
                et_commit_password.getText().toString());
        if (broken != 0) {
            ToastUtil.showToastCenter(mActivity, getString(broken));
            return false;
        }
        return true;
    }

    /**
     * Like a login with a password already set: marks the user logged in and goes home.
     */
    @Override
    public void psswordSetSuccess(String successMessage) {
        // The result can arrive after the screen has begun finishing, and then nothing is shown or
        // started.
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, login_password_set_successfully);
        // The flag is stored and MainActivity requested before finishAllActivity runs. That call
        // closes every activity then on AppManager's stack, this one included, while MainActivity,
        // only just requested, has not been created yet.
        SPreferenceUtil.setValue("IS_LOGIN", true);
        startActivity(new Intent(mActivity, MainActivity.class));
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void psswordSetFailed(int error, String failMessage) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        // The button stays enabled, so the user can submit again after reading the message.
        ToastUtil.showToastCenter(mActivity, failMessage);
    }
}

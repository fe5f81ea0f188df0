/*
 * Lets the user change the account's phone number in two steps: request an SMS code for the typed
 * number, then submit code and number together through UpdatePhonePresenter, whose results return
 * through the UpdatePhoneView callbacks. Text watchers on both fields keep the get-code link and
 * the submit button enabled only while their input is usable. A 60-second TimeCount locks the
 * get-code link once a code has been sent. A successful update logs out of ZghlMClient, saves the
 * new number in preferences, stores the count from the result in the static ZG_RKE_PWD_COUNT and
 * opens UserInfoActivity.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenlanor.mclient.client.ZghlMClient;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.phone.UpdatePhoneBean;
import com.lorrotra.citizens.presenter.UpdatePhonePresenter;
import com.lorrotra.citizens.ui.view.UpdatePhoneView;
import com.lorrotra.citizens.utils.DeviceUtils;
import com.lorrotra.citizens.utils.RegexUtils;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.ToastUtil;

/**
 * 修改手机号码
 */
public class UpdatePhoneActivity extends BaseActivity implements UpdatePhoneView {
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.tv_get_phone_code)
    TextView tv_get_phone_code;
    @BindView(R.id.btn_commit_update)
    Button btn_commit_update;

    /**
     * Created in initView; both click paths call it, so they depend on initView having run.
     */
    private UpdatePhonePresenter mPresenter;
    private TimeCount time;
    private String phoneNumber;
    /**
     * 1分钟 倒计时
     */
    private long millisInFuture = 60000;
    /**
     * 1秒 倒计时
     */
    private long countDownInterval = 1000;
    /**
     * Written only by updatePhoneSuccess; being public and static it outlives this activity and
     * can be read from other classes.
     */
    public static int ZG_RKE_PWD_COUNT = 0;
    /**
     * These strings are filled from resources by UpdatePhoneActivity_ViewBinding; after_get is
     * appended to the remaining seconds during the countdown.
     */
    @BindString(R.string.get_phone_code)
    String getPhoneCodeMsg;
    @BindString(R.string.after_get)
    String after_get;
    @BindString(R.string.on_save)
    String on_save;
    @BindString(R.string.update_phone_success)
    String update_phone_success;
    @BindString(R.string.update_phone_number)
    String update_phone_number;
    @BindString(R.string.please_input_number)
    String please_input_number;
    @BindString(R.string.please_check_correct_phone_number)
    String please_check_correct_phone_number;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(update_phone_number);
        mToolbarView.setHiddenRightView();

        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("PHONE_NUMBER");
        }
        DeviceUtils.showSoftInputFromWindow(mActivity, et_phone_number);
        mPresenter = new UpdatePhonePresenter(this);
        // Both actions start disabled; only the text-change handlers below enable them once the
        // fields hold usable input.
        btn_commit_update.setEnabled(false);
        tv_get_phone_code.setEnabled(false);

        // The timer is only built here; updatePhoneCodeSuccess starts it, so the 60-second lock
        // begins only after the server accepts the code request.
        time = new TimeCount(millisInFuture, countDownInterval);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_get_phone_code, R.id.btn_commit_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_phone_code:
                getCode();
                break;

            case R.id.btn_commit_update:
                // The button is enabled only when both trimmed fields are non-empty; the number is
                // not re-checked against RegexUtils here. The loading dialog shown next is closed
                // by updatePhoneSuccess or updatePhoneFailed.
                String code = et_phone_code.getText().toString();
                String phone = et_phone_number.getText().toString();
                showCustomDilog(on_save);
                mPresenter.updatePhone(code, phone);
                break;
        }
    }

    private void getCode() {
        // On empty or badly formed input checkPhoneNumber has already shown a toast, so no request
        // or dialog follows.
        if (checkPhoneNumber()) {
            String userPhone = et_phone_number.getText().toString().trim();
            showCustomDilog(getPhoneCodeMsg);
            mPresenter.updPhoneCode(userPhone);
        }
    }

    private boolean checkPhoneNumber() {
        String userPhone = et_phone_number.getText().toString().trim();
        // Emptiness is tested first so a blank field gets the "please input" message rather than
        // the format message.
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtil.showToastCenter(this, please_input_number);
            return false;
        }

        if (!RegexUtils.checkMobile(userPhone)) {
            ToastUtil.showToastCenter(this, please_check_correct_phone_number);
            return false;
        }

        return true;
    }

    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNumber(Editable editable) {
        // Any non-empty edit calls onFinish directly, which resets the link text and cancels a
        // running countdown, so changing the number allows a new code at once. The link then stays
        // enabled only if the new text passes checkMobile. Clearing the field leaves the link as
        // it was.
        if (!TextUtils.isEmpty(editable)) {
            if (time != null) {
                time.onFinish();
            }
            if (RegexUtils.checkMobile(editable.toString())) {
                tv_get_phone_code.setTextColor(mActivity.getResources().getColor(R.color.color_get_code));
                tv_get_phone_code.setEnabled(true);
            } else {
                tv_get_phone_code.setTextColor(mActivity.getResources().getColor(R.color.color_no_data));
                tv_get_phone_code.setEnabled(false);
            }
        }
        changeLoginButtonStatus();
    }

    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedCode(Editable editable) {
        changeLoginButtonStatus();
    }

    /**
     * Example: a code field holding only spaces trims to empty and keeps the button disabled and
     * greyed.
     */
    private void changeLoginButtonStatus() {
        if (TextUtils.isEmpty(et_phone_code.getText().toString().trim()) ||
                TextUtils.isEmpty(et_phone_number.getText().toString().trim())) {
            btn_commit_update.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
            btn_commit_update.setBackgroundResource(R.drawable.shape_login_default_bg);
            btn_commit_update.setEnabled(false);
        } else {
            btn_commit_update.setTextColor(getResources().getColor(R.color.light_black));
            btn_commit_update.setBackgroundResource(R.drawable.shape_login_enable_bg);
            btn_commit_update.setEnabled(true);
        }
    }

    /**
     * These empty hooks exist because the binding forwards every TextWatcher callback of both
     * fields to a method of this exact name and signature.
     */
    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNumber(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNumber(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedCode(CharSequence s, int start, int count, int before) {

    }

    @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
    }

    /**
     * Counts down millisInFuture in countDownInterval steps (60000 ms in 1000 ms steps); each tick
     * locks the link and shows whole seconds left, and onFinish unlocks it.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the binding has released tv_get_phone_code the timer stops itself instead of
            // touching the UI.
            if (this == null || UpdatePhoneActivity.this == null ||
                    UpdatePhoneActivity.this.tv_get_phone_code == null) {
                cancel();
                return;
            }
            tv_get_phone_code.setText(getResources().getString(R.string.get_code));
            tv_get_phone_code.setTextColor(mActivity.getResources().getColor(R.color.color_get_code));
            tv_get_phone_code.setEnabled(true);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (this == null || UpdatePhoneActivity.this == null ||
                    UpdatePhoneActivity.this.tv_get_phone_code == null) {
                cancel();
                return;
            }
            tv_get_phone_code.setEnabled(false);
            tv_get_phone_code.setTextColor(getResources().getColor(R.color.color_no_data));
            // Integer division drops the fraction: 59400 ms left shows as "59S" followed by
            // after_get.
            tv_get_phone_code.setText(millisUntilFinished / 1000 + "S" + after_get);
        }
    }

    @Override
    public void updatePhoneCodeSuccess(String dealCode) {
        // A response arriving after the activity has begun finishing is ignored entirely, loading
        // dialog included.
        if (this.isFinishing()) {
            return;
        }
        dismissLoading();
        // Calling start on the same timer restarts the full 60-second count from the beginning.
        time.start();
    }

    @Override
    public void updatePhoneCodeFailed(int case_s, String msg) {
        if (this.isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void updatePhoneSuccess(UpdatePhoneBean updatePhoneBean) {
        // A null bean leaves only the password count as it was.
        if (this.isFinishing()) {
            return;
        }
        dismissLoading();
        ZghlMClient.getInstance().logout();
        // The stored number is the field's raw text, not trimmed.
        SPreferenceUtil.setValue("PHONE_NUMBER", et_phone_number.getText().toString());
        if (updatePhoneBean != null) {
            ZG_RKE_PWD_COUNT = updatePhoneBean.getZgRkePwdCount();
        }
        ToastUtil.showToastCenter(mActivity, update_phone_success);
        // finish follows, so pressing back from UserInfoActivity does not return to this screen.
        startActivity(new Intent(mActivity, UserInfoActivity.class));
        finish();
    }

    @Override
    public void updatePhoneFailed(int case_s, String msg) {
        if (this.isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from firing after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
    }
}

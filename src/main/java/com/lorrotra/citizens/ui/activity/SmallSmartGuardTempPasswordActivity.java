/*
 * Screen for creating a temporary authorization on a door lock, or for viewing an existing one.
 * initView reads the mode and lock id from the intent and creates the two presenters and the time
 * picker. In view mode loadData locks the form and asks the detail presenter for the record. In
 * add mode the generate button runs checkWords and then sends the name and both time texts to the
 * temp-password presenter. Both presenters report back through the view callbacks, which ignore
 * results once the activity is finishing and fill the form through updateUi.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.presenter.SmallSmartGuardTempPwdPresenter;
import com.lorrotra.citizens.presenter.SmartGuardPasswordDetailPresenter;
import com.lorrotra.citizens.ui.view.SmallSmartGuardTempPwdView;
import com.lorrotra.citizens.ui.view.SmartGuardPasswordDetailView;
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.TimePickerUtils;
import com.lorrotra.citizens.utils.ToastUtil;

import java.util.Date;

/**
 * 设置临时授权智能门锁
 */
public class SmallSmartGuardTempPasswordActivity extends BaseActivity implements SmartGuardPasswordDetailView
    ,SmallSmartGuardTempPwdView {
    /**
     * 开始与结束时间的最大间隔，传给 DateUtil.timeDifference
     */
    private final static int TIMES = 5;

    @BindView(R.id.ll_generate_password)
    LinearLayout ll_generate_password;
    @BindView(R.id.tv_generate_password)
    TextView tv_generate_password;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_password_status)
    TextView tv_password_status;
    @BindView(R.id.iv_start_time)
    ImageView iv_start_time;
    @BindView(R.id.iv_end_time)
    ImageView iv_end_time;
    /**
     * The detail presenter serves view mode; msPresenter below serves creation.
     */
    private SmartGuardPasswordDetailPresenter mPresenter;
    private SmallSmartGuardTempPwdPresenter msPresenter;
    /**
     * One picker is shared by both time fields, so the listener set last decides which field
     * receives the chosen date.
     */
    private TimePickerUtils timeUtils;
    /**
     * Lock id from the SMART_GUARD_ID extra, sent with both the detail request and the create
     * request; it stays 0 if the extra or intent is missing.
     */
    private int rkeId;
    /**
     * True only when the intent asks to create a password; false (also the default when the extra
     * is absent) means the screen shows an existing record.
     */
    private boolean isAddTemp;
    @BindString(R.string.user_did_not_fill_in)
    String user_did_not_fill_in;
    @BindString(R.string.user_rules)
    String user_rules;
    @BindString(R.string.end_time_must_big_than_current_time)
    String end_time_must_big_than_current_time;
    @BindString(R.string.end_time_must_big_than_start_time)
    String end_time_must_big_than_start_time;
    @BindString(R.string.valid_time_must_small_rule_time2)
    String valid_time_must_small_rule_time2;
    @BindString(R.string.effect)
    String effect;
    @BindString(R.string.failure_effect)
    String failure_effect;
    @BindString(R.string.loading)
    String loading;

    @BindString(R.string.generated)
    String generated;

    @BindString(R.string.generated_success)
    String generated_success;

    @BindString(R.string.generated_failed)
    String generated_failed;

    @BindString(R.string.temp_authorization)
    String temp_authorization;

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(temp_authorization);

        // The default start and end are written as text, and checkWords later reads and compares
        // these same strings.
        tv_start_time.setText(DateUtil.getCurrentTime2());
        tv_end_time.setText(DateUtil.getNextMinuteTime(24));

        Intent intent = getIntent();
        if (intent != null) {
            isAddTemp = intent.getBooleanExtra("IS_SET_SMART_GUARD_PWD", false);
            rkeId = intent.getIntExtra("SMART_GUARD_ID", 0);
        }

        mPresenter = new SmartGuardPasswordDetailPresenter(this);
        msPresenter = new SmallSmartGuardTempPwdPresenter(this);
        timeUtils = new TimePickerUtils(mActivity);
        // The picker is initialised here once, before any click can open it.
        timeUtils.initTimePicker();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_small_smart_guard_temp_password;
    }

    @Override
    protected void loadData() {
        // This depends on isAddTemp and rkeId having been read in initView; in add mode nothing is
        // loaded and the form stays editable.
        if (!isAddTemp) {
            et_user_name.setEnabled(false);
            ll_start_time.setEnabled(false);
            ll_end_time.setEnabled(false);
            ll_generate_password.setVisibility(View.GONE);
            iv_start_time.setVisibility(View.GONE);
            iv_end_time.setVisibility(View.GONE);

            // The loading dialog is closed by either detail callback.
            showCustomDilog(loading);
            mPresenter.getSmartGuardPasswordDetail(rkeId, 101);
        }
    }

    @OnClick({R.id.tv_generate_password, R.id.ll_start_time,
            R.id.ll_end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_generate_password: {
                // Nothing is sent and no dialog opens when validation fails; checkWords has
                // already shown the reason.
                if (checkWords()) {
                    showAnimationDilog(generated);
                    // The request carries the displayed text of the time fields, so its format is
                    // whatever DateUtil produced when the field was last set.
                    String startTime = tv_start_time.getText().toString();
                    String endTime = tv_end_time.getText().toString();
                    String nickName = et_user_name.getText().toString();

                    msPresenter.addTempPwd(rkeId, nickName, startTime, endTime);
                }
            }
            break;
            case R.id.ll_start_time: {
                /*开始时间*/
                showStartTime(tv_start_time, tv_end_time);
            }
            break;
            case R.id.ll_end_time: {
                /*终止时间*/
                showEndTime(tv_start_time, tv_end_time);
            }
            break;
        }
    }

    /*设置开始时间*/
    private void showStartTime(final TextView tvStartTime, final TextView tvEndTime) {
        // The listener is replaced on each open, so a date picked here only updates the start
        // field.
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date date) {
                tvStartTime.setText(DateUtil.getTime(date));
            }
        });
        timeUtils.showTimeDialog(tvStartTime);
    }

    /*设置结束时间*/
    private void showEndTime(final TextView tvStartTime, final TextView tvEndTime) {
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date date) {
                tvEndTime.setText(DateUtil.getTime(date));
            }
        });
        timeUtils.showTimeDialog(tvEndTime);
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast: name missing,
     * name too long or rejected by StringUtil.isText, end not after now, start not before end,
     * then the span limit via DateUtil.timeDifference. Example: a 16-character name fails the
     * length check even if isText accepts it, while 15 characters passes that check.
     */
    private boolean checkWords() {
        String userName = et_user_name.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToastCenter(mActivity, user_did_not_fill_in);
            return false;
        }
        if (userName.length() > 15 || !StringUtil.isText(userName)) {
            ToastUtil.showToastCenter(mActivity, user_rules);
            return false;
        }

        // The current time is formatted with the same DateUtil.getTime as picked dates, because
        // the times below are ordered by String.compareTo. That only matches time order while
        // every string has the same fixed-width layout.
        String currentTime = DateUtil.getTime(new Date());
        String startTime = tv_start_time.getText().toString().trim();
        String endTime = tv_end_time.getText().toString().trim();

        // An end equal to now is also rejected, as compareTo returns 0 for equal strings.
        if (currentTime.compareTo(endTime) >= 0) {
            ToastUtil.showToastCenter(mActivity, end_time_must_big_than_current_time);
            return false;
        } else if (startTime.compareTo(endTime) >= 0) {
            ToastUtil.showToastCenter(mActivity, end_time_must_big_than_start_time);
            return false;
        } else {
            // 判断时间差
            boolean timeMore = DateUtil.timeDifference(TIMES, startTime, endTime);
            if (!timeMore) {
                ToastUtil.showToastCenter(mActivity, valid_time_must_small_rule_time2);
                return false;
            }
        }
        return true;
    }

    @Override
    public void getSmartGuardPasswordDetailSuccess(SmartGuardPasswordDetailBean result) {
        // Nothing is done once the activity is finishing. The result is only shown when one came back.
        if (isFinishing()) {
            return;
        }
        // Loading is dismissed before the null check, so a null result does not leave the dialog
        // on screen.
        dismissLoading();
        if (result == null) {
            return;
        }
        updateUi(result);
    }

    /**
     * Used by both view mode and a successful create: it fills the form from the record, disables
     * editing, hides the generate row and pickers, and shows the password with its status badge.
     */
    private void updateUi(final SmartGuardPasswordDetailBean result) {
        et_user_name.setText(result.getNickName());
        et_user_name.setEnabled(false);
        ll_start_time.setEnabled(false);
        ll_end_time.setEnabled(false);

        ll_generate_password.setVisibility(View.GONE);
        iv_start_time.setVisibility(View.GONE);
        iv_end_time.setVisibility(View.GONE);
        et_user_name.setTextColor(mActivity.getResources().getColor(R.color.light_black));

        tv_start_time.setText(result.getBeginTime());
        tv_end_time.setText(result.getEndTime());

        tv_password.setText(result.getPwd());
        int status = result.getStatus();

        tv_password.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        tv_password.setTextSize(TypedValue.COMPLEX_UNIT_PX,mActivity.getResources().getDimensionPixelSize(R.dimen.text_size_30));
        tv_password_status.setVisibility(View.VISIBLE);
        tv_password.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Status 2 gets the failed badge; any other value gets the effective badge. Only the
        // effective branch also sets the password row's background.
        if (2 == status) {
            /*失效*/
            tv_password_status.setText(failure_effect);
            tv_password_status.setBackgroundResource(R.drawable.shape_password_failed_effect_status_bg);
            tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
        } else {
           /*生效*/
            tv_password_status.setText(effect);
            tv_password_status.setBackgroundResource(R.drawable.shape_password_effect_status_bg);
            ll_password.setBackgroundResource(R.drawable.shape_password_bg);
            tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        }
    }

    @Override
    public void getSmartGuardPasswordDetailFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, message);
    }

    @Override
    public void addTempPwdSuccess(SmartGuardPasswordDetailBean result) {
        if (isFinishing()) {
            return;
        }
        // The dialog from onClick is updated with 2 and the success text before the null check, so
        // it changes even when no record is returned.
        showImageType(2, generated_success);
        if (result == null) {
            return;
        }

        updateUi(result);
    }

    @Override
    public void addTempPwdFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        // Passes 3 with the failure text to the same dialog, then shows the presenter's message.
        showImageType(3, generated_failed);
        ToastUtil.showToastCenter(mActivity, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the animation dialog, which a create request may have left open.
        dismissAnimationDialog();
    }
}

/*
 * Creates a temporary door password or shows an existing one. In create mode the user enters a
 * name and picks start and end times; checkWords validates them, and
 * AddTempPasswordPresenter.addTempAuthLong submits them. A successful result turns the screen into
 * view mode: it clears isAddTemp, stores the returned account id in contractId and calls loadData
 * again, which disables the inputs and fetches the details that getAccountDetailsSuccess shows.
 * Presenter replies arrive through the AddTempPasswordView callbacks, and each callback returns at
 * once if the activity is finishing.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.lorrotra.citizens.model.password.TempPasswordBean;
import com.lorrotra.citizens.model.password.TempPasswordDetailBean;
import com.lorrotra.citizens.presenter.AddTempPasswordPresenter;
import com.lorrotra.citizens.ui.view.AddTempPasswordView;
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.TimePickerUtils;
import com.lorrotra.citizens.utils.ToastUtil;

import java.util.Date;

/**
 * 添加临时开门密码
 */
public class AddTempPasswordActivity extends BaseActivity implements AddTempPasswordView {


    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_generate_passworde)
    TextView tv_generate_passworde;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_password_status)
    TextView tv_password_status;
    @BindView(R.id.tv_password_second_tips)
    TextView tv_password_second_tips;
    @BindView(R.id.ll_generate_passworde)
    LinearLayout ll_generate_passworde;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.iv_start_time)
    ImageView iv_start_time;
    @BindView(R.id.iv_end_time)
    ImageView iv_end_time;

    @BindString(R.string.password_second_tips)
    String password_second_tips;
    @BindString(R.string.password_second_tips_two)
    String password_second_tips_two;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.effect)
    String effect;
    @BindString(R.string.failure_effect)
    String failure_effect;
    @BindString(R.string.user_rules)
    String user_rules;
    @BindString(R.string.user_did_not_fill_in)
    String user_did_not_fill_in;
    @BindString(R.string.start_time_can_not_small_than_current_time)
    String start_time_can_not_small_than_current_time;
    @BindString(R.string.end_time_must_big_than_start_time)
    String end_time_must_big_than_start_time;
    @BindString(R.string.end_time_must_big_than_current_time)
    String end_time_must_big_than_current_time;
    @BindString(R.string.valid_time_must_small_rule_time)
    String valid_time_must_small_rule_time;
    @BindString(R.string.generated)
    String generated;
    @BindString(R.string.generated_failed)
    String generated_failed;
    @BindString(R.string.temp_password)
    String temp_password;
    @BindString(R.string.generated_success)
    String generated_success;



    /**
     * Account id from the CONTRACT_ID extra (0 when missing), later replaced by the id of a newly
     * created password. It is sent to the presenter as a string.
     */
    private int contractId;
    private AddTempPasswordPresenter mPresenter;
    private boolean isAddTemp;//是否是添加
    private boolean isBlueToothLock;
    /**
     * Bound handed to DateUtil.timeDifference together with the start and end strings; its unit is
     * whatever that method uses.
     */
    private static final int TIMES = 3;//有效时长上限

    /**
     * One picker is shared by the start and end rows. Each show call first installs the listener
     * that writes to the right field.
     */
    private TimePickerUtils timeUtils;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_temp_password;
    }

    @Override
    protected void loadData() {
        // loadData relies on isAddTemp and contractId read in initView, so it must run after
        // initView. In view mode all inputs are disabled, the generate row and arrows are hidden,
        // and the details request fills the fields.
        if (!isAddTemp) {
            et_user_name.setEnabled(false);
            ll_start_time.setEnabled(false);
            ll_end_time.setEnabled(false);
            ll_generate_passworde.setVisibility(View.GONE);
            iv_start_time.setVisibility(View.GONE);
            iv_end_time.setVisibility(View.GONE);
            showCustomDilog(loading);
            mPresenter.getAccountDetails(String.valueOf(contractId));
        }
    }

    @Override
    protected void initView() {

        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(temp_password);
        mPresenter = new AddTempPasswordPresenter(this);
        // Defaults for create mode, written before the intent is read; in view mode the fetched
        // details overwrite them.
        tv_start_time.setText(DateUtil.getCurrentTime2());
        tv_end_time.setText(DateUtil.getNextMinuteTime(6));

        Intent intent = getIntent();
        if (intent != null) {
            contractId = intent.getIntExtra("CONTRACT_ID", 0);
            isAddTemp = intent.getBooleanExtra("IS_ADD_TEMP_PASSWORD", false);
            isBlueToothLock = intent.getBooleanExtra("IS_BLUE_TOOTH_LOCK", false);
        }

        // The tip under the password depends only on the lock type. Bluetooth locks get one text
        // in red; all others get the other text in light black.
        if (isBlueToothLock) {
            tv_password_second_tips.setTextColor(mActivity.getResources().getColor(R.color.red));
            tv_password_second_tips.setText(password_second_tips);
        } else {
            tv_password_second_tips.setTextColor(mActivity.getResources().getColor(R.color.light_black));
            tv_password_second_tips.setText(password_second_tips_two);
        }

        timeUtils = new TimePickerUtils(mActivity);
        timeUtils.initTimePicker();
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.tv_generate_passworde})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                showStartTime(tv_start_time, tv_end_time);
                break;

            case R.id.ll_end_time:
                showEndTime(tv_start_time, tv_end_time);
                break;

            // Submits only if checkWords passes. The values sent are exactly the strings shown in
            // the two time fields and the name box.
            case R.id.tv_generate_passworde:
                if (checkWords()) {
                    showAnimationDilog(generated);
                    String startTime = tv_start_time.getText().toString();
                    String endTime = tv_end_time.getText().toString();
                    String tempPwdName = et_user_name.getText().toString();
                    mPresenter.addTempAuthLong(String.valueOf(contractId), startTime, endTime, tempPwdName);
                }
                break;
        }
    }

    private void showStartTime(final TextView tvStartTime,final TextView tvEndTime) {
        // Replaces the picker listener so a picked date goes to the start field; showEndTime does
        // the same for the end field.
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date date) {

                String startTime = DateUtil.getTime(date);
                tvStartTime.setText(startTime);
            }
        });
        timeUtils.showTimeDialog(tvStartTime);
    }

    private void showEndTime(final TextView tvStartTime,final TextView tvEndTime) {
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date date) {
                String endTime = DateUtil.getTime(date);
                tvEndTime.setText(endTime);
            }
        });
        timeUtils.showTimeDialog(tvEndTime);
    }
    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty name, name
     * over 15 characters or rejected by StringUtil.isText, end not after now, start not before
     * end, and a span failing the TIMES limit.
     */
    private boolean checkWords() {
        String tempPwdName = et_user_name.getText().toString();
        if (TextUtils.isEmpty(tempPwdName)) {
            ToastUtil.showToastCenter(mActivity, user_did_not_fill_in);
            return false;
        }
        if (tempPwdName.length() > 15 || !StringUtil.isText(tempPwdName)) {//最多15个字符
            ToastUtil.showToastCenter(mActivity, user_rules);
            return false;
        }

        // Times are compared as strings. That matches time order only if DateUtil.getTime and the
        // displayed values share one fixed-width format with the largest unit first.
        String currentTime = DateUtil.getTime(new Date());

        String startTime = tv_start_time.getText().toString().trim();
        String endTime = tv_end_time.getText().toString().trim();

        // compareTo >= 0 also rejects an end equal to the current time, and the next check
        // likewise rejects equal start and end.
        if (currentTime.compareTo(endTime) >= 0) {
            ToastUtil.showToastCenter(mActivity, end_time_must_big_than_current_time);
            return false;
        }

        if (startTime.compareTo(endTime) >= 0) {
            ToastUtil.showToastCenter(mActivity, end_time_must_big_than_start_time);
            return false;
        }

        if (!DateUtil.timeDifference(TIMES, startTime, endTime)) {
            ToastUtil.showToastCenter(mActivity, valid_time_must_small_rule_time);
            return false;
        }
        return true;
    }

    /**
     * 添加临时长密码接口成功回调
     */
    @Override
    public void addTempAuthLongSuccess(TempPasswordBean tempPasswordBean) {
        if (isFinishing()) {
            return;
        }
        // After success the screen reloads itself as the detail view of the new account instead of
        // closing.
        showImageType(2, generated_success);
        isAddTemp = false;
        contractId = tempPasswordBean.getAccountId();
        loadData();
    }

    /**
     * 添加临时长密码接口失败回调
     */
    @Override
    public void addTempAuthLongFailed(int state, String msg) {
        if (isFinishing()) {
            return;
        }
        // State 301 dismisses the progress dialog and shows the server message as a toast. Any
        // other state shows the failure image with generated_failed.
        if (301 == state) {
            dismissAnimationDialog();
            ToastUtil.showToastCenter(mActivity, msg);
        } else {
            showImageType(3, generated_failed);
        }
    }

    /**
     * 获取临时开门账号详情接口成功回调
     */
    @Override
    public void getAccountDetailsSuccess(TempPasswordDetailBean tempPasswordDetailBean) {
        if (isFinishing()) {
            return;
        }
        // A null body returns early, before dismissLoading runs.
        if (tempPasswordDetailBean == null) {
            return;
        }
        dismissLoading();
        et_user_name.setText(tempPasswordDetailBean.getName());
        et_user_name.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        tv_start_time.setText(tempPasswordDetailBean.getBeginTime());
        tv_end_time.setText(tempPasswordDetailBean.getEndTime());
        tv_password.setText(tempPasswordDetailBean.getPwd());
        int status = tempPasswordDetailBean.getLockStatus();
        tv_password.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        tv_password.setTextSize(24);
        tv_password_status.setVisibility(View.VISIBLE);
        // Lock status 0 gets the failed style. Any other value gets the effective style and also
        // changes the password row background.
        if (status == 0) {
            tv_password_status.setText(failure_effect);
            tv_password_status.setBackgroundResource(R.drawable.shape_password_failed_effect_status_bg);
            tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
        } else {
            tv_password_status.setText(effect);
            tv_password_status.setBackgroundResource(R.drawable.shape_password_effect_status_bg);
            ll_password.setBackgroundResource(R.drawable.shape_password_bg);
            tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        }

    }


    /**
     * 获取临时开门账号详情接口失败回调
     */
    @Override
    public void getAccountDetailsFailed(int state, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog opened by showAnimationDilog when the screen is destroyed, for example
        // one still shown after a generate request.
        dismissAnimationDialog();
    }
}

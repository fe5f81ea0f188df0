/*
 * Form for creating a temporary visitor password for a room passed in by intent. initView defaults
 * the start time to now and the end time to 23:59 of the current day, and tapping either time
 * opens a shared picker whose callback checks the choice before writing it. The generate button
 * runs addTempAuth, which checks name, times, password length and room presence in that order,
 * stopping at the first failure with a toast. Only then does it call TempAuthPresenter, which
 * reports back through addTempAuthSuccess or addTempAuthFailed.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.presenter.TempAuthPresenter;
import com.lorrotra.citizens.ui.view.TempAuthView;
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.TimePickerUtils;
import com.lorrotra.citizens.utils.ToastUtil;

import java.util.Date;

/**
 * 访客临时授权
 */

public class VisitorsPasswordActivity extends BaseActivity implements TempAuthView {


    @BindString(R.string.add_password_success)
    String add_password_success;
    @BindString(R.string.please_select_end_time)
    String please_select_end_time;
    @BindString(R.string.please_select_start_time)
    String please_select_start_time;
    @BindString(R.string.please_input_password)
    String please_input_password;
    @BindString(R.string.please_input_six_and_eight_length)
    String please_input_six_and_eight_length;
    @BindString(R.string.start_time_can_not_big_than_end_time)
    String start_time_can_not_big_than_end_time;
    @BindString(R.string.temp_password_tips)
    String temp_password_tips;
    @BindString(R.string.is_same_day)
    String is_same_day;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.temp_authorization)
    String temp_authorization;
    @BindString(R.string.start_time_can_not_small_than_current_time)
    String start_time_can_not_small_than_current_time;
    @BindString(R.string.end_time_can_not_small_than_current_time)
    String end_time_can_not_small_than_current_time;
    @BindString(R.string.please_note_user_name)
    String please_note_user_name;
    /**
     * A single picker is shared by both time fields. Each show method replaces its listener before
     * opening the dialog, so the most recently set listener decides which field a picked date
     * lands in.
     */
    private TimePickerUtils timeUtils;

    @BindView(R.id.iv_selecte_time)
    ImageView iv_selecte_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_setting_password)
    EditText et_setting_password;
    @BindView(R.id.btn_generate_password)
    Button btn_generate_password;
    @BindView(R.id.et_user_name)
    EditText et_user_name;

    private TempAuthPresenter mPresenter;

    /**
     * Set from the "CAN_OPEN_LOCK_ROOM" extra. It stays null if the extra is missing, and
     * addTempAuth then refuses to submit.
     */
    private RoomListBean roomListBean;


    /**
     * Appended to the current-day string so the end time defaults to the last minute of today. The
     * leading space separates the date part from the time.
     */
    private String segmentationTime = " 23:59";


    @Override
    protected void initView() {
        mToolbarView.setTitleText(temp_authorization);
        mToolbarView.setHiddenRightView();

        // Created before any click can reach addTempAuth, which dereferences it without a null
        // check.
        mPresenter = new TempAuthPresenter(this);
        String currentTime2 = DateUtil.getCurrentTime2();
        if (!TextUtils.isEmpty(currentTime2)) {
            tv_start_time.setText(currentTime2);
        }
        String currenDay = DateUtil.getCurrenDay();
        if (!TextUtils.isEmpty(currenDay)) {
            tv_end_time.setText(currenDay + segmentationTime);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null when the key is absent, and casting null succeeds,
            // so the check in addTempAuth is what handles a missing room.
            roomListBean = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
        }

        // initTimePicker must run before any showTimeDialog call, which is why it is done here
        // rather than on first click.
        timeUtils = new TimePickerUtils(mActivity);
        //初始化控件
        timeUtils.initTimePicker();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_temp_auth;
    }


    @OnClick({R.id.iv_selecte_time, R.id.btn_generate_password, R.id.tv_start_time, R.id.tv_end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                showStartTime(tv_start_time, tv_end_time);
                break;

            case R.id.tv_end_time:
                showEndTime(tv_start_time, tv_end_time);
                break;

            // Bound for clicks but has no action.
            case R.id.iv_selecte_time:

                break;
            case R.id.btn_generate_password:
                addTempAuth();
                break;
            default:
                break;
        }
    }


    private void showStartTime(final TextView startView, final TextView endView) {
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date date) {
                // Both sides are formatted by DateUtil.getTime and then compared as strings. This
                // matches time order only because they share one fixed-width format.
                String currentTime2 = DateUtil.getTime(new Date());
                String time = DateUtil.getTime(date);
                // A time earlier than now is rejected and the field keeps its old text. A time
                // equal to the current formatted time passes.
                if (currentTime2.compareTo(time) > 0) {
                    ToastUtil.showToastCenter(mActivity, start_time_can_not_small_than_current_time);
                    return;
                }
                startView.setText(time);
            }
        });
        timeUtils.showTimeDialog(startView);
    }

    private void showEndTime(final TextView startView, final TextView endView) {
        timeUtils.setOnClickTimeListener(new TimePickerUtils.OnClickTimeListener() {
            @Override
            public void onClickTime(Date date) {
                String currentTime2 = DateUtil.getTime(new Date());
                String time = DateUtil.getTime(date);
                if (currentTime2.compareTo(time) > 0) {
                    ToastUtil.showToastCenter(mActivity, end_time_can_not_small_than_current_time);
                    return;
                }
                // The end time must fall on the same day as the start field's current text.
                // Otherwise the choice is discarded with a toast.
                if (!DateUtil.seleteSameDay(startView.getText().toString().trim(),time)){
                    ToastUtil.showToastCenter(mActivity, is_same_day);
                    return;
                }
                endView.setText(time);

            }
        });
        timeUtils.showTimeDialog(endView);
    }

    private void addTempAuth() {
        // Checks run in this order (name, end, start, order, same day, password, room), so the
        // user sees only the first problem.
        String userName = et_user_name.getText().toString();
        if (TextUtils.isEmpty(userName)){
            ToastUtil.showToastCenter(mActivity, please_note_user_name);
            return;
        }
        String endTime = tv_end_time.getText().toString().trim();
        if (TextUtils.isEmpty(endTime)) {
            ToastUtil.showToastCenter(mActivity, please_select_end_time);
            return;
        }
        // Unlike endTime, this text is not trimmed before use.
        String startTime = tv_start_time.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.showToastCenter(mActivity, please_select_start_time);
            return;
        }

        // The end text is reformatted through DateUtil.getTime before the string comparison, while
        // the start text is compared exactly as displayed.
        if (startTime.compareTo(DateUtil.getTime(endTime)) > 0) {
            ToastUtil.showToastCenter(mActivity, start_time_can_not_big_than_end_time);
            return;
        }
        if (!DateUtil.seleteSameDay(startTime,endTime)){
            ToastUtil.showToastCenter(mActivity, is_same_day);
            return;
        }


        String password = et_setting_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastCenter(mActivity, please_input_password);
            return;
        }
        // Length bounds are inclusive: 5 characters is rejected, 6 and 8 are accepted, and 9 is
        // rejected.
        if (password.length() < 6 || password.length() > 8) {
            ToastUtil.showToastCenter(mActivity, please_input_six_and_eight_length);
            return;
        }
        if (roomListBean != null) {
            // The room is identified to the presenter by its contract id, converted to a string.
            mPresenter.addTempAuth(String.valueOf(roomListBean.getContractId()), password, startTime, endTime, userName);
        } else {
            ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
        }
    }


    @Override
    public void addTempAuthSuccess(String message) {
        // A callback arriving while the activity is closing does nothing, not even dismissLoading.
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, add_password_success);
        // Closes the form after a successful add, so the user returns to the previous screen.
        finish();

    }

    @Override
    public void addTempAuthFailed(int errorcode, String message) {
        if (isFinishing()) return;
        dismissLoading();
        // Shows the message supplied with the failure rather than a fixed string, and leaves the
        // form open so it can be resubmitted.
        ToastUtil.showToastCenter(mActivity, message);
    }
}

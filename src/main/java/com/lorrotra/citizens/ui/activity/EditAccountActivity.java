/*
 * Edits one lock account's nickname, shows its ID-card, app and password status, and runs an
 * ID-card flow that calls addIdcard and then polls openDoorSuccess. initView reads the account
 * from the intent and creates the four presenters, and loadData reads the room. onResume fetches
 * the status, and getLockAccountManageSuccess uses that result to decide which controls are
 * enabled. After a successful card request, a 31 s countdown dialog starts, and a Timer asks
 * OpenLockPresenter every 2 s. Polling stops on success, on code 10002, at the retry limit, when
 * the countdown ends, or when the user cancels. stopTimer is the shared teardown for both timers.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.idcard.IdCardBean;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.password.AccountManagerBean;
import com.lorrotra.citizens.model.password.PasswordStatusBean;
import com.lorrotra.citizens.presenter.EditAccountPresenter;
import com.lorrotra.citizens.presenter.IdCardPresenter;
import com.lorrotra.citizens.presenter.OpenLockPresenter;
import com.lorrotra.citizens.presenter.PasswordStatusPresenter;
import com.lorrotra.citizens.ui.dialog.FormatCardDialog;
import com.lorrotra.citizens.ui.view.EditAccountView;
import com.lorrotra.citizens.ui.view.IdCardView;
import com.lorrotra.citizens.ui.view.OpenLockView;
import com.lorrotra.citizens.ui.view.PasswordStatusView;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.ToolbarView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the view for four presenters, which report back through the ...Success and ...Failed
 * methods below.
 */
public class EditAccountActivity extends BaseActivity implements EditAccountView, ToolbarView.OnRightClickListener, PasswordStatusView, IdCardView, OpenLockView {

    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.et_note)
    EditText et_note;
    @BindView(R.id.tv_id_card_status)
    TextView tv_id_card_status;
    @BindView(R.id.tv_app_status)
    TextView tv_app_status;
    @BindView(R.id.tv_password_status)
    TextView tv_password_status;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.ll_id_card_tips)
    LinearLayout ll_id_card_tips;
    @BindView(R.id.start_format_id_card)
    TextView start_format_id_card;
    @BindView(R.id.iv_password_right)
    ImageView iv_password_right;
    @BindView(R.id.rl_password)
    RelativeLayout rl_password;
    @BindView(R.id.iv_right_id_card_icon)
    TextView iv_right_id_card_icon;
    /**
     * Account passed in by the caller; when it is null, save() refuses to send.
     */
    private AccountManagerBean data;
    /**
     * Account key sent with every presenter request; stays 0 if no account extra was passed.
     */
    private int authId;
    private EditAccountPresenter mPresenter;
    /**
     * Room whose contract id goes with the nickname update and the card request; it is also
     * forwarded to the password screens. When it is null, saving and the card flow are blocked.
     */
    private RoomListBean openRoom;
    @BindString(R.string.please_note_user_nickname) String please_note_user_nickname;
    @BindString(R.string.on_save) String on_save;
    @BindString(R.string.save) String save;
    @BindString(R.string.edit_account) String edit_account;
    private PasswordStatusPresenter mPasswordPresenter;
    private int accountId;
    /**
     * Last status from the server; null until the first fetch succeeds, and the password row then
     * treats the password as not set.
     */
    private PasswordStatusBean resultData;
    @BindString(R.string.has_opened) String has_opened;
    @BindString(R.string.did_open) String did_open;
    @BindString(R.string.has_setting) String has_setting;
    @BindString(R.string.did_setting) String did_setting;
    @BindString(R.string.no_check_in_information_is_added) String no_check_in_information_is_added;
    @BindString(R.string.mine) String mine;
    @BindString(R.string.request_data) String request_data;
    @BindString(R.string.cancle_format_id_card) String cancle_format_id_card;
    @BindString(R.string.open_failed) String open_failed;
    @BindString(R.string.format_id_card) String format_id_card;
    @BindString(R.string.open_door_lock_by_id_card) String open_door_lock_by_id_card;
    @BindString(R.string.open_door_by_card) String open_door_by_card;
    @BindString(R.string.open_id_card_tips) String open_id_card_tips;
    //去密专用 start
    private long millisInFuture = 31 * 1000;
    /**
     * With the 31 000 ms total above, the countdown ticks once per second for 31 s.
     */
    private long countDownInterval = 1 * 1000;
    private static final int MAX_REQUEST = 32; // 轮询次数
    private static final int DELAY_TIME_ONCE = 2000; // 轮询间隔
    /**
     * Polling timer; stopTimer cancels it and sets it to null, and a cancelled java.util.Timer
     * cannot schedule again, so a new one is needed before each card request.
     */
    private Timer timer;
    /**
     * Failed polls counted since the card request succeeded; reset whenever polling starts or
     * ends.
     */
    private int requestTimes = 0;
    private IdCardPresenter mIdCardPresenter;
    private OpenLockPresenter mOpenLockPresenter;
    /**
     * On-screen countdown; null whenever no countdown is running.
     */
    private TimeCount time;
    //去密专用 end

    private FormatCardDialog dialog;


    @Override
    protected void initView() {
        mToolbarView.setTitleText(edit_account);
        mToolbarView.setRightText(this.save);
        mToolbarView.setOnRightClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            data = (AccountManagerBean) intent.getSerializableExtra("EDIT_ACCOUNT_KEY");
            if (data != null) {
                tv_account.setText(data.getPhone());
                et_note.setText(data.getNickName());
                // Puts the cursor after the existing nickname.
                et_note.setSelection(data.getNickName().length());
                authId = data.getAuthId();
                accountId = data.getAccountId();
            }
        }
        // First polling timer; later ones are created on demand in onClick.
        timer  = new Timer();
        mPresenter = new EditAccountPresenter(this);
        mPasswordPresenter = new PasswordStatusPresenter(this);
        mIdCardPresenter = new IdCardPresenter(this);
        mOpenLockPresenter = new OpenLockPresenter(this);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            openRoom = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the password screens refreshes the status
        // rows.
        mPasswordPresenter.getLockAccountManage(String.valueOf(authId), "");
    }

    @Override
    public void onRightClick() {
        save();
    }

    private void save() {
        String nickName = et_note.getText().toString();
        // An empty nickname is rejected locally and no request is sent.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToastCenter(mActivity, please_note_user_nickname);
            return;
        }
        // Both the room and the account must be present; otherwise only a hint is shown.
        if (openRoom != null && data != null) {
            // The loading dialog stays up until updateNickNameSuccess or updateNickNameFailed
            // dismisses it.
            showCustomDilog(on_save);
            mPresenter.updateNickName(String.valueOf(authId), nickName, String.valueOf(openRoom.getContractId()), "");
        } else {
            ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
        }
    }

    @OnClick({R.id.iv_tips, R.id.rl_password, R.id.start_format_id_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tips:
                // Toggles the tips panel and flips the arrow icon between up and down.
                if (ll_id_card_tips.getVisibility() == View.GONE) {
                    ll_id_card_tips.setVisibility(View.VISIBLE);
                    iv_tips.setImageResource(R.drawable.icon_billing_details_up);
                } else {
                    ll_id_card_tips.setVisibility(View.GONE);
                    iv_tips.setImageResource(R.drawable.icon_billing_details_down);
                }
                break;
            case R.id.rl_password:
                int passwordStatus = 0; //0 未设置 1 已设置
                if (resultData != null)
                    passwordStatus = resultData.getPasswordStatus();
                Intent intent = new Intent();
                // Status 1 opens the change screen and passes the current status as the old
                // password data. Any other value, including no status fetched yet, opens the setup
                // screen.
                if (1 == passwordStatus) {
                    intent.setClass(mActivity, UpdatePasswordActivity.class);
                    intent.putExtra("CAN_OPEN_LOCK_ROOM", openRoom);
                    intent.putExtra("OLD_PASSWORD_KEY", resultData);
                    intent.putExtra("AUTH_ID", authId);
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, SettingPasswordActivity.class);
                    intent.putExtra("CAN_OPEN_LOCK_ROOM", openRoom);
                    intent.putExtra("AUTH_ID", authId);
                    startActivity(intent);
                }
                break;
            case R.id.start_format_id_card: //开始去密
                if (openRoom != null) {
                    // After an earlier run stopTimer leaves timer null, and a cancelled Timer
                    // cannot be reused, so a fresh one is made before the request.
                    if (timer == null) {
                        timer  = new Timer();
                    }
                    showCustomDilog(format_id_card);
                    mIdCardPresenter.addIdcard(String.valueOf(openRoom.getContractId()), String.valueOf(authId));
                } else {
                    ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
                }
                break;
        }
    }

    @Override
    public void updateNickNameSuccess(String desc) {
        // Drops responses that arrive after the activity has started finishing.
        if (isFinishing()) return;
        dismissLoading();
        // Closes the screen once the server accepts the nickname.
        finish();
    }

    @Override
    public void updateNickNameFailed(int code, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void getLockAccountManageSuccess(PasswordStatusBean result) {
        if (isFinishing()) return;
        if (result != null) {
            resultData = result;
            // Each status field maps 0 to the red "not yet" text and any other value to the
            // normal-colour "done" text.
            if (result.getCardStatus() == 0) {
                tv_id_card_status.setText(did_open);
                tv_id_card_status.setTextColor(mActivity.getResources().getColor(R.color.red));
                // For card status 0 the tips toggle is shown; otherwise both the toggle and the
                // tips panel are hidden.
                iv_right_id_card_icon.setText(open_id_card_tips);
                iv_tips.setVisibility(View.VISIBLE);
            } else {
                tv_id_card_status.setText(has_opened);
                tv_id_card_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
                iv_right_id_card_icon.setText(open_door_by_card);
                iv_tips.setVisibility(View.GONE);
                ll_id_card_tips.setVisibility(View.GONE);
            }
            if (result.getAppStatus() == 0) {
                tv_app_status.setText(did_open);
                tv_app_status.setTextColor(mActivity.getResources().getColor(R.color.red));
            } else {
                tv_app_status.setText(has_opened);
                tv_app_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
            }
            if (result.getPasswordStatus() == 0) {
                tv_password_status.setText(did_setting);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.red));
            } else {
                tv_password_status.setText(has_setting);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
            }
            // A value of 0 locks the nickname: the save action is hidden and the field shows the
            // server's nickname read-only.
            if (result.getEdidNickName() == 0) {
                mToolbarView.setHiddenRightView();
                et_note.setText(result.getNickName());
                et_note.setEnabled(false);
            } else {
                et_note.setEnabled(true);
            }
            // A value of 0 disables the password row, so its tap never reaches onClick.
            if (result.getEditPassword() == 0) {
                iv_password_right.setVisibility(View.GONE);
                rl_password.setEnabled(false);
            } else {
                iv_password_right.setVisibility(View.VISIBLE);
                rl_password.setEnabled(true);
            }
        }

    }

    @Override
    public void getLockAccountManageFailed(int code, String msg) {
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void addIdcardSuccess(IdCardBean user) {
        if (isFinishing()) return;
        dismissLoading();
        // Starts a fresh poll count for this run.
        requestTimes = 0;
        // 31 s countdown; if no result has arrived first, its onFinish stops polling and closes
        // the dialog.
        time = new TimeCount(millisInFuture, countDownInterval);
        time.start();
        dialog = new FormatCardDialog(mActivity);
        dialog.showDialog();
        // Cancelling the dialog stops both the countdown and polling.
        dialog.setOnCancleListener(new FormatCardDialog.OnCancleListener() {
            @Override
            public void onCancleClickListener() {
                if (time != null) {
                    time.cancel();
                    time = null;
                }
                stopTimer();
                ToastUtil.showToastCenter(mActivity, cancle_format_id_card);

            }
        });

        if (user != null) {
            // Runs on the Timer's own background thread, first at once and then every
            // DELAY_TIME_ONCE ms. Each run asks OpenLockPresenter once, and the answer comes back
            // through openDoorSuccess or openDoorFailed. At 2 s spacing, about 16 polls fit in the
            // 31 s countdown.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Lg.e("TAG", Thread.currentThread().getName());
                    if (user != null && user.getData() != null)
                        mOpenLockPresenter.openDoorSuccess(user.getData());
                }
            }, 0, DELAY_TIME_ONCE);

        }
    }

    @Override
    public void addIdcardFailed(int code, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
        if (dialog != null && dialog.isShowing())
            dialog.cancleDialog();
    }

    @Override
    public void openDoorSuccess(String desc) {
        if (isFinishing()) return;
        // Success ends the flow: the dialog is closed, both timers stop, and the status is fetched
        // again so the card row updates.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancleDialog();
        }
        if (time != null) {
            time.cancel();
            time = null;
        }
        dismissLoading();
        requestTimes = 0;
        stopTimer();
        mPasswordPresenter.getLockAccountManage(String.valueOf(authId), "");
        ToastUtil.showToastCenter(mActivity, open_door_lock_by_id_card);
    }

    @Override
    public void openDoorFailed(int code, String msg) {
        if (isFinishing()) return;
        // Code 10002 ends polling at once and shows the server message; any other code is counted
        // as a failed poll.
        if (code == 10002) {
            ToastUtil.showToastCenter(mActivity, msg);
            stopTimer();
            if (dialog != null && dialog.isShowing())
                dialog.cancleDialog();
        } else {
            requestTimes++;
            System.out.println(requestTimes + "次");
            // After MAX_REQUEST failed polls everything is stopped. Code 40000 on the last poll
            // shows the open_failed text, and other codes show the server message.
            if (requestTimes >= MAX_REQUEST) {
                requestTimes = 0;
                dismissLoading();
                stopTimer();
                if (code == 40000) {
                    ToastUtil.showToastCenter(mActivity, open_failed);
                } else {
                    ToastUtil.showToastCenter(mActivity, msg);
                }
                if (dialog != null && dialog.isShowing())
                    dialog.cancleDialog();
                if (time != null) {
                    time.cancel();
                    time = null;
                }
            }
        }
    }

    /**
     * Cancels and clears both the polling timer and the countdown; a repeat call does nothing
     * because both fields are already null.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so no TimerTask keeps calling the presenter after the screen is gone.
        stopTimer();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_account;
    }

    /**
     * Countdown tied to this activity's dialog and timers.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // stopTimer also cancels this countdown and clears it through the time field.
            cancel();
            stopTimer();
            if (dialog != null && dialog.isShowing())
                dialog.cancleDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Stops ticking once the activity is finishing.
            if (isFinishing()) {
                cancel();
                return;
            }
            // Shows whole seconds left, e.g. 12 400 ms becomes "12s".
            if (dialog != null)
                dialog.setTimes(millisUntilFinished / 1000 + "s");
        }
    }
}

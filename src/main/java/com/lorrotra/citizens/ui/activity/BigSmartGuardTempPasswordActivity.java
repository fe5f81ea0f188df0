/*
 * Creates a temporary password for a smart guard, or shows an existing one. initView reads the
 * intent extras and builds three presenters; loadData fetches the stored password details only
 * when not in add mode. A click on the generate button validates the nickname, shows the progress
 * dialog, fetches a room uid if none was passed, then asks ZghlMClient for a temporary password.
 * It turns that password's expiry into a local time string and uploads it through uPresenter with
 * the nickname and current time. Upload success and detail success both end in updateUi, which
 * locks the nickname, shows the password, status and end time, and hides the generate area.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.client.utils.NetDataFormat;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.model.lock.SmartGuardRoomUidBean;
import com.lorrotra.citizens.model.lock.TempKey;
import com.lorrotra.citizens.presenter.SmartGuardPasswordDetailPresenter;
import com.lorrotra.citizens.presenter.SmartGuardRoomUidPresenter;
import com.lorrotra.citizens.presenter.UploadSmartGuardPermissionsPresenter;
import com.lorrotra.citizens.ui.view.SmartGuardPasswordDetailView;
import com.lorrotra.citizens.ui.view.SmartGuardRoomUidView;
import com.lorrotra.citizens.ui.view.UploadSmartGuardPermissionsView;
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 创建临时密码
 */
public class BigSmartGuardTempPasswordActivity extends BaseActivity implements UploadSmartGuardPermissionsView, SmartGuardPasswordDetailView, SmartGuardRoomUidView {

    @BindView(R.id.tv_generate_guard_password)
    TextView tv_generate_guard_password;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.tv_password_status)
    TextView tv_password_status;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.ll_generate_guard_password)
    LinearLayout ll_generate_guard_password;
    @BindView(R.id.ll_password_status)
    LinearLayout ll_password_status;
    @BindView(R.id.tv_effective_time)
    TextView tv_effective_time;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    /**
     * Last TempKey parsed from the SDK reply; it is set and read only inside the getTempKey
     * success callback.
     */
    private TempKey data;

    @BindString(R.string.user_did_not_fill_in)
    String user_did_not_fill_in;
    @BindString(R.string.user_rules)
    String user_rules;
    @BindString(R.string.generated)
    String generated;
    @BindString(R.string.generated_failed)
    String generated_failed;
    @BindString(R.string.generated_success)
    String generated_success;
    @BindString(R.string.effect)
    String effect;
    @BindString(R.string.failure_effect)
    String failure_effect;
    @BindString(R.string.valid_until)
    String valid_until;
    @BindString(R.string.temp_authorization)
    String temp_authorization;
    @BindString(R.string.visitor_password_can_opened)
    String visitor_password_can_opened;
    /**
     * Expiry time formatted by millis2String; it is sent to the upload as the end time.
     */
    private String validityTime = "";
    /**
     * True when the screen opens to add a new password; false makes loadData load the existing one
     * instead.
     */
    private boolean isAddPassword;
    private int buildId;
    private String buillName;
    private int rkeId;
    private String zgRoomId;
    /**
     * Starts empty, and getStringExtra may set it to null; TextUtils.isEmpty treats both as
     * missing, so onClick fetches a uid first.
     */
    private String uid = "";
    private UploadSmartGuardPermissionsPresenter uPresenter;
    private SmartGuardPasswordDetailPresenter mPresenter;
    private SmartGuardRoomUidPresenter rUPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_big_smart_guard_temp_password;
    }


    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(temp_authorization);
        Intent intent = getIntent();
        if (intent != null) {
            // Missing int extras fall back to 0, which is then passed to the presenters unchanged.
            rkeId = intent.getIntExtra("SMART_GUARD_ID", 0);
            zgRoomId = intent.getStringExtra("SMART_GUARD_ZGHL_ID");
            isAddPassword = intent.getBooleanExtra("IS_SET_SMART_GUARD_PWD", false);
            uid = intent.getStringExtra("UID");
            buildId = intent.getIntExtra("BUILD_ID", 0);
            buillName = intent.getStringExtra("BUILL_NAME");
            // buillName fills the placeholder in the visitor_password_can_opened format string.
            tv_attention.setText(String.format(visitor_password_can_opened, buillName));
        }
        // The presenters are built after the extras are read, and each reports back to this
        // activity through the view interfaces it implements.
        uPresenter = new UploadSmartGuardPermissionsPresenter(this);
        mPresenter = new SmartGuardPasswordDetailPresenter(this);
        rUPresenter = new SmartGuardRoomUidPresenter(this);
    }

    @Override
    protected void loadData() {
        // The detail request is skipped in add mode, so there the screen starts empty with the
        // generate area showing.
        if (!isAddPassword) {
            //查询接口查询详情
            mPresenter.getSmartGuardPasswordDetail(rkeId, 101);
        }
    }


    @OnClick({R.id.tv_generate_guard_password})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_generate_guard_password) {
            // Validation runs before the dialog opens, so bad input gives only a toast and no
            // dialog is left open.
            if (!checkWords()) {
                return;
            }
            showAnimationDilog(generated);
            // With no uid, getUserRoomUidSuccess stores the fetched uid and calls
            // generatePassword, so a later click skips this fetch.
            if (TextUtils.isEmpty(uid)) {
                rUPresenter.getUserRoomUid(buildId);
            } else {
                generatePassword();
            }
        }
    }

    /**
     * Accepts a nickname that is not empty, has at most 15 characters and passes
     * StringUtil.isText; for example, a 16-character name shows the user_rules toast and returns
     * false.
     */
    private boolean checkWords() {
        String userName = et_user_name.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToastCenter(mActivity, user_did_not_fill_in);
            return false;
        } else if (userName.length() > 15 || !StringUtil.isText(userName)) {
            ToastUtil.showToastCenter(mActivity, user_rules);
            return false;
        }
        return true;
    }

    private void generatePassword() {
        getTempKey();
    }

    private void getTempKey() {
        // The upload starts only inside this callback, after the SDK has returned a password.
        ZghlMClient.getInstance().getTempPassword(uid, new ZghlStateListener() {
            @Override
            public void onSuccess(int i, String s) {
                data = NetDataFormat.getDataByT(TempKey.class, s);
                if (data != null) {
                    // The expiry is treated as seconds; the L suffix makes the product a long, so
                    // a value above about 2,147,483 seconds does not overflow int arithmetic.
                    validityTime = millis2String(data.getPwd_expired() * 1000L);
                    // The name is read again here because the field stays editable until updateUi
                    // disables it.
                    String userName = et_user_name.getText().toString();
                    String currDateTime = DateUtil.getCurrDateTime();
                    uPresenter.uploadPermissions(rkeId, 101, data.getPwd_value(), currDateTime, validityTime, userName);
                } else {
                    // A reply that cannot be parsed into TempKey is handled the same way as an SDK
                    // error.
                    showImageType(3, generated_failed);
                }
            }

            @Override
            public void onError(int i, String s) {
                showImageType(3, generated_failed);
            }
        });
    }

    /**
     * 毫秒值转字符串
     *
     * @param milliseconds 毫秒值
     * @return 毫秒值字符串
     */
    private String millis2String(final long milliseconds) {
        // Uses the device's default locale and time zone, so the same expiry can show as different
        // wall-clock times on different devices.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(milliseconds));
    }

    //上传密码成功
    @Override
    public void uploadPermissionsSuccess(SmartGuardPasswordDetailBean smartGuardPasswordDetailBean) {
        // Callbacks can arrive after the user has left the screen, so a finishing activity ignores
        // them.
        if (isFinishing() || smartGuardPasswordDetailBean == null) {
            return;
        }
        showImageType(2, generated_success);
        // Shares updateUi with the detail path, so a newly created password looks the same as a
        // loaded one.
        updateUi(smartGuardPasswordDetailBean);
    }

    @Override
    public void uploadPermissionsFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        showImageType(3, generated_failed);
        // Shows the server's message after switching the dialog to its failure state.
        ToastUtil.showToastCenter(mActivity, msg);
    }

    //获取详情成功
    @Override
    public void getSmartGuardPasswordDetailSuccess(SmartGuardPasswordDetailBean smartGuardPasswordDetailBean) {
        if (isFinishing() || smartGuardPasswordDetailBean == null) {
            return;
        }
        updateUi(smartGuardPasswordDetailBean);
    }

    private void updateUi(SmartGuardPasswordDetailBean smartGuardPasswordDetailBean) {
        //昵称
        et_user_name.setText(smartGuardPasswordDetailBean.getNickName());
        // Once a password exists, the nickname is locked; the generate area is also hidden below,
        // so no second password can be created here.
        et_user_name.setEnabled(false);
        et_user_name.setTextColor(mActivity.getResources().getColor(R.color.light_black));

        //密码
        tv_password.setText(smartGuardPasswordDetailBean.getPwd());
        int status = smartGuardPasswordDetailBean.getStatus();
        // Only status 1 and 2 change the badge; any other value leaves tv_password_status and its
        // container as the layout defined them.
        switch (status) {
            case 1:
                tv_password_status.setVisibility(View.VISIBLE);
                tv_password_status.setText(effect);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.light_black));
                tv_password_status.setBackgroundResource(R.drawable.shape_password_effect_status_bg);
                ll_password_status.setBackgroundResource(R.drawable.shape_password_bg);
                break;
            case 2:
                tv_password_status.setVisibility(View.VISIBLE);
                tv_password_status.setText(failure_effect);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
                tv_password_status.setBackgroundResource(R.drawable.shape_password_failed_effect_status_bg);
                ll_password_status.setBackgroundResource(R.drawable.shape_generate_password_bg);
                break;
        }
        tv_password.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        tv_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.text_size_30));
        tv_password.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        //有效期
        tv_effective_time.setText(valid_until + smartGuardPasswordDetailBean.getEndTime());
        ll_generate_guard_password.setVisibility(View.GONE);
    }

    @Override
    public void getSmartGuardPasswordDetailFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);
        // The generate area is also hidden when the detail load fails, so the edit path never
        // offers creation.
        ll_generate_guard_password.setVisibility(View.GONE);
    }

    /**
     * 获取临时密码所需uid
     *
     * @param smartGuardRoomUidBean uid
     */
    @Override
    public void getUserRoomUidSuccess(SmartGuardRoomUidBean smartGuardRoomUidBean) {
        if (isFinishing() || smartGuardRoomUidBean == null) {
            return;
        }
        // Storing the uid lets later clicks in this screen skip the room lookup.
        uid = smartGuardRoomUidBean.getUid();
        generatePassword();
    }

    @Override
    public void getUserRoomUidFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        // Unlike uploadPermissionsFailed, no server message is shown here.
        showImageType(3, generated_failed);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog so it does not outlive the activity's window.
        dismissAnimationDialog();
    }
}

/*
 * Shows the details of one temporary authorization and lets the user rename its nickname. loadData
 * reads an account bean and a room bean from the launching intent and asks PasswordStatusPresenter
 * for the status by auth id and account id. The success callback fills the time, password and
 * nickname views. When overTimeFlag is 0, it shows the status label, disables the name field and
 * hides the save button. The toolbar's right button calls save, which sends the nickname through
 * EditAccountPresenter and closes the screen on success. Every presenter callback returns early
 * while the activity is finishing and otherwise dismisses the loading dialog.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.password.AccountManagerBean;
import com.lorrotra.citizens.model.password.PasswordStatusBean;
import com.lorrotra.citizens.presenter.EditAccountPresenter;
import com.lorrotra.citizens.presenter.PasswordStatusPresenter;
import com.lorrotra.citizens.ui.view.EditAccountView;
import com.lorrotra.citizens.ui.view.PasswordStatusView;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.ToolbarView;

public class VisitorsPasswordDetailActivity extends BaseActivity implements PasswordStatusView, ToolbarView.OnRightClickListener, EditAccountView {


    @BindString(R.string.on_save)
    String on_save;

    @BindString(R.string.request_data)
    String request_data;

    @BindString(R.string.please_note_user_nickname)
    String please_note_user_nickname;

    @BindString(R.string.save)
    String save;

    @BindString(R.string.temp_authorization)
    String temp_authorization;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.tv_password_status)
    TextView tv_password_status;


    /**
     * Copied from the intent bean in loadData and later sent as the auth id of the nickname
     * update; stays 0 when the intent carried no bean.
     */
    private int authId;

    /**
     * Room bean from the intent; only its contract id is used, in save, which does nothing while
     * this is null.
     */
    private RoomListBean openRoom;

    /**
     * Account bean from the intent; when null, no status request is made and save returns early.
     * In getLockAccountManageSuccess a parameter of the same name hides this field.
     */
    private AccountManagerBean data;
    private PasswordStatusPresenter mPasswordPresenter;
    private EditAccountPresenter mPresenter;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_temp_detail_auth;
    }

    @Override
    protected void initView() {
        //设置标题
        mToolbarView.setTitleText(temp_authorization);
        mToolbarView.setRightText(save);
        mToolbarView.setOnRightClickListener(this);



        mPasswordPresenter = new PasswordStatusPresenter(this);
        mPresenter=new EditAccountPresenter(this);



    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            // These extra keys must match the ones the launching screen put into the intent.
            data = (AccountManagerBean) intent.getSerializableExtra("EDIT_ACCOUNT_KEY");
            openRoom = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
            if (data != null) {
                // The dialog stays up until one of the two status callbacks dismisses it.
                showCustomDilog(request_data);
                authId = data.getAuthId();
                mPasswordPresenter.getLockAccountManage(String.valueOf(data.getAuthId()), String.valueOf(data.getAccountId()));
            }
        }
    }

    @Override
    public void getLockAccountManageSuccess(PasswordStatusBean data) {
        // Presenter results can arrive after finish() has been called, so views are left alone
        // then.
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        //界面显示数据
        if (data != null) {
            tv_start_time.setText(data.getBeginTime());
            tv_end_time.setText(data.getEndTime());
            tv_password.setText(data.getPassword());

            et_user_name.setText(data.getNickName());

            int overTimeFlag = data.getOverTimeFlag();
            //光标移到末尾
            et_user_name.setSelection(data.getNickName().length());
            //过期状态设置
            tv_password_status.setVisibility(View.GONE);
            if (overTimeFlag == 0) {
                    tv_password_status.setVisibility(View.VISIBLE);
                //过期则不可编辑颜色设置
                et_user_name.setEnabled(false);
                //过期则不可保存
                mToolbarView.setHiddenRightView();
            }
        }
    }

    @Override
    public void getLockAccountManageFailed(int error, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void onRightClick() {
        save();
    }

    /**
     *  保存昵称
     */
    private void save() {
        String nickName = et_user_name.getText().toString();
        // TextUtils.isEmpty is true only for null or length 0, so a name made of spaces passes
        // this check.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToastCenter(mActivity, please_note_user_nickname);
            return;
        }

        // Both intent beans are needed, for the contract id and the account id.
        if(openRoom==null || data==null){ return; }

        showCustomDilog(on_save);
        // Arguments are, in order: auth id, new nickname, contract id, account id, all as strings.
        mPresenter.updateNickName(String.valueOf(authId),nickName,String.valueOf(openRoom.getContractId()),String.valueOf(data.getAccountId()));
    }

    @Override
    public void updateNickNameSuccess(String data) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        // The returned string is not used; success just closes the screen.
        finish();
    }

    @Override
    public void updateNickNameFailed(int error, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }
}

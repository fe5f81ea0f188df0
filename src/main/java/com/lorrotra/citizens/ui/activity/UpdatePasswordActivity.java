/*
 * Runs a screen that changes an existing lock password, identified by an authorization id and the
 * contract id of a room. The id comes from the AUTH_ID extra; when that is 0 and a room was
 * passed, loadData fetches the account list and takes the first entry's id. The toolbar's save
 * action then either asks the user to confirm deleting the old password (empty input), rejects
 * lengths outside 6 to 8, or sends the update. Server callbacks dismiss the loading dialog and
 * show a toast, and a successful update closes the screen.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.password.AccountManagerBean;
import com.lorrotra.citizens.model.password.PasswordStatusBean;
import com.lorrotra.citizens.presenter.AccountManagerPresenter;
import com.lorrotra.citizens.presenter.UpdatePasswordPresenter;
import com.lorrotra.citizens.ui.dialog.CommonDialog;
import com.lorrotra.citizens.ui.view.AccountManagerView;
import com.lorrotra.citizens.ui.view.UpdatePasswordView;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.ToolbarView;

import java.util.List;

public class UpdatePasswordActivity extends BaseActivity implements ToolbarView.OnRightClickListener,
        UpdatePasswordView, AccountManagerView {
    @BindView(R.id.tv_old_password)
    TextView tv_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindString(R.string.update_passwor)
    String update_passwor;
    @BindString(R.string.save)
    String save;
    @BindString(R.string.delete_old_password)
    String delete_old_password;
    @BindString(R.string.on_update_password)
    String on_update_password;
    @BindString(R.string.request_data)
    String request_data;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.please_input_six_and_eight_length)
    String please_input_six_and_eight_length;
    @BindString(R.string.please_input_old_password)
    String please_input_old_password;
    @BindString(R.string.please_input_new_password)
    String please_input_new_password;
    @BindString(R.string.update_success)
    String update_success;

    /**
     * 修改密码相关
     */
    private UpdatePasswordPresenter mUpdatePresenter;
    /**
     * 获取列表数据
     */
    private AccountManagerPresenter mPresenter;
    /**
     * Taken from the CAN_OPEN_LOCK_ROOM extra; its contract id is needed both for the account
     * lookup and for every update request.
     */
    private RoomListBean openRoom;
    /**
     * 0 means no authorization id is known yet, and updatePassword refuses to send anything while
     * it stays 0.
     */
    private int authId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(update_passwor);
        mToolbarView.setRightText(save);
        mToolbarView.setOnRightClickListener(this);

        // Both presenters receive this activity, which implements both of their view interfaces.
        mPresenter = new AccountManagerPresenter(this);
        mUpdatePresenter = new UpdatePasswordPresenter(this);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            openRoom = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
            // The old password is only displayed when the extra is present and is later sent back
            // unchanged with the update.
            PasswordStatusBean oldBean = (PasswordStatusBean) intent.getSerializableExtra("OLD_PASSWORD_KEY");
            if (oldBean != null) {
                tv_old_password.setText(oldBean.getPassword());
            }
            // Defaults to 0 when the extra is missing, which triggers the account lookup below.
            authId = intent.getIntExtra("AUTH_ID", 0);
        }

        // The account list is requested only when no id was passed in; without a room a toast is
        // shown and authId stays 0.
        if (authId == 0) {
            if (openRoom != null) {
                showCustomDilog(request_data);
                mPresenter.getAccountManagerList(openRoom.getContractId());
            } else {
                ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
            }
        }
    }

    @Override
    public void onRightClick() {
        updatePassword();
    }

    /**
     * 更新密码
     */
    private void updatePassword() {
        String oldPassword = tv_old_password.getText().toString();
        String newPassword = et_new_password.getText().toString();
        // Blocks saving until an id is known, for example while the account list request is still
        // pending or after it failed.
        if (authId == 0) {
            ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
            return;
        }

        // An empty new password means deleting the old one, so the request is sent only after the
        // dialog is confirmed, with an empty new password. With no room nothing happens and no
        // message is shown.
        if (TextUtils.isEmpty(newPassword)) {
            if (openRoom != null) {
                CommonDialog dialog = new CommonDialog(mActivity);
                dialog.showDialog();
                dialog.setTitleText(delete_old_password);
                dialog.setOnCommitListener(new CommonDialog.OnCommitListener() {
                    @Override
                    public void onClickListener() {
                        showCustomDilog(on_update_password);
                        // authId was checked to be non-zero before this dialog was shown.
                        mUpdatePresenter.updatePassword(String.valueOf(authId), String.valueOf(openRoom.getContractId()), newPassword, oldPassword);
                    }
                });
            }
        } else if (newPassword.length() < 6 || newPassword.length() > 8) {
            // For example a 5-character input such as 12345 or a 9-character one is rejected,
            // while 7 characters pass.
            ToastUtil.showToastCenter(mActivity, please_input_six_and_eight_length);
        } else {
            //开锁个人密码修改
            if (openRoom != null) {
                showCustomDilog(on_update_password);
                // The arguments are the authorization id, the room's contract id, the new password
                // and the old password, in that order.
                mUpdatePresenter.updatePassword(String.valueOf(authId), String.valueOf(openRoom.getContractId()), newPassword, oldPassword);
            }
        }
    }

    /**
     * <p>修改密码成功</p>
     *
     * @param result
     */
    @Override
    public void updatePasswordSuccess(String result) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, update_success);
        // The screen closes only after a successful update.
        finish();
    }

    @Override
    public void updatePasswordFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, message);
    }

    /**
     * <p>获取授权人列表的数据</p>
     *
     * @param listBean
     */
    @Override
    public void getAccountManagerSuccess(List<AccountManagerBean> listBean) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        if (listBean != null && !listBean.isEmpty()) {
            // Only the first entry's id is used; a null or empty list leaves authId at 0, so
            // saving stays blocked.
            authId = listBean.get(0).getAuthId();
        }
    }

    @Override
    public void getAccountManagerFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        // On failure the message is shown and authId stays 0.
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, message);
    }

    /**
     * AccountManagerView requires these delete callbacks, and this screen takes no action on them.
     */
    @Override
    public void deleteAccountSuccess(String result) {

    }

    @Override
    public void deleteAccountFailed(int code, String message) {

    }
}

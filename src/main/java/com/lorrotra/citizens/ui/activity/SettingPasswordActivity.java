/*
 * Screen for setting a password tied to the room contract passed in the intent. An auth id comes
 * from the intent or, when that is 0, from the first entry of the account list that
 * AccountManagerPresenter fetches for the contract. The toolbar's save action checks the typed
 * password and sends it, with the auth id and contract id, through UpdatePasswordPresenter. Each
 * presenter answers through the view callbacks, which close the loading dialog and show a toast.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.password.AccountManagerBean;
import com.lorrotra.citizens.presenter.AccountManagerPresenter;
import com.lorrotra.citizens.presenter.UpdatePasswordPresenter;
import com.lorrotra.citizens.ui.view.AccountManagerView;
import com.lorrotra.citizens.ui.view.UpdatePasswordView;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.ToolbarView;

import java.util.List;

public class SettingPasswordActivity extends BaseActivity implements
        ToolbarView.OnRightClickListener, UpdatePasswordView, AccountManagerView{

    @BindView(R.id.et_password)
    EditText et_password;
    @BindString(R.string.setting_password)
    String setting_password;
    @BindString(R.string.save)
    String save;
    @BindString(R.string.request_data)
    String request_data;
    @BindString(R.string.please_input_password)
    String please_input_password;
    @BindString(R.string.please_input_six_and_eight_length)
    String please_input_six_and_eight_length;
    @BindString(R.string.on_save)
    String on_save;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.password_has_effect)
    String password_has_effect;

    private AccountManagerPresenter mPresenter;
    private RoomListBean openRoom;
    private UpdatePasswordPresenter mUpdatePresenter;
    /**
     * 0 means no id is known yet; it is set from the AUTH_ID extra or from the account list.
     */
    private int authId;
    /**
     * Becomes non-null once the account-list request fails, and from then on blocks every save
     * with this message.
     */
    private String accountListError;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initView() {

        mToolbarView.setTitleText(setting_password);
        mToolbarView.setRightText(save);
        mToolbarView.setOnRightClickListener(this);
        mUpdatePresenter = new UpdatePasswordPresenter(this);
        mPresenter = new AccountManagerPresenter(this);

    }

    @Override
    protected void loadData() {

        Intent intent = getIntent();
        if (intent != null){
            // An absent extra leaves openRoom null.
            openRoom = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
            authId = intent.getIntExtra("AUTH_ID", 0);
        }
        // A nonzero AUTH_ID skips the lookup; with 0 and no room there is nothing to look up, so
        // only a toast is shown.
        if (authId == 0){
            if (openRoom != null){
                showCustomDilog(request_data);
                mPresenter.getAccountManagerList(openRoom.getContractId());
            }else {
                ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
            }
        }

    }

    @Override
    public void onRightClick() {
        updatePassword();
    }

    private void updatePassword() {

        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(password)){
            ToastUtil.showToastCenter(mActivity, please_input_password);
            return;
        }
        // Both bounds are inclusive: "123456" and "12345678" pass, while "12345" and "123456789"
        // are rejected.
        if (password.length() < 6 || password.length() > 8){
            ToastUtil.showToastCenter(mActivity, please_input_six_and_eight_length);
            return;
        }
        // Saving needs a looked-up auth id, so nothing is sent after the account list failed.
        if (accountListError != null){
            ToastUtil.showToastCenter(mActivity, accountListError);
            return;
        }
        // Without a room nothing is sent and no message appears; if the lookup returned an empty
        // list, authId is still 0 and "0" is sent.
        if (openRoom != null){
            showCustomDilog(on_save);
            // Both ids travel as strings, and the last argument is an empty string.
            mUpdatePresenter.updatePassword(String.valueOf(authId), String.valueOf(openRoom.getContractId()), password, "");
        }
    }

    @Override
    public void updatePasswordSuccess(String data) {
        if(isFinishing()) return;
        dismissLoading();
        finish();
        ToastUtil.showToastCenter(mActivity, password_has_effect);
    }

    @Override
    public void updatePasswordFailed(int code, String result) {
        if(isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, result);
    }

    @Override
    public void getAccountManagerSuccess(List<AccountManagerBean> list) {
        if(isFinishing()) return;
        dismissLoading();
        // Only the first entry's auth id is used; a null or empty list leaves authId unchanged.
        if (list != null && !list.isEmpty()){
            authId = list.get(0).getAuthId();
        }
    }

    @Override
    public void getAccountManagerFailed(int code, String result) {
        if(isFinishing()) return;
        dismissLoading();
        // Stored so that later save attempts stop early with the same message.
        accountListError = result;
        ToastUtil.showToastCenter(mActivity, result);
    }

    /**
     * AccountManagerView requires these two callbacks, but this screen requests no deletion, so
     * both bodies are empty.
     */
    @Override
    public void deleteAccountSuccess(String data) {

    }

    @Override
    public void deleteAccountFailed(int code, String result) {

    }
}

/*
 * Shows the door-lock password and ID-card status for a room passed in through the intent, and
 * opens the screen to set or change the password. Each onResume starts a two-step request chain.
 * The account list for the room's contract id arrives in getAccountManagerSuccess, and its first
 * entry's auth id drives the lock-status request. getLockAccountManageSuccess then stores that
 * status in resultData and updates both status rows. onClick reads resultData to pick the next
 * screen, so its choice depends on whether that chain has finished.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.password.AccountManagerBean;
import com.lorrotra.citizens.model.password.PasswordStatusBean;
import com.lorrotra.citizens.presenter.AccountManagerPresenter;
import com.lorrotra.citizens.presenter.PasswordStatusPresenter;
import com.lorrotra.citizens.ui.view.AccountManagerView;
import com.lorrotra.citizens.ui.view.PasswordStatusView;
import com.lorrotra.citizens.utils.ToastUtil;

import java.util.List;

/**
 * Implements both view interfaces so the two presenters can deliver the account-list and
 * lock-status results to this activity.
 */
public class ChildAccountActivity extends BaseActivity implements
        PasswordStatusView, AccountManagerView{

    @BindString(R.string.request_data)
    String request_data;

    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;

    @BindString(R.string.has_opened)
    String has_opened;

    @BindString(R.string.did_open)
    String did_open;

    @BindView(R.id.rl_setting_id_card)
    RelativeLayout rl_setting_id_card;

    @BindView(R.id.rl_setting_password)
    RelativeLayout rl_setting_password;

    @BindView(R.id.tv_id_card_status)
    TextView tv_id_card_status;

    @BindView(R.id.tv_password_tips)
    TextView tv_password_tips;

    @BindView(R.id.tv_id_card_tips)
    TextView tv_id_card_tips;

    @BindView(R.id.tv_password_status)
    TextView tv_password_status;

    private PasswordStatusPresenter mPresenter;

    private AccountManagerPresenter managerPresenter;

    @BindString(R.string.smart_door_lock)
    String smart_door_lock;

    @BindString(R.string.setting_password)
    String setting_password;
    @BindString(R.string.update_passwor)
    String update_passwor;

    @BindString(R.string.contract_id_card_open_door)
    String contract_id_card_open_door;

    @BindString(R.string.open_door_lock_by_id_card)
    String open_door_lock_by_id_card;

    @BindString(R.string.has_setting)
    String has_setting;

    @BindString(R.string.did_setting)
    String did_setting;


    /**
     * Last lock status received; it stays null until the second request succeeds, and onClick
     * treats null as password status 0.
     */
    private PasswordStatusBean resultData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_child_account;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(smart_door_lock);
        mToolbarView.setHiddenRightView();
        // Both presenters receive this activity, whose callback methods below handle their
        // results.
        mPresenter = new PasswordStatusPresenter(this);
        managerPresenter = new AccountManagerPresenter(this);
        Intent intent = getIntent();
        if(intent != null) {
            // The room is read only here; if it is missing, onResume shows a toast and makes no
            // request.
            openRoom = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running in onResume rather than loadData repeats the query each time the screen returns
        // to the front, so a status changed on the password screens shows on return.
        if(openRoom != null) {
            // A loading dialog is shown before each request, and every callback that gets past its
            // isFinishing check dismisses it.
            showCustomDilog(request_data);
            managerPresenter.getAccountManagerList(openRoom.getContractId());
        }else{
            ToastUtil.showToastCenter(mActivity,no_check_in_information_is_added);
        }
    }

    private RoomListBean openRoom;

    @OnClick({R.id.rl_setting_password, R.id.rl_setting_id_card})
    public void onClick(View view){
        // Defaults to 0 so a click before any status has loaded opens the set-password screen.
        // Example: resultData null gives 0 and SettingPasswordActivity opens, while a loaded
        // status of 1 opens UpdatePasswordActivity.
        int passwordStatus = 0;
        if(resultData != null){
            passwordStatus = resultData.getPasswordStatus();
        }
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.rl_setting_password:
                if(1 == passwordStatus) {
                    tv_password_tips.setText(update_passwor);
                    intent.setClass(mActivity,UpdatePasswordActivity.class);
                    intent.putExtra("CAN_OPEN_LOCK_ROOM", openRoom);
                    // resultData cannot be null here, because passwordStatus can only be 1 after
                    // it was read from resultData.
                    intent.putExtra("OLD_PASSWORD_KEY", resultData);
                    startActivity(intent);
                }else {
                    tv_password_tips.setText(setting_password);
                    intent.setClass(mActivity,SettingPasswordActivity.class);
                    intent.putExtra("CAN_OPEN_LOCK_ROOM", openRoom);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void getLockAccountManageSuccess(PasswordStatusBean result) {
        // Responses can arrive after the activity has started closing; returning early skips
        // dismissing the dialog and writing to its views.
        if(isFinishing()){
            return;
        }
        dismissLoading();
        if(result != null){
            resultData = result;
            // Card status 0 shows the did_open text in red; any other value shows has_opened in
            // the shallow_black color.
            if(result.getCardStatus() == 0){
                tv_id_card_tips.setText(contract_id_card_open_door);
                tv_id_card_status.setText(did_open);
                tv_id_card_status.setTextColor(mActivity.getResources().getColor(R.color.red));
            }else{
                tv_id_card_tips.setText(open_door_lock_by_id_card);
                tv_id_card_status.setText(has_opened);
                tv_id_card_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
            }
            // Only a password status of exactly 1 counts as set; 0 or any other value shows the
            // set-password tip and the did_setting text in red.
            if(1 == result.getPasswordStatus()){
                tv_password_tips.setText(update_passwor);
                tv_password_status.setText(has_setting);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
            }else{
                tv_password_tips.setText(setting_password);
                tv_password_status.setText(did_setting);
                tv_password_status.setTextColor(mActivity.getResources().getColor(R.color.red));
            }
        }
    }

    @Override
    public void getLockAccountManageFailed(int code, String msg) {
        if(isFinishing()){
            return;
        }
        dismissLoading();
        // The server message is shown as given, and resultData keeps its previous value, so
        // onClick still uses the last status received.
        ToastUtil.showToastCenter(mActivity,msg);
    }

    @Override
    public void deleteAccountSuccess(String msg) {

    }

    @Override
    public void deleteAccountFailed(int code, String msg) {

    }

    @Override
    public void getAccountManagerSuccess(

            List<AccountManagerBean> result) {
        if(isFinishing()){
            return;
        }
        dismissLoading();
        // The dialog from onResume was dismissed above, and a new one is shown for the second
        // request. With a null or empty list no lock status is requested, and the rows keep their
        // layout text.
        if(result != null && !result.isEmpty()){
            showCustomDilog(request_data);
            // Only the first account's auth id is used, converted to a string and passed with an
            // empty second argument.
            mPresenter.getLockAccountManage(String.valueOf(result.get(0).getAuthId()),"");
        }
    }

    @Override
    public void getAccountManagerFailed(int code, String msg) {
        if(isFinishing()){
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity,msg);
    }
}

/*
 * Screen that grants long-term authorization to a phone number for one room. initView sets up the
 * toolbar, creates the presenter and reads the room from the intent. Tapping the authorization
 * button validates the phone and note, shows a loading dialog and asks the presenter to add the
 * authorization. The presenter answers through addLongAuthSuccess or addLongAuthFailed; both
 * dismiss the dialog and show a toast, and success also closes the screen.
 * LongAuthActivity_ViewBinding assigns the annotated view and string fields.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.people.LivePeopleDetailBean;
import com.lorrotra.citizens.presenter.LongAuthPresenter;
import com.lorrotra.citizens.ui.view.LongAuthView;
import com.lorrotra.citizens.utils.RegexUtils;
import com.lorrotra.citizens.utils.ToastUtil;

public class LongAuthActivity extends BaseActivity implements LongAuthView {

    private LongAuthPresenter mPresenter;
    /**
     * Null when the activity was started without the "CAN_OPEN_LOCK_ROOM" extra; onClick then
     * reports that no check-in information was added.
     */
    private RoomListBean roomListBean;

    @BindView(R.id.btn_authorization)
    Button btn_authorization;
    @BindView(R.id.et_user_phone)
    EditText et_user_phone;
    @BindView(R.id.et_note)
    EditText et_note;

    @BindString(R.string.please_input_user_phone)
    String please_input_user_phone;
    @BindString(R.string.please_note_user_nickname)
    String please_note_user_nickname;
    @BindString(R.string.please_input_correct_phone_number)
    String please_input_correct_phone_number;
    @BindString(R.string.on_add_auth)
    String on_add_auth;
    @BindString(R.string.auth_success)
    String auth_success;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.long_authorization)
    String long_authorization;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_long_auth;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(long_authorization);
        mToolbarView.setHiddenRightView();
        mPresenter = new LongAuthPresenter(this);

        Intent intent = getIntent();
        if (intent!=null){
            // The cast throws ClassCastException if the extra holds a different Serializable type;
            // a missing extra yields null.
            roomListBean = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn_authorization})
    public void onClick(View v) {
        boolean flag = checkWords();
        if (flag){
            // The dialog is shown before the room null check, so the else branch has to dismiss it
            // itself.
            showCustomDilog(on_add_auth);
            String phone = et_user_phone.getText().toString().trim();
            // Unlike the phone, the note is sent untrimmed, with any surrounding spaces as typed.
            String note = et_note.getText().toString();
            if (roomListBean!=null){
                // The contract id becomes a string by concatenation with "", for example 42
                // becomes "42".
                mPresenter.addLongAuth(roomListBean.getContractId()+"",note,phone);
            }else {
                dismissLoading();
                ToastUtil.showToastCenter(mActivity,no_check_in_information_is_added);
            }
        }
    }

    /**
     * Checks run in order: empty phone, empty note, then phone format. The first failure shows its
     * toast and returns false, so phone "123" with note "Tom" fails only the format check. The
     * note is not trimmed, so a note of only spaces passes.
     */
    private boolean checkWords() {
        String phone = et_user_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToastCenter(mActivity,please_input_user_phone);
            return false;
        }

        if (TextUtils.isEmpty(et_note.getText().toString())){
            ToastUtil.showToastCenter(mActivity,please_note_user_nickname);
            return false;
        }

        if (!RegexUtils.checkMobile(phone)){
            ToastUtil.showToastCenter(mActivity,please_input_correct_phone_number);
            return false;
        }
        return true;
    }

    @Override
    public void addLongAuthSuccess(String msg) {
        // The result can arrive after the screen has started finishing; UI work is skipped then,
        // and the dialog is not dismissed.
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity,auth_success);
        finish();
    }

    @Override
    public void addLongAuthFailed(int error, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        // Shows the presenter's message rather than a fixed string and leaves the screen open so
        // the user can retry.
        ToastUtil.showToastCenter(mActivity,msg);
    }

    /**
     * Required by LongAuthView; this screen never requests person details, so both handlers are
     * empty.
     */
    @Override
    public void getLivePeopleDetailFailed(int error, String msg) {

    }

    @Override
    public void getLivePeopleDetailSuccess(LivePeopleDetailBean livePeopleDetailBean) {

    }
}

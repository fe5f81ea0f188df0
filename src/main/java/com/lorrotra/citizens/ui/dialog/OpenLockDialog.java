/*
 * Shows a centered form dialog with a name field, a second field that takes either a 6 to 8
 * character value or a mobile number, and cancel and confirm buttons. ButterKnife.bind in onCreate
 * fills the view fields, so callers must show the dialog before using the setters for titles,
 * labels and hints. Callers must also call setInputWordType to pick mode 1 or 2. The confirm
 * button validates the fields for the chosen mode and shows a centered toast on the first failure.
 * Only when every check passes does it hand the trimmed values to the OnCommitListener, which
 * decides whether to close the dialog.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.DeviceUtils;
import com.lorrotra.citizens.utils.RegexUtils;
import com.lorrotra.citizens.utils.ToastUtil;

/**
 * 开锁弹框
 */
public class OpenLockDialog extends Dialog {

    @BindView(R.id.btn_cancle)
    TextView tvCancle;

    @BindView(R.id.btn_authorization)
    TextView tvAuthorization;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;

    @BindView(R.id.et_nickname)
    EditText etNickName;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_account)
    TextView tvAccount;

    private OnCommitListener mListener;

    /**
     * The validation mode stored by setInputWordType: 1 checks a value of 6 to 8 characters, and 2
     * checks a mobile number. With 0, the default, or any other value, the confirm button does
     * nothing.
     */
    private int type;

    /**
     * These toast texts are filled from string resources when the dialog is bound, one for each
     * validation failure.
     */
    @BindString(R.string.please_input_nickname)
    String please_input_nickname;
    @BindString(R.string.please_input_password)
    String please_input_password;
    @BindString(R.string.please_input_six_and_eight_length)
    String please_input_six_and_eight_length;
    @BindString(R.string.please_input_phone_number)
    String please_input_phone_number;
    @BindString(R.string.please_input_correct_phone_number)
    String please_input_correct_phone_number;

    public OpenLockDialog(@NonNull Context context){
        this(context, 0);
    }

    public OpenLockDialog(@NonNull Context context,int themeResId){
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_open_lock_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_authorization})
    public void onClick(View view) {
        // The keyboard is hidden for either button before any other step runs.
        DeviceUtils.hideKeyBoard(view);
        // The name is trimmed once here, so "  abc  " becomes "abc" and a name made only of spaces
        // counts as empty.
        String trim = etNickName.getText().toString().trim();
        switch (view.getId()){
            case R.id.btn_cancle:{
                cancleDialog();
            }
            break;
            case R.id.btn_authorization:{
                // Without a listener, confirm neither validates nor closes the dialog.
                if (null != mListener){
                    switch (type) {
                        case 1:
                            if (TextUtils.isEmpty(trim)) {
                                ToastUtil.showToastCenter(getContext(), please_input_nickname);
                            } else {
                                // In mode 1 the length is counted on the text as typed, before
                                // trimming. For example, "1234567" (7 characters) passes, while
                                // "12345" and "123456789" fail the length check.
                                String phoneNumber = etPhoneNumber.getText().toString();
                                if (TextUtils.isEmpty(phoneNumber)) {
                                    ToastUtil.showToastCenter(getContext(), please_input_password);
                                } else {
                                    if (phoneNumber.length() < 6 || phoneNumber.length() > 8) {
                                        ToastUtil.showToastCenter(getContext(), please_input_six_and_eight_length);
                                    } else {
                                        // This is the only path to the listener in mode 1, and the
                                        // dialog stays open unless the listener closes it.
                                        mListener.onClickListener(etNickName.getText().toString().trim(), etPhoneNumber.getText().toString().trim());
                                    }
                                }
                            }
                            break;
                        case 2:
                            if (TextUtils.isEmpty(trim)) {
                                ToastUtil.showToastCenter(getContext(), please_input_nickname);
                            } else {
                                // checkPhoneNumber shows its own toast on failure, so this branch
                                // adds none.
                                if (checkPhoneNumber()) {
                                    mListener.onClickListener(etNickName.getText().toString().trim(), etPhoneNumber.getText().toString().trim());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    public void setTitle(String title){
        // Null or empty input leaves the layout's text in place. Like every setter here, this
        // needs onCreate to have run.
        if (TextUtils.isEmpty(title)){
            return;
        }

        tvTitle.setText(title);
    }

    public void setEnabled(String title,boolean enable){
        // Only the exact title "重置密码" changes anything. With it, the name label, hint and text
        // turn R.color.shallow_black, and the name field is enabled or disabled according to
        // enable. Any other title leaves the views untouched.
        if ("重置密码".equals(title)){
            tvNickname.setTextColor(getContext().getResources().getColor(R.color.shallow_black));
            etNickName.setHintTextColor(getContext().getResources().getColor(R.color.shallow_black));
            etNickName.setTextColor(getContext().getResources().getColor(R.color.shallow_black));
            etNickName.setEnabled(enable);
        }
    }

    public void setSecondTitleVisibility(int status){
        // status goes straight to setVisibility, so it takes View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        tvSecondTitle.setVisibility(status);
    }

    public void setSecondTitle(String title){
        if (TextUtils.isEmpty(title)){
            return;
        }

        tvSecondTitle.setText(title);
    }

    public void setNickName(String nickname){
        if (TextUtils.isEmpty(nickname)){
            return;
        }

        tvNickname.setText(nickname);
    }

    public void setAccount(String account){
        if (TextUtils.isEmpty(account)){
            return;
        }

        tvAccount.setText(account);
    }

    public void setEtHintNickName(String ethint){
        if (TextUtils.isEmpty(ethint)){
            return;
        }

        etNickName.setHint(ethint);
    }

    public void setEtNickName(String value){
        if (TextUtils.isEmpty(value)){
            return;
        }

        etNickName.setText(value);
    }

    public void setEtPhoneNumber(String value){
        if (TextUtils.isEmpty(value)){
            return;
        }

        // This fills the second field's hint, not its text.
        etPhoneNumber.setHint(value);
    }


    public void setCancle(String title){
        if (TextUtils.isEmpty(title)){
            return;
        }

        tvCancle.setText(title);
    }

    public void setAuthorization(String title){
        if (TextUtils.isEmpty(title)){
            return;
        }

        tvAuthorization.setText(title);
    }

    /**
     * 设置输入框的类型
     * @param type
     */
    public void setInputWordType(int type) {
        // The mode is stored before the switch runs. An unknown value such as 3 therefore replaces
        // the old mode and disables confirm, while the input type stays as it was.
        this.type = type;
        switch (type) {
            case 1:
                // Mode 1 asks for a numeric keyboard.
                etPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                // Mode 2 asks for a phone-number keyboard.
                etPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                break;
        }
    }

    public void showDialog(){
        if (!isShowing()){
            show();
        }
    }


    public void cancleDialog(){
        if (isShowing()){
            dismiss();
        }
    }

    /**
     * Each call replaces the previous listener, and null turns confirm into a no-op.
     */
    public void setOnCommitListener(OnCommitListener listener){
        this.mListener = listener;
    }

    public interface OnCommitListener{
        void onClickListener(String name,String phoneNumber);
    }

    private boolean checkPhoneNumber() {
        // Checks the trimmed text. An empty value gives one toast, a value that fails
        // RegexUtils.checkMobile gives another, and the method returns true only when no toast was
        // shown.
        String phoneNumberText = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumberText)) {
            ToastUtil.showToastCenter(getContext(), please_input_phone_number);
            return false;
        } else if (!RegexUtils.checkMobile(phoneNumberText)) {
            ToastUtil.showToastCenter(getContext(), please_input_correct_phone_number);
            return false;
        } else {
            return true;
        }
    }
}

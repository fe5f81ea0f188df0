/*
 * Collects an SMS verification code in a centered dialog with a 60-second resend countdown.
 * onCreate binds the views, starts the countdown at once, and keeps btn_next disabled until the
 * code field has text. The inner TimeCount timer rewrites tv_get_phone_code each second and
 * restores it when done. It shares the isRun flag with onClick, which uses it to decide whether a
 * resend tap may restart the timer. Callers read the entered code with getCode after the commit
 * listener fires.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.DeviceUtils;

/**
 * 签约界面验证码
 *
 */
public class SignContractDialog2 extends Dialog {
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.tv_get_phone_code)
    TextView tv_get_phone_code;

    private OnCommitListener mListener;
    private OnGetCodeListener getCodeListener;
    private TimeCount time;
    /**
     * True while a countdown counts as running; the TimeCount constructor sets it and onFinish
     * clears it.
     */
    private boolean isRun = false;

    /**
     * 60 * 1000 = 60000 ms in total with a 1000 ms step, so the timer ticks once a second.
     */
    private long millisInFuture = 60 * 1000;
    private long countDownInterval = 1000;
    // 关闭键盘工具
    private Activity activity;


    public SignContractDialog2(@NonNull Context context) {
        this(context, 0);
    }

    public SignContractDialog2(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_sign_contract_dialog2);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        ButterKnife.bind(this);
        // activity supplies the Resources for colors and strings and is the argument to the
        // keyboard helpers. It is taken from AppManager once, at creation.
        activity = AppManager.getAppManager().currentActivity();
        // The countdown begins as soon as the dialog is created, so the code button starts out
        // locked without any tap.
        time = new TimeCount(millisInFuture, countDownInterval);
        time.start();
        btn_next.setEnabled(false);
        btn_next.setTextColor(activity.getResources().getColor(R.color.shallow_black));
        et_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables btn_next; the code's length or content is not checked
                // here.
                if (TextUtils.isEmpty(s)) {
                    btn_next.setEnabled(false);
                    btn_next.setTextColor(activity.getResources().getColor(R.color.shallow_black));
                } else {
                    btn_next.setEnabled(true);
                    btn_next.setTextColor(activity.getResources().getColor(R.color.blue));
                }

            }
        });

        DeviceUtils.hideKeyBoard2(activity);


    }


    @Override
    protected void onStop() {
        super.onStop();
        // Calling onFinish directly resets the button text and isRun and cancels the timer, so a
        // stopped dialog leaves no countdown ticking.
        if (time != null) {
            time.onFinish();
        }
    }

    @OnClick({R.id.btn_cancle, R.id.btn_next, R.id.tv_get_phone_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Next only notifies the commit listener and does not dismiss; the listener
                // decides what to do with getCode().
                if (mListener == null) {
                    return;
                } else {
                    mListener.onClickListener();

                }
                break;
            case R.id.btn_cancle:
                cancleDialog();

                break;

            case R.id.tv_get_phone_code:
                // A resend restarts the same timer and asks the listener to send a new code. While
                // a countdown ticks, onTick keeps the view unclickable.
                if (!isRun) {
                    time.start();
                    if (getCodeListener != null) {
                        getCodeListener.onGetCodeClick();
                    }
                }

                break;
            default:
                break;


        }

        // Every tap, whatever the button, ends by asking DeviceUtils to hide the keyboard when an
        // activity is known.
        if (activity != null) {
            DeviceUtils.hideKeyboard(activity);
        }

    }


    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public String getCode() {
        return et_phone_code.getText().toString();

    }

    public void cancleDialog() {
        if (isShowing()) {
            dismiss();
        }
    }


    public interface OnCommitListener {
        void onClickListener();
    }

    public void setOnCommitListener(OnCommitListener listener) {
        mListener = listener;

    }

    public interface OnGetCodeListener {
        void onGetCodeClick();
    }

    public void setOnGetCodeListener(OnGetCodeListener listener) {
        getCodeListener = listener;

    }


    // 计时器
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            isRun = true;
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            // If the activity or the bound views are gone, the timer only cancels itself and
            // touches no views.
            if (activity != null && et_phone_code != null) {
                tv_get_phone_code.setText(activity.getResources().getString(R.string.obtain));
                if (!tv_get_phone_code.isClickable()) {
                    tv_get_phone_code.setClickable(true);
                }
                isRun = false;
                cancel();
            } else {
                cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            if (activity != null && et_phone_code != null) {
                if (tv_get_phone_code.isClickable()) {
                    tv_get_phone_code.setClickable(false);
                }
                tv_get_phone_code.setTextColor(activity.getResources().getColor(R.color.authorization));
                // Shows the whole seconds left: 59400 ms displays as "59S", because integer
                // division drops the remainder.
                tv_get_phone_code.setText(millisUntilFinished / 1000 + "S");
            } else {
                cancel();
            }
        }
    }

}

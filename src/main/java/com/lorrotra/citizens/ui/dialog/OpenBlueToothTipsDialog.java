/*
 * Shows a centered, cancelable tip dialog with a "no longer remind" check box and one button.
 * Pressing the button reports the user's choice through one of two optional callbacks, picked by
 * the check box state at that moment, and then dismisses the dialog. Callers register the
 * callbacks with setOnCancleClick and setOnIKnowClick before the tap and open the dialog with
 * showDialog, which runs onCreate and its binding.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class OpenBlueToothTipsDialog extends Dialog {

    /**
     * Called when the button is pressed while the check box is ticked.
     */
    private OnCancleListener listener;
    /**
     * Called when the button is pressed while the check box is clear.
     */
    private OnIKnowListener oListener;

    @BindView(R.id.cb_no_longer_remind)
    CheckBox cb_no_longer_remind;

    public OpenBlueToothTipsDialog(@NonNull Context context){
        this(context, 0);
    }

    public OpenBlueToothTipsDialog(@NonNull Context context,int themeResId){
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_open_blue_tooth_tips_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this);
        cb_no_longer_remind.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
            }
        });
    }

    @OnClick({R.id.tv_i_know})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_i_know) {
            // The check box decides which callback fires: ticked calls only onCancleClick, and
            // clear calls only onIKnowClick. If the listener for the chosen branch is null,
            // nothing is reported, but the dialog still closes.
            if (cb_no_longer_remind.isChecked()){
                if (listener != null){
                    listener.onCancleClick();
                }
            }else{
                if (oListener != null){
                    oListener.onIKnowClick();
                }
            }
            // Dismissal runs after the callback, so the callback still sees the dialog as showing.
            cancleDialog();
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
     * Each call replaces the previous listener, and null removes it.
     */
    public void setOnCancleClick(OnCancleListener listener){
        this.listener = listener;
    }

    public void setOnIKnowClick(OnIKnowListener listener){
        this.oListener = listener;
    }

    public interface OnCancleListener{
        void onCancleClick();
    }

    public interface OnIKnowListener{
        void onIKnowClick();
    }
}

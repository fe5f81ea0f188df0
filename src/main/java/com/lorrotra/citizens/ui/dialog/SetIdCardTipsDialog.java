/*
 * Shows a centered, cancelable tip dialog whose one button only dismisses it. onCreate sets the
 * layout and binds the button. Callers use showDialog and cancleDialog, and both check isShowing
 * first.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class SetIdCardTipsDialog extends Dialog {

    public SetIdCardTipsDialog(@NonNull Context context){
        this(context, 0);
    }

    public SetIdCardTipsDialog(@NonNull Context context,int themeResId){
        // R.style.CustomDialogStyle is applied whatever themeResId is passed.
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_set_id_card_tips_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding must follow setContentView so the button can be found in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_i_know})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_i_know) {
            // Closing goes through cancleDialog, so a tap that arrives after dismissal does
            // nothing.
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
}

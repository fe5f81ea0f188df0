/*
 * Shows a centered, cancelable tip dialog whose single button only dismisses it; it has no check
 * box and no callbacks. onCreate sets the layout and binds the button, so callers only need
 * showDialog and, if they want, cancleDialog.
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

public class OpenBlueToothTipsDialog2 extends Dialog {

    public OpenBlueToothTipsDialog2(@NonNull Context context){
        this(context, 0);
    }

    public OpenBlueToothTipsDialog2(@NonNull Context context,int themeResId){
        // R.style.CustomDialogStyle is used whatever themeResId is passed.
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_open_blue_tooth_tips_dialog2);
        // Gravity is applied after the content view is set, so the window is centered on screen.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_i_know})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_i_know) {
            // Closing goes through cancleDialog, which checks isShowing first.
            cancleDialog();
        }
    }

    public void showDialog(){
        // Calling show only when hidden means a repeated call leaves the visible dialog as it is.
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

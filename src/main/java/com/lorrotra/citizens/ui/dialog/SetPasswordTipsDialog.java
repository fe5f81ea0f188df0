/*
 * Shows a centered, cancelable tips dialog whose single tv_i_know button closes it. onCreate
 * inflates the layout and binds the click handler, so the layout must contain tv_i_know.
 * showDialog and cancleDialog wrap show and dismiss so that repeated calls do nothing.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class SetPasswordTipsDialog extends Dialog {

    public SetPasswordTipsDialog(@NonNull Context context) {
        this(context,0);
    }

    public SetPasswordTipsDialog(@NonNull Context context, int themeResId) {
        // Whatever theme is passed, the dialog is built with CustomDialogStyle.
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_set_password_tips_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity= Gravity.CENTER;
        // Binding runs after setContentView so that tv_i_know can be found in the inflated layout
        // and its click routed to onClick.
        ButterKnife.bind(this);


    }


    @OnClick({R.id.tv_i_know})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_i_know:
                cancleDialog();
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
        if (isShowing()){dismiss();}
    }


}

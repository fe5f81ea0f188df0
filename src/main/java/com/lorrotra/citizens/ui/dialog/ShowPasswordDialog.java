/*
 * Displays a password or message in a centered dialog whose footer switches between a single close
 * button and a cancel/go-to-set pair. The views are bound only in onCreate, so callers fill the
 * text and choose the footer through the setters once the dialog has been created. A tap on the
 * set button notifies OnSetPasswordListener, and every handled tap then dismisses the dialog.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class ShowPasswordDialog extends Dialog {
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_to_set)
    LinearLayout ll_to_set;


    private OnSetPasswordListener mListener;

    public ShowPasswordDialog(@NonNull Context context) {
        this(context,0);
    }

    public ShowPasswordDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_show_password_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity= Gravity.CENTER;
        ButterKnife.bind(this);


    }

    public void setPassword(String password){
        // An empty or null password leaves tv_password untouched, keeping whatever visibility the
        // layout gave it.
        if (TextUtils.isEmpty(password)){return;}
        tv_password.setText(password);
        tv_password.setVisibility(View.VISIBLE);
    }

    public void setContent(String content){
        // Empty content is skipped, so the layout's default text stays.
        if (TextUtils.isEmpty(content)){return;}
        tv_content.setText(content);

    }

    /**
     * After either showToSet or showClose, exactly one footer is visible: the set row or the close
     * button.
     */
    public void showToSet(){
        ll_to_set.setVisibility(View.VISIBLE);
        tv_close.setVisibility(View.GONE);
    }

    public void showClose(){
        ll_to_set.setVisibility(View.GONE);
        tv_close.setVisibility(View.VISIBLE);
    }

    public void hideContent(){
        tv_content.setVisibility(View.GONE);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_close, R.id.tv_to_set})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_set:
                 {
                    if (mListener!=null){
                        mListener.onSetPassword();
                    }


                }
            // The tv_to_set case has no break and falls through here, so after the listener runs
            // the dialog is dismissed just as it is for cancel and close.
            default:
                cancleDialog();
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

    public interface OnSetPasswordListener {
        void onSetPassword();
    }

    public void setOnSetPasswordListener(OnSetPasswordListener listener){
        mListener=listener;

    }

}

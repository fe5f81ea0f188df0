/*
 * Presents a centered confirm dialog with an action button and a cancel button, whose title, body
 * and action text can be replaced. The text setters write into views bound in onCreate, so they
 * take effect only once the dialog has been created. The action notifies the commit listener and
 * then dismisses the dialog.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class SignContractDialog3 extends Dialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_to_pay)
    TextView btn_to_pay;

    private OnCommitListener mListener;


    private Context mContext;

    public SignContractDialog3(@NonNull Context context) {
        this(context, 0);
    }

    public SignContractDialog3(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_sign_contract_dialog3);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        ButterKnife.bind(this);

    }


    @OnClick({R.id.btn_cancle, R.id.btn_to_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_pay:
                // Without a commit listener, the action tap does nothing and the dialog stays
                // open.
                if (mListener == null) {
                    return;
                } else {
                    // The listener runs before dismissal, so it can still read the dialog while it
                    // is showing.
                    mListener.onClickListener();
                    cancleDialog();

                }
                break;
            case R.id.btn_cancle:
                cancleDialog();

                break;

            default:
                break;


        }


    }

    public void setTitle(String title) {

        // Each text setter skips null or empty text, keeping the layout's default wording.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        tv_title.setText(title);

    }

    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        tv_content.setText(content);
    }

    public void setCommitText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // This relabels btn_to_pay, the action that triggers the commit listener.
        btn_to_pay.setText(text);

    }


    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }


    /**
     * The isShowing guard makes a call on a hidden dialog do nothing.
     */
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

}

/*
 * Asks the user to accept or decline a contract identified by a numeric id. The caller sets the id
 * and a tip text, then shows the dialog. A tap on either choice passes the stored id to the
 * matching listener and then always dismisses the dialog. The tip label is built by formatting the
 * bound contract_tips resource string with the supplied text; both that string and the views are
 * bound in onCreate.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class ContractDialog extends Dialog {

    @BindString(R.string.contract_tips)
    String contract_tips;
    @BindView(R.id.tv_contract_tips)
    TextView tv_contract_tips;
    @BindView(R.id.tv_contract)
    TextView tv_contract;
    @BindView(R.id.tv_no_contract)
    TextView tv_no_contract;

    private OnCommitListener mListener;
    private OnCancleListener mCancleListener;

    public ContractDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ContractDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_contract_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_no_contract, R.id.tv_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contract:
                // contractId is 0 when setContractId was never called, so the listeners then
                // receive 0.
                if (mListener != null) mListener.onClickListener(contractId);
                break;
            case R.id.tv_no_contract:
                if (mCancleListener != null) mCancleListener.onCancleClickListener(contractId);
                break;
        }
        // Runs after both branches, so the dialog closes whether or not a listener is set.
        cancleDialog();
    }

    public void setContractTips(String contractTips) {
        // The resource string serves as a format pattern, and the given text is its single
        // argument. Empty text leaves the label unchanged. Calling this before onCreate fails,
        // because contract_tips and the label are still null.
        if (!TextUtils.isEmpty(contractTips))
            tv_contract_tips.setText(String.format(contract_tips, contractTips));
    }

    private long contractId;

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public interface OnCommitListener {
        void onClickListener(long contractId);
    }

    public interface OnCancleListener {
        void onCancleClickListener(long contractId);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void cancleDialog() {
        if (isShowing())
            dismiss();
    }

    public void setOnCommitListener(OnCommitListener mListener) {
        this.mListener = mListener;
    }

    public void setOnCancleListener(OnCancleListener mCancleListener) {
        this.mCancleListener = mCancleListener;
    }
}

/*
 * Shows a centered dialog with two agreement checkboxes and a next button that can be used only
 * while both boxes are ticked. Each checkbox's change listener re-checks the other box, then
 * recolors btn_next and enables or disables it. onClick forwards next, cancel and the two
 * agreement links to listeners set beforehand. Next notifies the commit listener and dismisses
 * only when both boxes are ticked and a listener exists.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

/**
 * 签订合同按钮dialog
 *
 */
public class SignContractDialog extends Dialog {
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.cb_contract_service_agreement)
    CheckBox cb_contract_service_agreement;
    @BindView(R.id.cb_electronic_contract)
    CheckBox cb_electronic_contract;
    private OnCommitListener mListener;
    private OnServiceAgreementListener agreementListener;
    private OnElectronicContractListener contractListener;

    /**
     * Context from the constructor, used to resolve the button colors in the checkbox listeners.
     */
    private Context mContext;

    public SignContractDialog(@NonNull Context context) {
        this(context, 0);
    }

    public SignContractDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_sign_contract_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        ButterKnife.bind(this);

        // Until a box changes, btn_next keeps whatever enabled state and color the layout gives
        // it, because the listeners react only to changes.
        cb_contract_service_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: ticking the agreement box while the contract box is unticked gives
                // false, so btn_next turns light gray and is disabled. Ticking the contract box
                // next makes its own listener see both boxes checked and enable the button.
                if (isChecked && cb_electronic_contract.isChecked()) {
                    btn_next.setTextColor(mContext.getResources().getColor(R.color.color_photo));
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    btn_next.setEnabled(false);
                }

            }
        });

        // Mirror of the listener above, so either order of ticking reaches the same state.
        cb_electronic_contract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && cb_contract_service_agreement.isChecked()) {
                    btn_next.setTextColor(mContext.getResources().getColor(R.color.color_photo));
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    btn_next.setEnabled(false);
                }

            }
        });


    }


    @OnClick({R.id.btn_cancle, R.id.btn_next, R.id.tv_electronic_contract_service_agreement, R.id.tv_electronic_contract})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The checkbox test is repeated here instead of relying on btn_next being
                // disabled. With no commit listener the tap is ignored and the dialog stays open.
                if (mListener != null && cb_contract_service_agreement.isChecked() && cb_electronic_contract.isChecked()) {
                    mListener.onClickListener();
                    cancleDialog();


                } else {
                    return;
                }
                break;
            // Cancel dismisses without notifying any listener.
            case R.id.btn_cancle:
                cancleDialog();

                break;
            // The two link taps only notify their listeners and leave the dialog open.
            case R.id.tv_electronic_contract:
                if (agreementListener!=null){
                    agreementListener.onAgreementClick();
                }
                break;

            case R.id.tv_electronic_contract_service_agreement:
                if (contractListener!=null){
                    contractListener.onElectronicClick();
                }

                break;

            default:
                break;


        }


    }


    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }


    public void cancleDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface OnCommitListener {
        void onClickListener();
    }

    /**
     * Listeners are read at click time, so they may be set before or after the dialog is shown.
     * Passing null turns the matching action off.
     */
    public void setOnCommitListener(OnCommitListener listener) {
        mListener = listener;

    }

    public interface OnElectronicContractListener {
        void onElectronicClick();
    }

    public void setOnelectronicContractListener(OnElectronicContractListener listener) {
        contractListener = listener;

    }

    public interface OnServiceAgreementListener {
        void onAgreementClick();
    }

    public void setOnServiceAgreementListener(OnServiceAgreementListener listener) {
        agreementListener = listener;

    }


}

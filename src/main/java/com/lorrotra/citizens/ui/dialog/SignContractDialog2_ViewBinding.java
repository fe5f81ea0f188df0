/*
 * Binds the code field, the resend text and the next button of a SignContractDialog2, and sends
 * clicks on resend, next and cancel to its onClick. Views are looked up by id under the dialog's
 * decor view. If one is absent, the lookup fails with an exception naming the field or method.
 * unbind reverses all of this, and only once.
 */
package com.lorrotra.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class SignContractDialog2_ViewBinding implements Unbinder {
    private SignContractDialog2 target;

    private View tvGetPhoneCode;
    private View btnNext;
    private View btnCancle;

    @UiThread
    public SignContractDialog2_ViewBinding(SignContractDialog2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignContractDialog2_ViewBinding(final SignContractDialog2 target, View source) {
        this.target = target;

        View view;
        target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
        // Views that are both a field and a click target are looked up once and then cast, so the
        // field and the listener share the same view.
        view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tv_get_phone_code' and method 'onClick'");
        target.tv_get_phone_code = Utils.castView(view, R.id.tv_get_phone_code, "field 'tv_get_phone_code'", TextView.class);
        tvGetPhoneCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
        btnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_cancle is only a click target, so no field on the dialog is set for it.
        view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
        btnCancle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignContractDialog2 target = this.target;
        // A repeated unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone_code = null;
        target.tv_get_phone_code = null;
        target.btn_next = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released dialog.
        tvGetPhoneCode.setOnClickListener(null);
        tvGetPhoneCode = null;
        btnNext.setOnClickListener(null);
        btnNext = null;
        btnCancle.setOnClickListener(null);
        btnCancle = null;
    }
}

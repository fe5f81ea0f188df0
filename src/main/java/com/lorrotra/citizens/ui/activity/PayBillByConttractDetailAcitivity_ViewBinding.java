/*
 * Connects PayBillByConttractDetailAcitivity to its layout. It stores three plain views and the
 * contract button in the activity's fields, wires both the contract button and the home button to
 * onClick, and loads eight strings. unbind clears those fields and both listeners, and it throws
 * when called a second time.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class PayBillByConttractDetailAcitivity_ViewBinding implements Unbinder {
    private PayBillByConttractDetailAcitivity target;

    private View viewTvLookContract;
    /**
     * The home button has no field on the activity, so this reference is the only way unbind can
     * remove its listener.
     */
    private View viewTvToHome;

    @UiThread
    public PayBillByConttractDetailAcitivity_ViewBinding(PayBillByConttractDetailAcitivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayBillByConttractDetailAcitivity_ViewBinding(final PayBillByConttractDetailAcitivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, when the layout lacks the id or
        // holds another view type.
        target.llBillStatus = Utils.findRequiredViewAsType(source, R.id.ll_bill_status, "field 'llBillStatus'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_look_contract, "field 'tv_look_contract' and method 'onClick'");
        target.tv_look_contract = Utils.castView(view, R.id.tv_look_contract, "field 'tv_look_contract'", TextView.class);
        viewTvLookContract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Described only by its method because no field receives it; findRequiredView still throws
        // if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tv_to_home, "method 'onClick'");
        viewTvToHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The eight strings come from the source view's context resources, and unbind leaves them
        // in place.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.paying = res.getString(R.string.paying);
        target.pay_success = res.getString(R.string.pay_success);
        target.pay_out_time = res.getString(R.string.pay_out_time);
        target.pay_tuikuan = res.getString(R.string.pay_tuikuan);
        target.pay_tuikuan_success = res.getString(R.string.pay_tuikuan_success);
        target.paying_tuikuan_failed = res.getString(R.string.paying_tuikuan_failed);
        target.bill_month = res.getString(R.string.bill_month);
        target.take_effect_title = res.getString(R.string.take_effect_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayBillByConttractDetailAcitivity target = this.target;
        // A repeated unbind throws before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBillStatus = null;
        target.tvMoney = null;
        target.tvDetail = null;
        target.tv_look_contract = null;
        viewTvLookContract.setOnClickListener(null);
        viewTvLookContract = null;
        viewTvToHome.setOnClickListener(null);
        viewTvToHome = null;
    }
}

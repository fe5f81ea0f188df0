/*
 * Connects PayActivity to its layout. The constructor finds each required view by id, casts it and
 * stores it in the activity's fields, attaches click listeners that forward to
 * PayActivity.onClick, and loads five string resources. unbind reverses the view part by clearing
 * the fields and listeners, and it may run only once.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and this marks the binding as spent.
     */
    private PayActivity target;

    /**
     * These three references let unbind detach the listeners after the activity's own fields have
     * been cleared.
     */
    private View viewIvWeixinPay;
    private View viewIvPayTreasurePay;
    private View viewTvToPay;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view as the search root, so it must run after the layout has
        // been set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, and the quoted text names the field in that error.
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_bill_detail = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail, "field 'tv_bill_detail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_weixin_pay, "field 'iv_weixin_pay' and method 'onClick'");
        target.iv_weixin_pay = Utils.castView(view, R.id.iv_weixin_pay, "field 'iv_weixin_pay'", ImageView.class);
        viewIvWeixinPay = view;
        // DebouncingOnClickListener drops rapid repeat taps, adding to the pay button disabling
        // done in PayActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay_treasure_pay, "field 'iv_pay_treasure_pay' and method 'onClick'");
        target.iv_pay_treasure_pay = Utils.castView(view, R.id.iv_pay_treasure_pay, "field 'iv_pay_treasure_pay'", ImageView.class);
        viewIvPayTreasurePay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tv_to_pay' and method 'onClick'");
        target.tv_to_pay = Utils.castView(view, R.id.tv_to_pay, "field 'tv_to_pay'", TextView.class);
        viewTvToPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The strings come from the source view's context, so they follow its current
        // configuration such as the language.
        target.bill_to_pay = res.getString(R.string.bill_to_pay);
        target.payMsg = res.getString(R.string.pay_msg);
        target.wxErrorMsg = res.getString(R.string.wx_error_msg);
        target.pay_success = res.getString(R.string.pay_success);
        target.pay_failed = res.getString(R.string.pay_failed);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind throws instead of touching the listener views it has already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_money = null;
        target.tv_bill_detail = null;
        target.iv_weixin_pay = null;
        target.iv_pay_treasure_pay = null;
        target.tv_to_pay = null;
        viewIvWeixinPay.setOnClickListener(null);
        viewIvWeixinPay = null;
        viewIvPayTreasurePay.setOnClickListener(null);
        viewIvPayTreasurePay = null;
        viewTvToPay.setOnClickListener(null);
        viewTvToPay = null;
    }
}

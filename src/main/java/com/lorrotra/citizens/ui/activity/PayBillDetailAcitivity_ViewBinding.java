/*
 * Binds a PayBillDetailAcitivity to its layout. The constructor looks up three required views and
 * stores them in the activity's fields. It gives tv_view_bill a debouncing click listener that
 * forwards to the activity's onClick, and copies seven string resources into the activity. unbind
 * may run at most once after construction: it nulls the view fields and detaches the listener, but
 * leaves the string fields set.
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

/**
 * Binds the views, the view-bill button's click and the status strings of PayBillDetailAcitivity;
 * unbind releases the views and the click listener again.
 */
public class PayBillDetailAcitivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private PayBillDetailAcitivity target;

  private View tvViewBillView;

  @UiThread
  public PayBillDetailAcitivity_ViewBinding(PayBillDetailAcitivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBillDetailAcitivity_ViewBinding(final PayBillDetailAcitivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at construction if the id is absent or not of the given class,
    // and the quoted text names the field in the error.
    target.llBillStatus = Utils.findRequiredViewAsType(source, R.id.ll_bill_status, "field 'llBillStatus'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // tv_view_bill has no field in the target; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_view_bill, "method 'onClick'");
    tvViewBillView = view;
    // The debouncing listener drops taps that come in right after an accepted one, so a rapid
    // double tap reaches the activity's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The strings are resolved once, through the source view's context, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.paying = res.getString(R.string.paying);
    target.pay_success = res.getString(R.string.pay_success);
    target.pay_out_time = res.getString(R.string.pay_out_time);
    target.pay_tuikuan = res.getString(R.string.pay_tuikuan);
    target.pay_tuikuan_success = res.getString(R.string.pay_tuikuan_success);
    target.paying_tuikuan_failed = res.getString(R.string.paying_tuikuan_failed);
    target.bill_month = res.getString(R.string.bill_month);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBillDetailAcitivity target = this.target;
    // A second unbind fails here instead of touching the listener of a view that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBillStatus = null;
    target.tvMoney = null;
    target.tvDetail = null;

    // Detaching the listener drops the anonymous class's reference to target, so the view no
    // longer keeps the activity reachable.
    tvViewBillView.setOnClickListener(null);
    tvViewBillView = null;
  }
}

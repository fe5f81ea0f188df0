/*
 * Wires a MyBillDetailActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It attaches debounced click listeners that
 * forward to the activity's onClick, and copies string resources into the activity's string
 * fields. unbind undoes the view part: it nulls the activity's view fields and detaches the three
 * listeners, using the views it saved in its own fields. Binding must happen on the UI thread
 * before the activity reads those fields, and unbind may run only once.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.EmptyView;
import com.lorrotra.citizens.view.FlexibleScrollView;

public class MyBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MyBillDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view, because the activity's
   * btnPayFee field is cleared first.
   */
  private View btnPayFeeView;

  /**
   * This view has a listener but no matching activity field, so this reference is the only way
   * unbind can reach it.
   */
  private View llLookContractView;

  /**
   * Same as above: the view is bound for clicks only and is reached again solely through this
   * reference.
   */
  private View tvChangePriceReasonView;

  @UiThread
  public MyBillDetailActivity_ViewBinding(MyBillDetailActivity target) {
    // Searches the window's decor view, so any id in the activity's content can be found. The
    // content must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillDetailActivity_ViewBinding(final MyBillDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class. The
    // quoted text only appears in that error message.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_bill_take_effect = Utils.findRequiredViewAsType(source, R.id.tv_bill_take_effect, "field 'tv_bill_take_effect'", TextView.class);
    target.rl_pay_method = Utils.findRequiredViewAsType(source, R.id.rl_pay_method, "field 'rl_pay_method'", RelativeLayout.class);
    // Plain lookup with no cast, so any widget type is accepted for this id.
    target.view_bill_take_effect = Utils.findRequiredView(source, R.id.view_bill_take_effect, "field 'view_bill_take_effect'");
    target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    target.tv_bill_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_bill_pay_time, "field 'tv_bill_pay_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.ll_pay_fee = Utils.findRequiredViewAsType(source, R.id.ll_pay_fee, "field 'll_pay_fee'", LinearLayout.class);
    // One lookup serves both the field and the listener, and the description names both so a
    // failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.btn_pay_fee, "field 'btnPayFee' and method 'onClick'");
    target.btnPayFee = Utils.castView(view, R.id.btn_pay_fee, "field 'btnPayFee'", Button.class);
    btnPayFeeView = view;
    // The debouncing listener ignores a further click that arrives before the first has been
    // handed off, so a quick double tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so the activity must switch on the view's id
        // to tell pay, contract and price-reason clicks apart.
        target.onClick(p0);
      }
    });
    target.tv_bill_detail = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail, "field 'tv_bill_detail'", TextView.class);
    target.llAddMore = Utils.findRequiredViewAsType(source, R.id.ll_add_more, "field 'llAddMore'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.rl_bill_pay_time = Utils.findRequiredViewAsType(source, R.id.rl_bill_pay_time, "field 'rl_bill_pay_time'", RelativeLayout.class);
    target.view_pay_method = Utils.findRequiredView(source, R.id.view_pay_method, "field 'view_pay_method'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", FlexibleScrollView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.ll_original_price = Utils.findRequiredViewAsType(source, R.id.ll_original_price, "field 'll_original_price'", LinearLayout.class);
    // ll_look_contract and tv_change_price_reason are bound for clicks only, and the activity
    // holds no field for them.
    view = Utils.findRequiredView(source, R.id.ll_look_contract, "method 'onClick'");
    llLookContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_price_reason, "method 'onClick'");
    tvChangePriceReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Strings are read once, from the source view's context at bind time, so later resource
    // changes do not reach these fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.bill_month);
    target.cold_water_fee = res.getString(R.string.cold_water_fee);
    target.electricity = res.getString(R.string.electricity);
    target.bill_expiration_time = res.getString(R.string.bill_expiration_time);
    target.billing_pay_time = res.getString(R.string.billing_pay_time);
    target.totalMoney = res.getString(R.string.total_money);
    target.endScale = res.getString(R.string.end_scale);
    target.beginScale = res.getString(R.string.begin_scale);
    target.request_data = res.getString(R.string.request_data);
    target.pay_treasure = res.getString(R.string.pay_treasure);
    target.wechat = res.getString(R.string.wechat);
    target.offline_payment = res.getString(R.string.offline_payment);
    target.original_price = res.getString(R.string.original_price);
    target.contact_landlord = res.getString(R.string.contact_landlord);
    target.change_fee_note = res.getString(R.string.change_fee_note);
    target.close = res.getString(R.string.close);
    target.change_price_reason = res.getString(R.string.change_price_reason);
    target.loading = res.getString(R.string.loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are nulled.
    MyBillDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the string fields stay set on the activity.
    target.tv_tips = null;
    target.tvMoney = null;
    target.tv_original_price = null;
    target.tv_address = null;
    target.tv_bill_take_effect = null;
    target.rl_pay_method = null;
    target.view_bill_take_effect = null;
    target.tv_pay_method = null;
    target.tv_bill_pay_time = null;
    target.tv_pay_time = null;
    target.tvTotalMoney = null;
    target.ll_pay_fee = null;
    target.btnPayFee = null;
    target.tv_bill_detail = null;
    target.llAddMore = null;
    target.ivStatus = null;
    target.rl_bill_pay_time = null;
    target.view_pay_method = null;
    target.emptyView = null;
    target.scrollView = null;
    target.iv_msg = null;
    target.ll_original_price = null;

    // Listeners are removed through the saved views, because btnPayFee was nulled above and the
    // other two views never had activity fields.
    btnPayFeeView.setOnClickListener(null);
    btnPayFeeView = null;
    llLookContractView.setOnClickListener(null);
    llLookContractView = null;
    tvChangePriceReasonView.setOnClickListener(null);
    tvChangePriceReasonView = null;
  }
}

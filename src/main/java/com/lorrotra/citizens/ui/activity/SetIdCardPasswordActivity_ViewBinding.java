/*
 * Looks up the activity's required views in the given root and stores them in the activity's
 * fields. Clicks on the tips row and on the start text go through one debouncing listener to
 * target.onClick, which tells them apart by the view it receives. String resources are read once,
 * at bind time, from the root's context. unbind clears the view fields and both listeners, and may
 * run only once per binding.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

/**
 * Binds SetIdCardPasswordActivity's views, its two onClick targets (start button and tips) and
 * its strings.
 */
public class SetIdCardPasswordActivity_ViewBinding implements Unbinder {
  private SetIdCardPasswordActivity target;

  private View tvStartAddView;

  private View rlTipsView;

  @UiThread
  public SetIdCardPasswordActivity_ViewBinding(SetIdCardPasswordActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetIdCardPasswordActivity_ViewBinding(final SetIdCardPasswordActivity target, View source) {
    this.target = target;

    // One listener instance serves both clickable views, and its debouncing base drops clicks that
    // arrive in quick succession.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", LinearLayout.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    target.rl_tips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    // The view is also kept in this binding so that unbind can still detach its listener after the
    // activity's field is set to null.
    rlTipsView = target.rl_tips;
    rlTipsView.setOnClickListener(click);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdCard'", TextView.class);
    target.tvStartAdd = Utils.findRequiredViewAsType(source, R.id.tv_start_add, "field 'tvStartAdd'", TextView.class);
    tvStartAddView = target.tvStartAdd;
    tvStartAddView.setOnClickListener(click);

    // The strings are copied into plain fields, so unbind leaves them in place and clears only the
    // view fields.
    Resources res = source.getContext().getResources();
    target.add_failed = res.getString(R.string.add_failed);
    target.add_success = res.getString(R.string.add_success);
    target.please_put_your_id_card_in_the_induction_area = res.getString(R.string.please_put_your_id_card_in_the_induction_area);
    target.please_turn_on_bluetooth = res.getString(R.string.please_turn_on_bluetooth);
    target.id_card_set = res.getString(R.string.id_card_set);
    target.no_set_password = res.getString(R.string.no_set_password);
    target.has_setting = res.getString(R.string.has_setting);
    target.generated = res.getString(R.string.generated);
    target.delete_success = res.getString(R.string.delete_success);
    target.delete_failed = res.getString(R.string.delete_failed);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetIdCardPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteLayout = null;
    target.addLayout = null;
    target.rl_tips = null;
    target.tvIdCard = null;
    target.tvStartAdd = null;

    // Listeners are removed through the binding's own view references, because the activity's
    // fields were already nulled above.
    tvStartAddView.setOnClickListener(null);
    tvStartAddView = null;
    rlTipsView.setOnClickListener(null);
    rlTipsView = null;
  }
}

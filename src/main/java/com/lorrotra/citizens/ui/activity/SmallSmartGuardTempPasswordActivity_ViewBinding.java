/*
 * Binds the temporary-authorization screen's twelve views and twelve strings to its activity's
 * fields and clears the view bindings in unbind. The generate button and both time rows each get a
 * debounced listener that forwards to the activity's single onClick, which tells them apart by
 * view id. String fields are filled once from the root's resources and are not cleared by unbind.
 * Each binding may be unbound only once.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class SmallSmartGuardTempPasswordActivity_ViewBinding implements Unbinder {
  private SmallSmartGuardTempPasswordActivity target;

  /**
   * These three fields keep the views that carry listeners, so unbind can detach them after the
   * activity's fields are nulled.
   */
  private View view7f090218;

  private View view7f090157;

  private View view7f090162;

  @UiThread
  public SmallSmartGuardTempPasswordActivity_ViewBinding(SmallSmartGuardTempPasswordActivity target) {
    // Binds against the decor view so views anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallSmartGuardTempPasswordActivity_ViewBinding(final SmallSmartGuardTempPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at bind time, with the quoted field in the message.
    target.ll_generate_password = Utils.findRequiredViewAsType(source, R.id.ll_generate_password, "field 'll_generate_password'", LinearLayout.class);
    // For views that also take a click, the view is found once, cast into the field, kept for
    // unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_generate_password, "field 'tv_generate_password' and method 'onClick'");
    target.tv_generate_password = Utils.castView(view, R.id.tv_generate_password, "field 'tv_generate_password'", TextView.class);
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    // Clicks on the whole start row, not just its text, open the start picker.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'll_start_time' and method 'onClick'");
    target.ll_start_time = Utils.castView(view, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    // Same pattern for the end row; each row has its own listener instance, but all call the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'll_end_time' and method 'onClick'");
    target.ll_end_time = Utils.castView(view, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_password_status = Utils.findRequiredViewAsType(source, R.id.tv_password_status, "field 'tv_password_status'", TextView.class);
    target.iv_start_time = Utils.findRequiredViewAsType(source, R.id.iv_start_time, "field 'iv_start_time'", ImageView.class);
    target.iv_end_time = Utils.findRequiredViewAsType(source, R.id.iv_end_time, "field 'iv_end_time'", ImageView.class);

    // Resources come from the root's context, so each string is resolved for that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.user_did_not_fill_in = res.getString(R.string.user_did_not_fill_in);
    target.user_rules = res.getString(R.string.user_rules);
    target.end_time_must_big_than_current_time = res.getString(R.string.end_time_must_big_than_current_time);
    target.end_time_must_big_than_start_time = res.getString(R.string.end_time_must_big_than_start_time);
    target.valid_time_must_small_rule_time2 = res.getString(R.string.valid_time_must_small_rule_time2);
    target.effect = res.getString(R.string.effect);
    target.failure_effect = res.getString(R.string.failure_effect);
    target.loading = res.getString(R.string.loading);
    target.generated = res.getString(R.string.generated);
    target.generated_success = res.getString(R.string.generated_success);
    target.generated_failed = res.getString(R.string.generated_failed);
    target.temp_authorization = res.getString(R.string.temp_authorization);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallSmartGuardTempPasswordActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_generate_password = null;
    target.tv_generate_password = null;
    target.et_user_name = null;
    target.ll_start_time = null;
    target.tv_start_time = null;
    target.ll_end_time = null;
    target.tv_end_time = null;
    target.ll_password = null;
    target.tv_password = null;
    target.tv_password_status = null;
    target.iv_start_time = null;
    target.iv_end_time = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // classes.
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}

/*
 * Binds AddTempPasswordActivity's views, click handlers and string resources. It stores them into
 * the activity's package-visible fields at construction, and clears them again in unbind. The
 * constructor looks up every view once from a source view. Three views (start time, end time,
 * generate password) also get click listeners, and each listener forwards to target.onClick.
 * unbind must run at most once and only after construction: it nulls the view fields, then
 * detaches those three listeners through the references kept for them.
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

public class AddTempPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private AddTempPasswordActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners later; the
   * other views need no such handle.
   */
  private View startTimeView;
  private View endTimeView;
  private View generatePasswordView;

  @UiThread
  public AddTempPasswordActivity_ViewBinding(AddTempPasswordActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTempPasswordActivity_ViewBinding(final AddTempPasswordActivity target, View source) {
    this.target = target;

    // Each required lookup fails right here, at bind time, if the id is absent or the view has the
    // wrong type, rather than failing later as a null field in the activity.
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    View view;
    // The lookup and the cast are done as two steps here because the same view object is needed
    // both for the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'll_start_time' and method 'onClick'");
    target.ll_start_time = Utils.castView(view, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    startTimeView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so onClick is not run
    // several times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target.onClick, so the activity has to tell the
        // start-time, end-time and generate views apart by view id.
        target.onClick(p0);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.iv_start_time = Utils.findRequiredViewAsType(source, R.id.iv_start_time, "field 'iv_start_time'", ImageView.class);
    target.iv_end_time = Utils.findRequiredViewAsType(source, R.id.iv_end_time, "field 'iv_end_time'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'll_end_time' and method 'onClick'");
    target.ll_end_time = Utils.castView(view, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.tv_password_status = Utils.findRequiredViewAsType(source, R.id.tv_password_status, "field 'tv_password_status'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_password_second_tips = Utils.findRequiredViewAsType(source, R.id.tv_password_second_tips, "field 'tv_password_second_tips'", TextView.class);
    target.ll_generate_passworde = Utils.findRequiredViewAsType(source, R.id.ll_generate_passworde, "field 'll_generate_passworde'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_generate_passworde, "field 'tv_generate_passworde' and method 'onClick'");
    target.tv_generate_passworde = Utils.castView(view, R.id.tv_generate_passworde, "field 'tv_generate_passworde'", TextView.class);
    generatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are read from the source view's context resources, so they follow that context's
    // current locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.temp_password = res.getString(R.string.temp_password);
    target.user_did_not_fill_in = res.getString(R.string.user_did_not_fill_in);
    target.user_rules = res.getString(R.string.user_rules);
    target.start_time_can_not_small_than_current_time = res.getString(R.string.start_time_can_not_small_than_current_time);
    target.end_time_must_big_than_current_time = res.getString(R.string.end_time_must_big_than_current_time);
    target.end_time_must_big_than_start_time = res.getString(R.string.end_time_must_big_than_start_time);
    target.valid_time_must_small_rule_time = res.getString(R.string.valid_time_must_small_rule_time);
    target.effect = res.getString(R.string.effect);
    target.failure_effect = res.getString(R.string.failure_effect);
    target.loading = res.getString(R.string.loading);
    target.generated = res.getString(R.string.generated);
    target.generated_success = res.getString(R.string.generated_success);
    target.generated_failed = res.getString(R.string.generated_failed);
    target.password_second_tips = res.getString(R.string.password_second_tips);
    target.password_second_tips_two = res.getString(R.string.password_second_tips_two);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTempPasswordActivity target = this.target;
    // Calling unbind twice fails here instead of silently running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the string fields keep their values after unbind.
    target.et_user_name = null;
    target.ll_start_time = null;
    target.tv_start_time = null;
    target.iv_start_time = null;
    target.iv_end_time = null;
    target.ll_end_time = null;
    target.tv_end_time = null;
    target.ll_password = null;
    target.tv_password_status = null;
    target.tv_password = null;
    target.tv_password_second_tips = null;
    target.ll_generate_passworde = null;
    target.tv_generate_passworde = null;

    // The anonymous listeners capture target, so they are detached here before the held view
    // references are dropped.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    generatePasswordView.setOnClickListener(null);
    generatePasswordView = null;
  }
}

/*
 * Binds VisitorsPasswordActivity to its layout. The constructor fills the six view fields and
 * attaches debouncing click listeners on four of them, each forwarding to the activity's onClick.
 * It then loads thirteen string resources into the activity's fields. unbind() nulls the view
 * fields, detaches the four listeners and drops the target, so it can succeed only once per
 * binder.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class VisitorsPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); the null check in unbind() relies on this.
   */
  private VisitorsPasswordActivity target;

  /**
   * These four references exist so unbind() can remove the listeners. They point at the same views
   * as the corresponding activity fields.
   */
  private View viewIvSelecteTime;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewBtnGeneratePassword;

  @UiThread
  public VisitorsPasswordActivity_ViewBinding(VisitorsPasswordActivity target) {
    // The decor view is the lookup root, so setContentView must already have run when this binder
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorsPasswordActivity_ViewBinding(final VisitorsPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once, then cast to the field type. That lets the same View both fill the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_selecte_time, "field 'iv_selecte_time' and method 'onClick'");
    target.iv_selecte_time = Utils.castView(view, R.id.iv_selecte_time, "field 'iv_selecte_time'", ImageView.class);
    viewIvSelecteTime = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not open the
    // picker or submit the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners share one onClick(View), which must switch on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two EditTexts are bound without listeners, since the activity only reads their text when
    // generating.
    target.et_setting_password = Utils.findRequiredViewAsType(source, R.id.et_setting_password, "field 'et_setting_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_generate_password, "field 'btn_generate_password' and method 'onClick'");
    target.btn_generate_password = Utils.castView(view, R.id.btn_generate_password, "field 'btn_generate_password'", Button.class);
    viewBtnGeneratePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    // Strings are read once here from the source view's context. The activity's validation toasts
    // use these cached values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.add_password_success = res.getString(R.string.add_password_success);
    target.please_select_end_time = res.getString(R.string.please_select_end_time);
    target.please_select_start_time = res.getString(R.string.please_select_start_time);
    target.please_input_password = res.getString(R.string.please_input_password);
    target.please_input_six_and_eight_length = res.getString(R.string.please_input_six_and_eight_length);
    target.start_time_can_not_big_than_end_time = res.getString(R.string.start_time_can_not_big_than_end_time);
    target.temp_password_tips = res.getString(R.string.temp_password_tips);
    target.is_same_day = res.getString(R.string.is_same_day);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.temp_authorization = res.getString(R.string.temp_authorization);
    target.start_time_can_not_small_than_current_time = res.getString(R.string.start_time_can_not_small_than_current_time);
    target.end_time_can_not_small_than_current_time = res.getString(R.string.end_time_can_not_small_than_current_time);
    target.please_note_user_name = res.getString(R.string.please_note_user_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsPasswordActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind() throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields are not cleared; only view references are released.
    target.iv_selecte_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.et_setting_password = null;
    target.btn_generate_password = null;
    target.et_user_name = null;

    // Clearing the listeners releases the target reference captured by each anonymous listener.
    viewIvSelecteTime.setOnClickListener(null);
    viewIvSelecteTime = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewBtnGeneratePassword.setOnClickListener(null);
    viewBtnGeneratePassword = null;
  }
}

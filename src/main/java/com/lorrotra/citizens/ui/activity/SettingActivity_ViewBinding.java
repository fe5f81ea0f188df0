/*
 * Binds SettingActivity to its layout. It stores the new-version label in the activity and routes
 * clicks on the four settings rows to the activity's single onClick, which tells them apart by
 * view id. It also fills four string fields from resources. The row views are kept so that unbind
 * can remove their click listeners; unbind also clears the label field and throws if called a
 * second time.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The rows are only click targets, not activity fields, so these references exist solely for
   * unbind.
   */
  private View rlAboutUsView;
  private View rlAapVersionInfoView;
  private View rlLoginOutView;
  private View rlOpinionFeedbackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_new_version = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
    // Throws if the row id is missing, so all four rows must exist in the bound layout.
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    rlAboutUsView = view;
    // Debouncing drops rapid repeat taps, so a double tap on the logout row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aap_version_info, "method 'onClick'");
    rlAapVersionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_out, "method 'onClick'");
    rlLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opinion_feedback, "method 'onClick'");
    rlOpinionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings are resolved once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.isLoginOut = res.getString(R.string.is_login_ount);
    target.settting = res.getString(R.string.settting);
    target.title = res.getString(R.string.about_us);
    target.discover_new_versions = res.getString(R.string.discover_new_versions);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_new_version = null;

    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlAapVersionInfoView.setOnClickListener(null);
    rlAapVersionInfoView = null;
    rlLoginOutView.setOnClickListener(null);
    rlLoginOutView = null;
    rlOpinionFeedbackView.setOnClickListener(null);
    rlOpinionFeedbackView = null;
  }
}

/*
 * Connects ManagerPasswordActivity's Butter Knife fields to its layout. The constructor looks up
 * each bound view under a root view, either the activity's decor view or one passed in, and fills
 * the string fields from that root's resources. unbind clears the view references once and throws
 * if called again.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class ManagerPasswordActivity_ViewBinding implements Unbinder {
  private ManagerPasswordActivity target;

  @UiThread
  public ManagerPasswordActivity_ViewBinding(ManagerPasswordActivity target) {
    // Uses the window's decor view as root, so every bound id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerPasswordActivity_ViewBinding(ManagerPasswordActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent or the view has another type; the quoted field
    // name identifies the field in that error.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.rbPassword = Utils.findRequiredViewAsType(source, R.id.rb_password, "field 'rbPassword'", RadioButton.class);
    target.rbApp = Utils.findRequiredViewAsType(source, R.id.rb_app, "field 'rbApp'", RadioButton.class);
    target.rbIdCard = Utils.findRequiredViewAsType(source, R.id.rb_id_card, "field 'rbIdCard'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.linePassword = Utils.findRequiredView(source, R.id.line_password, "field 'linePassword'");
    target.lineAPP = Utils.findRequiredView(source, R.id.line_app, "field 'lineAPP'");
    target.lineIdCard = Utils.findRequiredView(source, R.id.line_id_card, "field 'lineIdCard'");
    // Strings are read once from the root view's context, so they follow that context's
    // configuration at bind time.
    Resources res = source.getContext().getResources();
    target.authorization = res.getString(R.string.authorization);
    target.password_authorization = res.getString(R.string.password_authorization);
    target.nickname = res.getString(R.string.nickname);
    target.please_input_usernick = res.getString(R.string.please_input_usernick);
    target.password = res.getString(R.string.password);
    target.please_input_six_and_eight_length = res.getString(R.string.please_input_six_and_eight_length);
    target.app_open_lock_authorization = res.getString(R.string.app_open_lock_authorization);
    target.please_input_nickname = res.getString(R.string.please_input_nickname);
    target.account = res.getString(R.string.account);
    target.please_input_phone_number = res.getString(R.string.please_input_phone_number);
    target.manager_password = res.getString(R.string.manager_password);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the string fields keep their values.
    target.mRadioGroup = null;
    target.rbPassword = null;
    target.rbApp = null;
    target.rbIdCard = null;
    target.mViewPager = null;
    target.linePassword = null;
    target.lineAPP = null;
    target.lineIdCard = null;
  }
}

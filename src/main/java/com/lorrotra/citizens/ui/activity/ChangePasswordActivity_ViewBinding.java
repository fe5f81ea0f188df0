/*
 * Connects ChangePasswordActivity's annotated fields to its layout's views and loads its eleven
 * string resources. The password field gets one TextWatcher that forwards the before, on and after
 * callbacks to the matching activity methods. The update button and the tips row both send clicks
 * to onClick through debouncing listeners. unbind clears the view fields and removes the watcher
 * and both click listeners; the string fields are left set.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view2131296416;

  /**
   * Kept so that unbind removes the exact watcher instance that was added.
   */
  private TextWatcher textWatcher;

  private View view2131296964;

  private View view2131296694;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves the field and all three text callbacks, and the quoted text names them in
    // the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view2131296416 = view;
    // Each callback forwards its arguments unchanged; the target is captured as a final reference,
    // not read from this.target.
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChangedNumber(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedNumber(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChangedNumber(s);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.tv_update_password, "field 'tv_update_password' and method 'onClick'");
    target.tv_update_password = Utils.castView(view, R.id.tv_update_password, "field 'tv_update_password'", TextView.class);
    view2131296964 = view;
    // Debouncing keeps one quick double tap from sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_password_second_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_password_second_tips2, "field 'tv_password_second_tips2'", TextView.class);
    target.tv_password_four_tips4 = Utils.findRequiredViewAsType(source, R.id.tv_password_four_tips4, "field 'tv_password_four_tips4'", TextView.class);
    // The tips row shares onClick with the update button; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
    target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.generate_password = res.getString(R.string.generate_password);
    // The update_password field is loaded from R.string.update_passwor, the same resource named in
    // its @BindString.
    target.update_password = res.getString(R.string.update_passwor);
    target.get_password = res.getString(R.string.get_password);
    target.password_set = res.getString(R.string.password_set);
    target.generated = res.getString(R.string.generated);
    target.generated_success = res.getString(R.string.generated_success);
    target.generated_failed = res.getString(R.string.generated_failed);
    target.commit_update_ok = res.getString(R.string.commit_update_ok);
    target.password_second_tips2 = res.getString(R.string.password_second_tips2);
    target.password_four_tips4 = res.getString(R.string.password_four_tips4);
    target.password_second_tips2_two = res.getString(R.string.password_second_tips2_two);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws rather than touching an activity whose bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.tv_update_password = null;
    target.tv_password_second_tips2 = null;
    target.tv_password_four_tips4 = null;
    target.rl_tips = null;

    ((TextView) view2131296416).removeTextChangedListener(textWatcher);
    textWatcher = null;
    view2131296416 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
  }
}

/*
 * Binds SmartLockPasswordDetailActivity's views, listeners and string resources from a root view,
 * and undoes the view and listener part in unbind. The constructor looks up each required view and
 * stores it in the activity's field. For each view that gets a listener, it also keeps its own
 * reference so that unbind can detach exactly those listeners. Edits in the password field are
 * forwarded to three activity methods, and clicks on two different views both go to the activity's
 * single onClick. The binding may be used for only one bind and one unbind.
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

public class SmartLockPasswordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private SmartLockPasswordDetailActivity target;

  private View etPasswordView;

  /**
   * The same watcher instance is kept so unbind can remove it from the password field; removal
   * needs the exact object that was added.
   */
  private TextWatcher etPasswordTextWatcher;

  private View tvUpdatePasswordView;

  private View rlTipsView;

  @UiThread
  public SmartLockPasswordDetailActivity_ViewBinding(SmartLockPasswordDetailActivity target) {
    // The window's decor view is the search root, so every id looked up below must be somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLockPasswordDetailActivity_ViewBinding(final SmartLockPasswordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and methods that need this id and is used in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    etPasswordView = view;
    // One watcher forwards all three TextWatcher callbacks, each passing its arguments through
    // unchanged to the matching activity method.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedNumber(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        target.beforeTextChangedNumber(text, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChangedNumber(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_update_password, "field 'tv_update_password' and method 'onClick'");
    target.tv_update_password = Utils.castView(view, R.id.tv_update_password, "field 'tv_update_password'", TextView.class);
    tvUpdatePasswordView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on after
    // handling one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
    target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    rlTipsView = view;
    // Shares onClick with the update-password view; the view passed in is the one clicked, so
    // onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_password_second_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_password_second_tips2, "field 'tv_password_second_tips2'", TextView.class);
    target.tv_password_four_tips4 = Utils.findRequiredViewAsType(source, R.id.tv_password_four_tips4, "field 'tv_password_four_tips4'", TextView.class);

    // The strings are resolved once here, so the activity's string fields hold the values for the
    // configuration that was current at binding time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.generate_password = res.getString(R.string.generate_password);
    // The resource name update_passwor differs from the field name; the field gets whatever that
    // resource holds.
    target.update_password = res.getString(R.string.update_passwor);
    target.get_password = res.getString(R.string.get_password);
    target.password_set = res.getString(R.string.password_set);
    target.generated = res.getString(R.string.generated);
    target.generated_success = res.getString(R.string.generated_success);
    target.generated_failed = res.getString(R.string.generated_failed);
    target.password_second_tips2 = res.getString(R.string.password_second_tips2);
    target.password_four_tips4 = res.getString(R.string.password_four_tips4);
    target.password_second_tips2_two = res.getString(R.string.password_second_tips2_two);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLockPasswordDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.tv_update_password = null;
    target.rl_tips = null;
    target.tv_password_second_tips2 = null;
    target.tv_password_four_tips4 = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    // Clearing the click listeners also releases the anonymous listeners' captured reference to
    // target.
    tvUpdatePasswordView.setOnClickListener(null);
    tvUpdatePasswordView = null;
    rlTipsView.setOnClickListener(null);
    rlTipsView = null;
  }
}

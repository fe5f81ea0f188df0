/*
 * Connects a SetLoginPasswordActivity to its layout. The constructor looks up the phone-number
 * label, the two password fields and the submit button by id and stores them in the activity's
 * fields. It forwards each field's text events and the button's clicks to activity methods, and
 * copies seven string resources into the activity. The views and watcher objects it attaches are
 * kept in its own fields so that unbind can later detach exactly those listeners and clear the
 * activity's view fields. unbind may run only once per binding.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

/**
 * Holds the activity until unbind sets it to null; that null is also what makes a second unbind
 * throw.
 */
public class SetLoginPasswordActivity_ViewBinding implements Unbinder {
  private SetLoginPasswordActivity target;

  /**
   * Each watched view is kept together with its watcher, because removeTextChangedListener needs
   * the very TextWatcher instance that was added.
   */
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View etCommitPasswordView;
  private TextWatcher etCommitPasswordTextWatcher;
  private View btnSetPasswordView;

  @UiThread
  public SetLoginPasswordActivity_ViewBinding(SetLoginPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity has set
    // its content view; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPasswordActivity_ViewBinding(final SetLoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and methods bound to it so the error points at them.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    etPasswordView = view;
    // Each TextWatcher callback is passed unchanged to the matching ...Number method, so the
    // activity gets the password field's events in the platform's before, on, after order.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedNumber(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChangedNumber(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedNumber(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_commit_password, "field 'et_commit_password', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.et_commit_password = Utils.castView(view, R.id.et_commit_password, "field 'et_commit_password'", EditText.class);
    etCommitPasswordView = view;
    // The confirmation field forwards the same way but into the ...Code methods, which keeps the
    // two fields' handlers apart.
    etCommitPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCode(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChangedCode(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedCode(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCommitPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_set_password, "field 'btn_set_password' and method 'onClick'");
    target.btn_set_password = Utils.castView(view, R.id.btn_set_password, "field 'btn_set_password'", TextView.class);
    btnSetPasswordView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings are read once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.set_login_password = res.getString(R.string.set_login_password);
    target.password_rule_has_digital_letter = res.getString(R.string.password_rule_has_digital_letter);
    target.passwords_must_not_contain_punctuation_marks = res.getString(R.string.passwords_must_not_contain_punctuation_marks);
    target.new_password_and_the_confirm_password_should_be_the_same = res.getString(R.string.new_password_and_the_confirm_password_should_be_the_same);
    target.login_password_set_successfully = res.getString(R.string.login_password_set_successfully);
    target.setting = res.getString(R.string.setting);
    target.password_number_must_not_be_more_than_sixteen_bits = res.getString(R.string.password_number_must_not_be_more_than_sixteen_bits);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLoginPasswordActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_number = null;
    target.et_password = null;
    target.et_commit_password = null;
    target.btn_set_password = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    // The listeners are removed while the view references still exist, and only then are the
    // watcher and view references cleared.
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ((TextView) etCommitPasswordView).removeTextChangedListener(etCommitPasswordTextWatcher);
    etCommitPasswordTextWatcher = null;
    etCommitPasswordView = null;
    // Clearing the click listener stops the button from calling onClick on an activity whose view
    // fields are now null.
    btnSetPasswordView.setOnClickListener(null);
    btnSetPasswordView = null;
  }
}

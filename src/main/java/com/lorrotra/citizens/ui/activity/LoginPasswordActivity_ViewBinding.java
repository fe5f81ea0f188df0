/*
 * Connects LoginPasswordActivity to its layout and string resources. The constructor finds each
 * required view under the source root and stores the phone field, password field and login button
 * on the activity. It attaches text watchers that pass every before, on and after text-change
 * event to the activity's Number and Code handlers, and it sends clicks from four views to the
 * activity's single onClick. unbind is meant to be called once; it clears the activity fields,
 * then detaches the watchers and click listeners through view references this class keeps for
 * exactly that purpose.
 */
package com.lorrotra.citizens.ui.activity;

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

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, and a later unbind uses that null
   * to detect a repeated call.
   */
  private LoginPasswordActivity target;

  private View etPhoneNumberView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added, so
   * unbind can detach it.
   */
  private TextWatcher phoneNumberTextWatcher;

  private View etPasswordView;

  private TextWatcher passwordTextWatcher;

  private View btnLoginView;

  private View tvUserAgreementView;

  private View tvPasswordForLoginView;

  private View tvFailedLoginView;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not found under source; the description string names
    // the field and handler methods for that error.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    etPhoneNumberView = view;
    // Each callback only forwards its arguments unchanged, so the activity sees the same start,
    // count and after values the EditText reports.
    phoneNumberTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    etPasswordView = view;
    passwordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap on login does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity has no field for this view, only a click handler, so the reference is kept here
    // just so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_for_login, "method 'onClick'");
    tvPasswordForLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_failed_login, "method 'onClick'");
    tvFailedLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Strings are read once at bind time from the source view's context and copied into plain
    // activity fields.
    Resources res = source.getContext().getResources();
    target.logining = res.getString(R.string.logining);
    target.title = res.getString(R.string.user_agreement_by_login);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target reference is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_number = null;
    target.et_password = null;
    target.btnLogin = null;

    ((TextView) etPhoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    // The watcher was removed on the line above using this same instance, so it can only be
    // dropped after removal.
    phoneNumberTextWatcher = null;
    etPhoneNumberView = null;
    ((TextView) etPasswordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    etPasswordView = null;
    // Clearing each listener releases the anonymous listener, which holds a reference to the
    // activity through the captured target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPasswordForLoginView.setOnClickListener(null);
    tvPasswordForLoginView = null;
    tvFailedLoginView.setOnClickListener(null);
    tvFailedLoginView = null;
  }
}

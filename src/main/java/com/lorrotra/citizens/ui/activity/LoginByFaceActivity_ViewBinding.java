/*
 * Connects LoginByFaceActivity to its layout. The constructor looks up each required view inside
 * the source view and assigns the two view fields. It installs a text watcher and click listeners
 * that forward to the activity's handlers, then fills the six string fields from resources. It
 * keeps a reference to every view it attached a listener to, so unbind can detach those listeners
 * and drop the activity reference. unbind may run only once.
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

public class LoginByFaceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value marks these bindings as already released.
   */
  private LoginByFaceActivity target;

  private View etPhoneNumberView;
  /**
   * Kept so that unbind removes this exact watcher instance from the phone field.
   */
  private TextWatcher etPhoneNumberWatcher;
  private View btnFaceLoginView;
  private View tvUserAgreementView;
  private View tvPasswordForLoginView;
  private View tvFailedLoginView;

  @UiThread
  public LoginByFaceActivity_ViewBinding(LoginByFaceActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByFaceActivity_ViewBinding(final LoginByFaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout. Its description string names the
    // field and methods that needed the view, for use in the error.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    etPhoneNumberView = view;
    // One watcher forwards all three TextWatcher callbacks, so afterTextChangedNumber, and with it
    // the button check, runs after every edit.
    etPhoneNumberWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPhoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.btn_face_login, "field 'btn_face_login' and method 'onClick'");
    target.btn_face_login = Utils.castView(view, R.id.btn_face_login, "field 'btn_face_login'", TextView.class);
    btnFaceLoginView = view;
    // A debouncing listener ignores rapid repeat clicks. All four clickable views end in the
    // activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks get no activity field, only a local reference kept here for
    // unbind.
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
    // Strings come from the source view's context. Each string field is filled once and is not
    // reset in unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.logining = res.getString(R.string.logining);
    target.title = res.getString(R.string.user_agreement_by_login);
    target.auth_failed = res.getString(R.string.auth_failed);
    target.on_auth = res.getString(R.string.on_auth);
    target.real_name_auth = res.getString(R.string.real_name_auth);
    target.auth_face_success = res.getString(R.string.auth_face_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByFaceActivity target = this.target;
    // A second unbind call throws here instead of failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_number = null;
    target.btn_face_login = null;

    ((TextView) etPhoneNumberView).removeTextChangedListener(etPhoneNumberWatcher);
    etPhoneNumberWatcher = null;
    etPhoneNumberView = null;
    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the unbound activity.
    btnFaceLoginView.setOnClickListener(null);
    btnFaceLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPasswordForLoginView.setOnClickListener(null);
    tvPasswordForLoginView = null;
    tvFailedLoginView.setOnClickListener(null);
    tvFailedLoginView = null;
  }
}

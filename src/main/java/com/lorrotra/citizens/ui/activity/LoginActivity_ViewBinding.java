/*
 * Connects LoginActivity's annotated fields and handlers to its views and string resources, and
 * later undoes that connection. The constructor looks up each view under a root view and assigns
 * it to the activity's field. It then attaches a TextWatcher or a click listener that forwards to
 * the activity's methods. It keeps each of those views and watchers in its own fields, because
 * unbind needs the same objects to detach them.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null first, which is how a second call is detected.
   */
  private LoginActivity target;

  /**
   * Each view field here is kept only so that unbind can remove its listener. Each paired
   * TextWatcher field holds the exact instance that was added, since removing a watcher takes that
   * same object.
   */
  private View view2131296418;
  private TextWatcher view2131296418TextWatcher;
  private View view2131296417;
  private TextWatcher view2131296417TextWatcher;
  private View view2131296855;
  private View view2131296467;
  private View view2131296343;
  private View view2131296965;
  private View view2131296904;
  private View view2131296845;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole content of the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    // The watcher forwards all three callbacks. Only afterTextChangedNumber has a body in
    // LoginActivity; the other two are empty.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'phoneNumber', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.phoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'phoneNumber'", EditText.class);
    view2131296418 = view;
    view2131296418TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChangedNumber(p0, p1, p2, p3);
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedNumber(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedNumber(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296418TextWatcher);
    // The code field is wired the same way, and only afterTextChangedCode does any work.
    view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'phoneCode', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.phoneCode = Utils.castView(view, R.id.et_phone_code, "field 'phoneCode'", EditText.class);
    view2131296417 = view;
    view2131296417TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChangedCode(p0, p1, p2, p3);
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCode(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedCode(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296417TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'getPhoneCode' and method 'onViewClicked'");
    target.getPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'getPhoneCode'", TextView.class);
    view2131296855 = view;
    // DebouncingOnClickListener drops clicks that come too soon after another click, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All six click views go to the one onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement' and method 'onViewClicked'");
    target.tv_user_agreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_password_for_login and tv_failed_login have no field in the activity; only their clicks
    // are bound.
    view = Utils.findRequiredView(source, R.id.tv_password_for_login, "method 'onViewClicked'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_failed_login, "method 'onViewClicked'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The activity's string fields are filled once, during binding, from the resources of the root
    // view's context.
    Resources res = source.getContext().getResources();
    target.promptInformation = res.getString(R.string.please_input_phone_number_and_phone_code);
    target.phoneNumberInfo = res.getString(R.string.please_input_phone_number);
    target.please_check_correct_phone_number = res.getString(R.string.please_check_correct_phone_number);
    target.please_input_phone_code_words = res.getString(R.string.please_input_phone_code_words);
    target.please_input_phone_number_and_code = res.getString(R.string.please_input_phone_number_and_code);
    target.after_get = res.getString(R.string.after_get);
    target.getPhoneCodeMsg = res.getString(R.string.get_phone_code);
    target.title = res.getString(R.string.user_agreement_by_login);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields removes the activity's references to the layout's views.
    target.iv_logo = null;
    target.phoneNumber = null;
    target.phoneCode = null;
    target.getPhoneCode = null;
    target.ivClose = null;
    target.btnLogin = null;
    target.tv_user_agreement = null;

    ((TextView) view2131296418).removeTextChangedListener(view2131296418TextWatcher);
    // Each watcher is removed through its stored view before the references are dropped; doing it
    // the other way round would leave the watchers attached and still calling the activity.
    view2131296418TextWatcher = null;
    view2131296418 = null;
    ((TextView) view2131296417).removeTextChangedListener(view2131296417TextWatcher);
    view2131296417TextWatcher = null;
    view2131296417 = null;
    // Clearing the click listeners stops these views from reaching onViewClicked after unbinding.
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
  }
}

/*
 * Connects UpdatePhoneActivity to its layout: finds the two input fields and the two clickable
 * views under a root, stores them in the activity's fields, and forwards every TextWatcher
 * callback and every click to the activity's handler methods. It also fills the activity's string
 * fields from resources. Each watched view, its watcher and each clicked view are kept in fields
 * so unbind can detach exactly those listeners; unbind works once, and a repeat call throws.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

@SuppressWarnings("all")
public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View phoneNumberView;
  private TextWatcher phoneNumberWatcher;
  private View phoneCodeView;
  private TextWatcher phoneCodeWatcher;
  private View getPhoneCodeView;
  private View commitUpdateView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // The decor view is the root, so the activity's layout must already be inflated for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing; castView then
    // requires an EditText.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    phoneNumberView = view;
    // One watcher per field routes all three callbacks, so the activity's empty before and during
    // hooks are still called on every edit.
    phoneNumberWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'et_phone_code', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.et_phone_code = Utils.castView(view, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    phoneCodeView = view;
    // Because the same target methods run on each change, the code field's after-change hook
    // re-evaluates the submit button on every keystroke.
    phoneCodeWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneCodeWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tv_get_phone_code' and method 'onClick'");
    target.tv_get_phone_code = Utils.castView(view, R.id.tv_get_phone_code, "field 'tv_get_phone_code'", TextView.class);
    getPhoneCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_update, "field 'btn_commit_update' and method 'onClick'");
    target.btn_commit_update = Utils.castView(view, R.id.btn_commit_update, "field 'btn_commit_update'", Button.class);
    commitUpdateView = view;
    // Both clickable views share the activity's single onClick, which chooses the action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.update_phone_number = res.getString(R.string.update_phone_number);
    target.please_input_number = res.getString(R.string.please_input_number);
    target.please_check_correct_phone_number = res.getString(R.string.please_check_correct_phone_number);
    target.getPhoneCodeMsg = res.getString(R.string.get_phone_code);
    target.after_get = res.getString(R.string.after_get);
    target.on_save = res.getString(R.string.on_save);
    target.update_phone_success = res.getString(R.string.update_phone_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // Clearing target first makes this one-shot: a second call finds null and throws before
    // touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_number = null;
    target.et_phone_code = null;
    // With tv_get_phone_code null, a running TimeCount cancels itself on its next callback instead
    // of updating the view.
    target.tv_get_phone_code = null;
    target.btn_commit_update = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberWatcher);
    // The saved watcher instance is needed to remove it, so the reference is dropped only after
    // removeTextChangedListener has run.
    phoneNumberWatcher = null;
    phoneNumberView = null;
    ((TextView) phoneCodeView).removeTextChangedListener(phoneCodeWatcher);
    phoneCodeWatcher = null;
    phoneCodeView = null;
    // Clearing the click listeners stops a late click from reaching the activity after its view
    // fields have been nulled.
    getPhoneCodeView.setOnClickListener(null);
    getPhoneCodeView = null;
    commitUpdateView.setOnClickListener(null);
    commitUpdateView = null;
  }
}

/*
 * Connects UpdateLoginPasswordActivity's annotated fields and handler methods to the views of its
 * layout and reads its string resources. The constructor finds each required view, stores it on
 * the activity, and attaches either a TextWatcher that forwards all three text events to the
 * matching activity methods, or a click listener that calls the activity's onClick. Each view is
 * kept together with the listener attached to it, so unbind can detach exactly those instances.
 * unbind clears the activity's view fields and listeners and may be called only once.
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

public class UpdateLoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is what makes a second unbind throw.
   */
  private UpdateLoginPasswordActivity target;

  /**
   * Each stored view is paired with the watcher or click listener attached to it, so that unbind
   * can remove the same object.
   */
  private View view2131296417;

  private TextWatcher view2131296417TextWatcher;

  private View view2131296855;

  private View view2131296413;

  private TextWatcher view2131296413TextWatcher;

  private View view2131296410;

  private TextWatcher view2131296410TextWatcher;

  private View view2131296347;

  @UiThread
  public UpdateLoginPasswordActivity_ViewBinding(UpdateLoginPasswordActivity target) {
    // Uses the window's decor view as the search root, so every view id is looked up across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLoginPasswordActivity_ViewBinding(final UpdateLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw if the id is missing or has the wrong type; the
    // description string names the field and methods for that error message.
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'et_phone_code', method 'beforeTextChangedPhoneCode', method 'onTextChangedPhoneCode', and method 'afterTextChangedPhoneCode'");
    target.et_phone_code = Utils.castView(view, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    view2131296417 = view;
    // The activity's before and on callbacks are empty, so in practice only afterTextChanged has
    // an effect, re-evaluating the submit button state.
    view2131296417TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPhoneCode(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChangedPhoneCode(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedPhoneCode(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296417TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tv_get_phone_code' and method 'onClick'");
    target.tv_get_phone_code = Utils.castView(view, R.id.tv_get_phone_code, "field 'tv_get_phone_code'", TextView.class);
    view2131296855 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, which limits double code requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The link and the submit button both route to the same onClick, which tells them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'et_new_password', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_new_password = Utils.castView(view, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    view2131296413 = view;
    view2131296413TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296413TextWatcher);
    // The confirm-password field is wired the same way as the other two inputs, so edits here also
    // re-check the button.
    view = Utils.findRequiredView(source, R.id.et_commit_password, "field 'et_commit_password', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.et_commit_password = Utils.castView(view, R.id.et_commit_password, "field 'et_commit_password'", EditText.class);
    view2131296410 = view;
    view2131296410TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296410TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_set_password, "field 'btn_set_password' and method 'onClick'");
    target.btn_set_password = Utils.castView(view, R.id.btn_set_password, "field 'btn_set_password'", TextView.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings are read once from the source view's context and copied into plain fields on the
    // activity.
    Resources res = source.getContext().getResources();
    target.update_login_password = res.getString(R.string.update_login_password);
    target.password_number_must_not_be_more_than_sixteen_bits = res.getString(R.string.password_number_must_not_be_more_than_sixteen_bits);
    target.password_rule_has_digital_letter = res.getString(R.string.password_rule_has_digital_letter);
    target.passwords_must_not_contain_punctuation_marks = res.getString(R.string.passwords_must_not_contain_punctuation_marks);
    target.new_password_and_the_confirm_password_should_be_the_same = res.getString(R.string.new_password_and_the_confirm_password_should_be_the_same);
    target.update_login_password_success = res.getString(R.string.update_login_password_success);
    target.setting = res.getString(R.string.setting);
    target.after_get = res.getString(R.string.after_get);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateLoginPasswordActivity target = this.target;
    // A second call fails fast instead of detaching listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before the field and listener cleanup below.
    this.target = null;

    // After these assignments the activity's view fields are null, which is the case the countdown
    // timer's null checks stop on.
    target.tv_phone_number = null;
    target.et_phone_code = null;
    target.tv_get_phone_code = null;
    target.et_new_password = null;
    target.et_commit_password = null;
    target.btn_set_password = null;

    ((TextView) view2131296417).removeTextChangedListener(view2131296417TextWatcher);
    // The watcher is removed from its view before both references are dropped, so later text edits
    // no longer reach the activity.
    view2131296417TextWatcher = null;
    view2131296417 = null;
    // Detaches the click listener so that a click on the link no longer reaches the activity.
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    ((TextView) view2131296413).removeTextChangedListener(view2131296413TextWatcher);
    view2131296413TextWatcher = null;
    view2131296413 = null;
    ((TextView) view2131296410).removeTextChangedListener(view2131296410TextWatcher);
    view2131296410TextWatcher = null;
    view2131296410 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}

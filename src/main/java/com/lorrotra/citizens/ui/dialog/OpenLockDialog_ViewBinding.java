/*
 * Fills every view field of OpenLockDialog and its five toast strings, then routes taps on the
 * cancel and confirm buttons to the dialog's onClick through debouncing listeners. The constructor
 * must run before the dialog reads any of these fields. unbind clears the view fields and both
 * listeners once but leaves the strings set, and a second call throws IllegalStateException.
 */
package com.lorrotra.citizens.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class OpenLockDialog_ViewBinding implements Unbinder {
  private OpenLockDialog target;

  private View view2131296337;

  private View view2131296338;

  @UiThread
  public OpenLockDialog_ViewBinding(OpenLockDialog target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenLockDialog_ViewBinding(final OpenLockDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, and the quoted text
    // names the member being bound.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // One lookup serves both the tvCancle field and the click handler. The view is found once,
    // cast to TextView for the field, and kept in view2131296338 so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.btn_cancle, "field 'tvCancle'", TextView.class);
    view2131296338 = view;
    // Each button gets its own debouncing listener, and both call the same onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button follows the same pattern and is kept in view2131296337.
    view = Utils.findRequiredView(source, R.id.btn_authorization, "field 'tvAuthorization' and method 'onClick'");
    target.tvAuthorization = Utils.castView(view, R.id.btn_authorization, "field 'tvAuthorization'", TextView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // The strings are resolved once, here, from the resources of the source view's context, and
    // later changes do not update them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.please_input_nickname = res.getString(R.string.please_input_nickname);
    target.please_input_password = res.getString(R.string.please_input_password);
    target.please_input_six_and_eight_length = res.getString(R.string.please_input_six_and_eight_length);
    target.please_input_phone_number = res.getString(R.string.please_input_phone_number);
    target.please_input_correct_phone_number = res.getString(R.string.please_input_correct_phone_number);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLockDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views and listeners are released here; the string fields keep their values.
    target.etNickName = null;
    target.etPhoneNumber = null;
    target.tvCancle = null;
    target.tvAuthorization = null;
    target.tvTitle = null;
    target.tvSecondTitle = null;
    target.tvNickname = null;
    target.tvAccount = null;

    // Both buttons lose their listeners so the views no longer hold the dialog.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}

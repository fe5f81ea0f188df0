/*
 * Connects LoginFailedActivity to its layout. The constructor finds five required views in the
 * source view and stores the only annotated field, tv_call_phone. It gives each of the five views
 * a debouncing click listener that calls the activity's onClick. unbind clears that field,
 * detaches every listener and drops each reference, and it can run only once.
 */
package com.lorrotra.citizens.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class LoginFailedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. That null is what the double-unbind
   * check tests.
   */
  private LoginFailedActivity target;

  private View tvCallPhoneView;
  private View ivBackView;
  private View tvVerificationCodeLoginView;
  private View tvPasswordLoginView;
  private View tvBrushFaceLoginView;

  @UiThread
  public LoginFailedActivity_ViewBinding(LoginFailedActivity target) {
    // Looks up ids across the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginFailedActivity_ViewBinding(final LoginFailedActivity target, View source) {
    this.target = target;

    View view;
    // This view is both stored in the activity field and made clickable, so its description names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone' and method 'onClick'");
    target.tv_call_phone = Utils.castView(view, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views exist here only for their click listeners, and their references are
    // kept so unbind can remove them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification_code_login, "method 'onClick'");
    tvVerificationCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onClick'");
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brush_face_login, "method 'onClick'");
    tvBrushFaceLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFailedActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of touching views it has already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_call_phone = null;

    // Listeners are removed before each reference is dropped, so clicks after unbind no longer
    // reach the activity.
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVerificationCodeLoginView.setOnClickListener(null);
    tvVerificationCodeLoginView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    tvBrushFaceLoginView.setOnClickListener(null);
    tvBrushFaceLoginView = null;
  }
}

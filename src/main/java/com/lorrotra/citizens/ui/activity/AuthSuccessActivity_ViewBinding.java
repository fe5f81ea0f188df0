/*
 * Binds AuthSuccessActivity by loading its single string resource. With no views or listeners to
 * hold, unbind has nothing to release.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.lorrotra.citizens.R;

public class AuthSuccessActivity_ViewBinding implements Unbinder {
  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target) {
    // The activity is itself a Context, so it is passed directly as the resource source.
    this(target, target);
  }

  @UiThread
  @Deprecated
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target, View source) {
    // The view-based form only borrows the view's context and delegates to the Context
    // constructor.
    this(target, source.getContext());
  }

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target, Context context) {
    target.real_name_auth = context.getResources().getString(R.string.real_name_auth);
  }

  /**
   * Left empty because the binding keeps no reference to the target or to any view.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}

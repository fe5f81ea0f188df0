/*
 * Fills UnAuthActivity's four string fields from resources; there are no views or listeners to
 * bind, so unbind has nothing to clear. The one-argument constructor uses the activity itself as
 * the Context, and the View variant takes the view's context.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.lorrotra.citizens.R;

public class UnAuthActivity_ViewBinding implements Unbinder {
  @UiThread
  public UnAuthActivity_ViewBinding(UnAuthActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public UnAuthActivity_ViewBinding(UnAuthActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public UnAuthActivity_ViewBinding(UnAuthActivity target, Context context) {
    Resources res = context.getResources();
    target.auth_failed = res.getString(R.string.auth_failed);
    target.on_auth = res.getString(R.string.on_auth);
    target.real_name_auth = res.getString(R.string.real_name_auth);
    target.auth_face_success = res.getString(R.string.auth_face_success);
  }

  /**
   * The string fields hold no listeners or view references, so there is nothing to release.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}

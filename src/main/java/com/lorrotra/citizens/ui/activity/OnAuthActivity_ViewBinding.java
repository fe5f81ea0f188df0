/*
 * Copies the real_name_auth string resource into OnAuthActivity's field. No views are bound, so
 * unbind has nothing to clear. Every constructor ends in the Context one.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.lorrotra.citizens.R;

public class OnAuthActivity_ViewBinding implements Unbinder {
  @UiThread
  public OnAuthActivity_ViewBinding(OnAuthActivity target) {
    // The activity is itself a Context, so it supplies the resources.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnAuthActivity_ViewBinding(OnAuthActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public OnAuthActivity_ViewBinding(OnAuthActivity target, Context context) {
    Resources res = context.getResources();
    target.real_name_auth = res.getString(R.string.real_name_auth);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

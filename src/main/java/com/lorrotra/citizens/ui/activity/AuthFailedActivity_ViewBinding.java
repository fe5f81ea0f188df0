/*
 * Binds AuthFailedActivity. It wires the tv_auth view's click to target.onClick and loads the two
 * strings the toolbar uses. No view is stored into an activity field, so the only view reference
 * held is the one unbind needs in order to detach the listener.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class AuthFailedActivity_ViewBinding implements Unbinder {
  private AuthFailedActivity target;

  /**
   * Kept solely so that unbind can remove the listener from it.
   */
  private View authView;

  @UiThread
  public AuthFailedActivity_ViewBinding(AuthFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthFailedActivity_ViewBinding(final AuthFailedActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up for its click handler only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_auth, "method 'onClick'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.cancel_certification = res.getString(R.string.cancel_certification);
    target.real_name_auth = res.getString(R.string.real_name_auth);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The string fields are left in place; unbind only clears the binding's target and its
    // listener.
    this.target = null;


    authView.setOnClickListener(null);
    authView = null;
  }
}

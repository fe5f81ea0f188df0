/*
 * Connects the tips activity's tv_i_know view to its onClick through a debounced listener and
 * removes that listener again on unbind. No activity fields are assigned because the view is
 * needed only for its click, so unbind only clears the target and the listener.
 */
package com.lorrotra.citizens.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class OpenBlueToothTipsActivity_ViewBinding implements Unbinder {
  private OpenBlueToothTipsActivity target;

  private View iKnowView;

  @UiThread
  public OpenBlueToothTipsActivity_ViewBinding(OpenBlueToothTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenBlueToothTipsActivity_ViewBinding(final OpenBlueToothTipsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names only the method because the activity has no field for this view; a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onClick'");
    iKnowView = view;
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
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    iKnowView.setOnClickListener(null);
    iKnowView = null;
  }
}

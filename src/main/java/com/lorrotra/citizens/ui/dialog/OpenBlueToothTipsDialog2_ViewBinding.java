/*
 * Routes taps on OpenBlueToothTipsDialog2's button to the dialog's onClick through a debouncing
 * listener, which is found in the dialog's view tree when this object is built. No fields are
 * bound. unbind clears that listener once and throws IllegalStateException if it is called again.
 */
package com.lorrotra.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class OpenBlueToothTipsDialog2_ViewBinding implements Unbinder {
  private OpenBlueToothTipsDialog2 target;

  private View view2131296865;

  @UiThread
  public OpenBlueToothTipsDialog2_ViewBinding(OpenBlueToothTipsDialog2 target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenBlueToothTipsDialog2_ViewBinding(final OpenBlueToothTipsDialog2 target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, and the quoted text names the bound method in
    // the error.
    view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onClick'");
    view2131296865 = view;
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
    OpenBlueToothTipsDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Removing the listener drops the view's reference to the dialog through the anonymous class.
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}

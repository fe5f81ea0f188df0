/*
 * Binds FormatCardDialog's cancel button and text label. Cancel taps go through a debouncing
 * listener to the dialog's onClick, and that listener drops a repeat tap that arrives before the
 * first is handled. unbind clears both fields and the listener and throws on a second call.
 */
package com.lorrotra.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class FormatCardDialog_ViewBinding implements Unbinder {
  private FormatCardDialog target;

  private View cancelView;

  @UiThread
  public FormatCardDialog_ViewBinding(FormatCardDialog target) {
    // Lookups search the window's decor view, so setContentView must have run first; a missing id
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormatCardDialog_ViewBinding(final FormatCardDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormatCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_times = null;

    // Removing the listener breaks the view's reference back to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

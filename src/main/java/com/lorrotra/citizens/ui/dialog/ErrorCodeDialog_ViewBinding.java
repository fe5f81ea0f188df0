/*
 * Attaches ErrorCodeDialog's title, message and close views to its fields, and sends taps on the
 * message and the close button to its onClick. Each click goes through a debouncing listener,
 * which drops a repeat tap that arrives before the first has been handled. unbind clears the three
 * fields and both listeners, and it throws if the bindings were already cleared.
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

public class ErrorCodeDialog_ViewBinding implements Unbinder {
  private ErrorCodeDialog target;

  private View contentView;
  private View closeView;

  @UiThread
  public ErrorCodeDialog_ViewBinding(ErrorCodeDialog target) {
    // The decor view holds the layout set in onCreate, so binding must come after setContentView;
    // a missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorCodeDialog_ViewBinding(final ErrorCodeDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content' and method 'onClick'");
    target.tv_content = Utils.castView(view, R.id.tv_content, "field 'tv_content'", TextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    closeView = view;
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
    ErrorCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_close = null;

    // Both listeners are removed so that the views no longer reach the dialog.
    contentView.setOnClickListener(null);
    contentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

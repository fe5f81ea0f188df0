/*
 * Connects a CommonDialog's views to its fields and click handler, and undoes that in unbind. The
 * constructor looks up the title text, the authorization button and the cancel button under the
 * given root view, and stores the first two on the dialog. Clicks on both buttons go through
 * debouncing listeners to the dialog's onClick. unbind clears those fields and listeners, and it
 * can run only once.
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

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View authorizationView;
  private View cancleView;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    // The window's decor view is the root here, so setContentView must already have run; if a
    // required id is missing, the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_authorization, "field 'btn_authorization' and method 'onClick'");
    target.btn_authorization = Utils.castView(view, R.id.btn_authorization, "field 'btn_authorization'", TextView.class);
    authorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, with no field on the dialog; the view is kept so that
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    cancleView = view;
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
    CommonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btn_authorization = null;

    authorizationView.setOnClickListener(null);
    authorizationView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}

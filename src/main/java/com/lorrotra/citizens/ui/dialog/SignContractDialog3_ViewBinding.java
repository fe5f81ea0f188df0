/*
 * Connects a SignContractDialog3 to its layout: the constructor finds the pay button, title and
 * content text views in a root view and stores them in the dialog's fields, and it routes clicks
 * on the pay and cancel buttons to the dialog's onClick. The two clickable views are also kept
 * here so that unbind, which may run only once, can detach their listeners and null every field it
 * set.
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

public class SignContractDialog3_ViewBinding implements Unbinder {
  private SignContractDialog3 target;

  private View view2131296348;

  private View view2131296338;

  @UiThread
  public SignContractDialog3_ViewBinding(SignContractDialog3 target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must be
    // set before this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignContractDialog3_ViewBinding(final SignContractDialog3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btn_to_pay' and method 'onClick'");
    target.btn_to_pay = Utils.castView(view, R.id.btn_to_pay, "field 'btn_to_pay'", TextView.class);
    view2131296348 = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    view2131296338 = view;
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
    SignContractDialog3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_to_pay = null;
    target.tv_title = null;
    target.tv_content = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}

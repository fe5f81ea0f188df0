/*
 * Wires CommonTipDialog's five views to its fields and both buttons to its onClick handler. The
 * constructor looks up each id under the root view. It casts the two buttons and two labels to
 * TextView, while the divider stays a plain View. Each click is wrapped in a debouncing listener,
 * so a repeat tap that arrives before the first is handled is dropped. unbind nulls the fields,
 * detaches both listeners and throws if called again.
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

public class CommonTipDialog_ViewBinding implements Unbinder {
  private CommonTipDialog target;

  private View btnToPayView;
  private View cancleView;

  @UiThread
  public CommonTipDialog_ViewBinding(CommonTipDialog target) {
    // The decor view holds the content set in onCreate, so this constructor belongs after
    // setContentView; a missing id throws at lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTipDialog_ViewBinding(final CommonTipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btn_to_pay' and method 'onClick'");
    target.btn_to_pay = Utils.castView(view, R.id.btn_to_pay, "field 'btn_to_pay'", TextView.class);
    btnToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onClick'");
    target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_to_pay = null;
    target.tv_title = null;
    target.tv_content = null;
    target.btn_cancle = null;
    target.line_view = null;

    // Detaching the listeners stops the views from referencing the dialog through the anonymous
    // listener classes.
    btnToPayView.setOnClickListener(null);
    btnToPayView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}

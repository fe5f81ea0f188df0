/*
 * Binds RealNameAuthActivity1 by attaching a debounced click listener on tv_start_auth that
 * forwards to the activity's onClick, and by loading the real_name_auth string into its field.
 * unbind detaches that listener. No view field on the activity is assigned.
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

public class RealNameAuthActivity1_ViewBinding implements Unbinder {
  private RealNameAuthActivity1 target;

  private View view2131296940;

  @UiThread
  public RealNameAuthActivity1_ViewBinding(RealNameAuthActivity1 target) {
    // The decor view is the lookup root, so the layout must be inflated before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity1_ViewBinding(final RealNameAuthActivity1 target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field receives this view. findRequiredView
    // reports it if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_start_auth, "method 'onClick'");
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.real_name_auth = res.getString(R.string.real_name_auth);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity1 target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296940.setOnClickListener(null);
    view2131296940 = null;
  }
}

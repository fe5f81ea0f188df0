/*
 * Connects LowElectricityDialog's annotated members to its views. The constructor finds the room
 * text view and the button in the dialog's view tree, then routes button taps to the dialog's
 * onClick through a debouncing listener. unbind undoes this once by clearing the field and the
 * listener, and a second call throws IllegalStateException.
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

public class LowElectricityDialog_ViewBinding implements Unbinder {
  private LowElectricityDialog target;

  private View view2131296342;

  @UiThread
  public LowElectricityDialog_ViewBinding(LowElectricityDialog target) {
    // This form searches the window's decor view, so the dialog's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowElectricityDialog_ViewBinding(final LowElectricityDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not a TextView, and the quoted text
    // names the field in the error.
    target.tv_low_power_rooms = Utils.findRequiredViewAsType(source, R.id.tv_low_power_rooms, "field 'tv_low_power_rooms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_i_konw, "method 'onClick'");
    view2131296342 = view;
    // DebouncingOnClickListener drops rapid repeat taps before it forwards the click to doClick.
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
    LowElectricityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing the views makes any repeat call hit the exception above.
    this.target = null;

    target.tv_low_power_rooms = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}

/*
 * Binds OpenBlueToothTipsDialog to its views. It fetches the check box into the dialog's field and
 * sends button taps to the dialog's onClick through a debouncing listener. unbind clears the field
 * and the listener once, and a second call throws IllegalStateException.
 */
package com.lorrotra.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class OpenBlueToothTipsDialog_ViewBinding implements Unbinder {
  private OpenBlueToothTipsDialog target;

  private View view2131296865;

  @UiThread
  public OpenBlueToothTipsDialog_ViewBinding(OpenBlueToothTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenBlueToothTipsDialog_ViewBinding(final OpenBlueToothTipsDialog target, View source) {
    this.target = target;

    View view;
    // The check box field must be filled before a click can arrive, because onClick reads its
    // checked state.
    target.cb_no_longer_remind = Utils.findRequiredViewAsType(source, R.id.cb_no_longer_remind, "field 'cb_no_longer_remind'", CheckBox.class);
    // The lookup throws if the id is missing, and the quoted text names the method in the error.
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
    OpenBlueToothTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, a late call into onClick would find the check box null.
    target.cb_no_longer_remind = null;

    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}

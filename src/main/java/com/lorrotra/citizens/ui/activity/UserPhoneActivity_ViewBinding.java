/*
 * Binds UserPhoneActivity to its layout. The constructor fills tv_user_phone, wires the update
 * button's click to onClick, and loads two string resources; unbind() clears the view field and
 * the listener.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class UserPhoneActivity_ViewBinding implements Unbinder {
  private UserPhoneActivity target;

  /**
   * Kept only so unbind() can remove the button's listener, since the activity has no field for
   * the button itself.
   */
  private View viewBtnUpdatePhoneNumber;

  @UiThread
  public UserPhoneActivity_ViewBinding(UserPhoneActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPhoneActivity_ViewBinding(final UserPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    // Required lookup: if the button id is absent from source, binding throws rather than leaving
    // the click unwired.
    view = Utils.findRequiredView(source, R.id.btn_update_phone_number, "method 'onClick'");
    viewBtnUpdatePhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Resolved once at bind time from the source view's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.phone_number = res.getString(R.string.phone_number);
    target.current_use_phone = res.getString(R.string.current_use_phone);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhoneActivity target = this.target;
    // A second unbind() throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_phone = null;

    // Detaching the listener releases the reference to target that the anonymous listener
    // captured.
    viewBtnUpdatePhoneNumber.setOnClickListener(null);
    viewBtnUpdatePhoneNumber = null;
  }
}

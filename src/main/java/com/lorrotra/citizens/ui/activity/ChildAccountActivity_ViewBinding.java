/*
 * Connects ChildAccountActivity to its inflated layout. The constructor finds the two clickable
 * rows and four status text views, sets click listeners that forward to the activity's onClick,
 * and copies eleven string resources into its fields. unbind undoes the view part and may run only
 * once per binding.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class ChildAccountActivity_ViewBinding implements Unbinder {
  private ChildAccountActivity target;

  /**
   * Keeps the password row so unbind can remove the listener set on it.
   */
  private View view2131296687;

  /**
   * Keeps the ID-card row for the same reason.
   */
  private View view2131296686;

  @UiThread
  public ChildAccountActivity_ViewBinding(ChildAccountActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildAccountActivity_ViewBinding(final ChildAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the layout has no such
    // id, and castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_setting_password, "field 'rl_setting_password' and method 'onClick'");
    target.rl_setting_password = Utils.castView(view, R.id.rl_setting_password, "field 'rl_setting_password'", RelativeLayout.class);
    view2131296687 = view;
    // The debouncing listener drops repeat taps that arrive while a click is still being handled,
    // so one tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both rows forward to the same onClick, which receives the clicked view and branches on its
    // id.
    view = Utils.findRequiredView(source, R.id.rl_setting_id_card, "field 'rl_setting_id_card' and method 'onClick'");
    target.rl_setting_id_card = Utils.castView(view, R.id.rl_setting_id_card, "field 'rl_setting_id_card'", RelativeLayout.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_id_card_status = Utils.findRequiredViewAsType(source, R.id.tv_id_card_status, "field 'tv_id_card_status'", TextView.class);
    target.tv_password_tips = Utils.findRequiredViewAsType(source, R.id.tv_password_tips, "field 'tv_password_tips'", TextView.class);
    target.tv_id_card_tips = Utils.findRequiredViewAsType(source, R.id.tv_id_card_tips, "field 'tv_id_card_tips'", TextView.class);
    target.tv_password_status = Utils.findRequiredViewAsType(source, R.id.tv_password_status, "field 'tv_password_status'", TextView.class);

    // Strings are read once, from the layout's context, so the activity's string fields keep these
    // values for the life of the binding.
    Resources res = source.getContext().getResources();
    target.request_data = res.getString(R.string.request_data);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.has_opened = res.getString(R.string.has_opened);
    target.did_open = res.getString(R.string.did_open);
    target.smart_door_lock = res.getString(R.string.smart_door_lock);
    target.setting_password = res.getString(R.string.setting_password);
    target.update_passwor = res.getString(R.string.update_passwor);
    target.contract_id_card_open_door = res.getString(R.string.contract_id_card_open_door);
    target.open_door_lock_by_id_card = res.getString(R.string.open_door_lock_by_id_card);
    target.has_setting = res.getString(R.string.has_setting);
    target.did_setting = res.getString(R.string.did_setting);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildAccountActivity target = this.target;
    // Setting target to null first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_setting_password = null;
    target.rl_setting_id_card = null;
    target.tv_id_card_status = null;
    target.tv_password_tips = null;
    target.tv_id_card_tips = null;
    target.tv_password_status = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from the
    // views.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
  }
}

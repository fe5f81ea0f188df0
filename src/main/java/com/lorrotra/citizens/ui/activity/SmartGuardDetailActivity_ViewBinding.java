/*
 * Looks up the views of SmartGuardDetailActivity inside a root view, assigns them to the
 * activity's fields, and reads its string resources into string fields. Two clickable views, the
 * add-password text and the settings-password row, both call the activity's single onClick, so
 * that method must tell them apart by view id. The one-argument constructor binds against the
 * window's decor view, so the activity's content must already be inflated or a required lookup
 * throws. unbind clears the view fields and detaches both listeners, and a second call throws
 * IllegalStateException; the string fields are left set.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class SmartGuardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private SmartGuardDetailActivity target;

  /**
   * Held only so unbind can remove the click listener from the add-password text view.
   */
  private View view2131296794;

  /**
   * The settings-password row has no activity field; this reference exists only so unbind can
   * detach its listener.
   */
  private View view2131296687;

  @UiThread
  public SmartGuardDetailActivity_ViewBinding(SmartGuardDetailActivity target) {
    // Searching the whole decor view means every id below must be present somewhere in the window,
    // not just in one sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartGuardDetailActivity_ViewBinding(final SmartGuardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
    target.ll_add_password = Utils.findRequiredViewAsType(source, R.id.ll_add_password, "field 'll_add_password'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_add_password, "field 'tv_add_password' and method 'onClick'");
    target.tv_add_password = Utils.castView(view, R.id.tv_add_password, "field 'tv_add_password'", TextView.class);
    view2131296794 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, which stops a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_app_status = Utils.findRequiredViewAsType(source, R.id.tv_app_status, "field 'tv_app_status'", TextView.class);
    target.tv_set_password = Utils.findRequiredViewAsType(source, R.id.tv_set_password, "field 'tv_set_password'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", Switch.class);
    target.ll_temp_password = Utils.findRequiredViewAsType(source, R.id.ll_temp_password, "field 'll_temp_password'", LinearLayout.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    target.rl_open_door = Utils.findRequiredViewAsType(source, R.id.rl_open_door, "field 'rl_open_door'", RelativeLayout.class);
    // This row is bound for its click only, so the message passed to the lookup names just the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_setting_password, "method 'onClick'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Strings are resolved once from the source view's context at bind time and are not refreshed
    // afterwards.
    Resources res = source.getContext().getResources();
    target.has_been_opened_can_be_used_directly = res.getString(R.string.has_been_opened_can_be_used_directly);
    target.did_setting = res.getString(R.string.did_setting);
    target.has_setting = res.getString(R.string.has_setting);
    target.max_item_password = res.getString(R.string.max_item_password);
    target.auth_tips = res.getString(R.string.auth_tips);
    target.complete_auth = res.getString(R.string.complete_auth);
    target.to_auth = res.getString(R.string.to_auth);
    target.house_frozen_and_can_not_operated = res.getString(R.string.house_frozen_and_can_not_operated);
    target.on_delete = res.getString(R.string.on_delete);
    target.delete_success = res.getString(R.string.delete_success);
    target.delete_failed = res.getString(R.string.delete_failed);
    target.delete_tips = res.getString(R.string.delete_tips);
    target.delete_temp_password = res.getString(R.string.delete_temp_password);
    target.delete_text = res.getString(R.string.delete_text);
    target.effect = res.getString(R.string.effect);
    target.failure_effect = res.getString(R.string.failure_effect);
    target.in_open = res.getString(R.string.in_open);
    target.open_success = res.getString(R.string.open_success);
    target.open_guard_failed = res.getString(R.string.open_guard_failed);
    target.delete_visitors_password = res.getString(R.string.delete_visitors_password);
    target.face_swipe_access_is_close = res.getString(R.string.face_swipe_access_is_close);
    target.on_close = res.getString(R.string.on_close);
    target.on_close_success = res.getString(R.string.on_close_success);
    target.on_close_failed = res.getString(R.string.on_close_failed);
    target.check_network = res.getString(R.string.check_network);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartGuardDetailActivity target = this.target;
    // Guards against unbinding twice; the activity reference is captured locally before the field
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root_view = null;
    target.ll_add_password = null;
    target.tv_add_password = null;
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.tv_app_status = null;
    target.tv_set_password = null;
    target.key = null;
    target.ll_temp_password = null;
    target.tv_empty_view = null;
    target.rl_open_door = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer keep it reachable.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
  }
}

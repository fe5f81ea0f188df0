/*
 * Binds the lock list screen's recycler view, refresh layout and empty view, plus two strings, to
 * its activity's fields. unbind nulls the three view fields and may only run once. No click
 * listeners are bound here; row clicks are set up in the activity itself.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class SmartGuardActivity_ViewBinding implements Unbinder {
  private SmartGuardActivity target;

  @UiThread
  public SmartGuardActivity_ViewBinding(SmartGuardActivity target) {
    // The decor view is used as root so all of the window's views can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartGuardActivity_ViewBinding(SmartGuardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.no_guard_access_equipment = res.getString(R.string.no_guard_access_equipment);
    target.smart_guard = res.getString(R.string.smart_guard);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartGuardActivity target = this.target;
    // Throws on a second call because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the two strings remain set on the activity.
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.rl_empty_view = null;
  }
}

/*
 * Fills LivePeopleActivity's list, refresh-layout and empty-view fields from the given root, then
 * copies two strings from that root's resources. unbind nulls the three view fields once. No click
 * listeners are attached, so there is nothing else to release.
 */
package com.lorrotra.citizens.ui.activity;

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

public class LivePeopleActivity_ViewBinding implements Unbinder {
  private LivePeopleActivity target;

  @UiThread
  public LivePeopleActivity_ViewBinding(LivePeopleActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePeopleActivity_ViewBinding(LivePeopleActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails during binding rather
    // than later as a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
    // Resources come from the root view's context, the same context as the views being bound.
    Resources res = source.getContext().getResources();
    target.contractSuccess = res.getString(R.string.contract_success);
    target.smart_door_lock = res.getString(R.string.smart_door_lock);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePeopleActivity target = this.target;
    // Guards against unbinding twice: target is cleared before the fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.rl_empty_view = null;
  }
}

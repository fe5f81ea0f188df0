/*
 * Binds SmartLockAndLivePeopleActivity's list, refresh layout and two empty-state views, looked up
 * inside a root view, and reads four strings into its fields. The one-argument constructor
 * searches the window's decor view, so the layout must already be inflated. unbind nulls only the
 * view fields and throws IllegalStateException if it is called a second time.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class SmartLockAndLivePeopleActivity_ViewBinding implements Unbinder {
  private SmartLockAndLivePeopleActivity target;

  @UiThread
  public SmartLockAndLivePeopleActivity_ViewBinding(SmartLockAndLivePeopleActivity target) {
    // Uses the whole window as the search root; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLockAndLivePeopleActivity_ViewBinding(SmartLockAndLivePeopleActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
    // Strings are read once from the source view's context and stay set after unbind.
    Resources res = source.getContext().getResources();
    target.contractSuccess = res.getString(R.string.contract_success);
    target.smart_door_lock = res.getString(R.string.smart_door_lock);
    target.live_people = res.getString(R.string.live_people);
    target.no_live_people = res.getString(R.string.no_live_people);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLockAndLivePeopleActivity target = this.target;
    // A null target means unbind already ran; this call fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.empty_view = null;
    target.rl_empty_view = null;
  }
}

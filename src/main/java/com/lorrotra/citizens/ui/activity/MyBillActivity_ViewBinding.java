/*
 * Binds MyBillActivity's views, click handler and strings, and releases them again. The
 * constructor looks up the recycler view, refresh layout and empty-state container by id, wires
 * the empty view's click to target.onClick(), and reads six strings from resources into the
 * activity. unbind() clears the three view fields and the click listener, and may run only once
 * per binding. The string fields stay set after unbinding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class MyBillActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private MyBillActivity target;

  /**
   * Kept so unbind() can detach the click listener it attached.
   */
  private View emptyView;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onClick'");
    emptyView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    // The strings come from the source view's context, so they follow its current configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.contractSuccess = res.getString(R.string.contract_success);
    target.monthMsg = res.getString(R.string.bill_month);
    target.fee = res.getString(R.string.fee);
    target.look = res.getString(R.string.look);
    target.to_pay = res.getString(R.string.to_pay);
    target.my_bill = res.getString(R.string.my_bill);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A second unbind() throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.rl_empty_view = null;

    // Removing the listener drops the anonymous listener that holds the activity.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}

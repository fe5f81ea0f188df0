/*
 * Connects ContractManagementActivity to its layout. The constructor finds the recycler, refresh
 * layout and empty view by id and sends clicks on the empty view and tv_about to the activity's
 * onClick. It also copies six label strings from resources. unbind reverses the view work and
 * works only once per binding.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class ContractManagementActivity_ViewBinding implements Unbinder {
  private ContractManagementActivity target;

  /**
   * These hold the clickable views so unbind can detach their listeners.
   */
  private View view2131296402;

  private View view2131296790;

  @UiThread
  public ContractManagementActivity_ViewBinding(ContractManagementActivity target) {
    // The window's decor view is the lookup root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractManagementActivity_ViewBinding(final ContractManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    // The empty view is both a field and a click target, so it is found once and then cast. The
    // lookups throw with the quoted description when an id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onClick'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view2131296402 = view;
    // Rapid repeat taps are filtered before the click is passed on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are resolved through the source view's context, once at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.contract_management = res.getString(R.string.contract_management);
    target.about_us = res.getString(R.string.about_us);
    target.look = res.getString(R.string.look);
    target.to_pay = res.getString(R.string.to_pay);
    target.to_sign = res.getString(R.string.to_sign);
    target.apply_rent_or_renewal = res.getString(R.string.apply_rent_or_renewal);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractManagementActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.emptyView = null;

    // Detaching the listeners stops these views from keeping the activity alive through the target
    // each listener captures.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
  }
}

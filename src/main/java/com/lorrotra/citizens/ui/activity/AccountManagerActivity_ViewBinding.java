/*
 * Fills AccountManagerActivity's annotated views and strings from a root view and sends taps on
 * tv_add to AccountManagerActivity.onClick, passing the tapped view, through a debouncing
 * listener. Each lookup is required, so the layout must already contain the refresh layout, list,
 * add row, add button and empty view when this runs. unbind nulls those fields and removes the
 * listener, after which the activity's view fields are null and must not be used.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.EmptyView;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  /**
   * Holds the add button so unbind can remove the same listener it set.
   */
  private View view2131296792;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    // Binds against the decor view, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The three strings are read from resources once at bind time; later changes to the locale do
    // not update them.
    target.delete = res.getString(R.string.delete);
    target.manager_password = res.getString(R.string.smart_door_lock);
    target.expired = res.getString(R.string.expired);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.ll_add = null;
    target.tv_add = null;
    target.emptyView = null;

    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}

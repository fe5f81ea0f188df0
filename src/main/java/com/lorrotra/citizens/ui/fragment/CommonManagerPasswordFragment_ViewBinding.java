/*
 * Binds CommonManagerPasswordFragment to a root view. The constructor looks up the header text
 * views, refresh layout, list and empty view by ID and loads five strings from resources into the
 * fragment's fields. unbind clears only the view fields, keeps the strings, and throws if it is
 * called a second time.
 */
package com.lorrotra.citizens.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.EmptyView;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class CommonManagerPasswordFragment_ViewBinding implements Unbinder {
  private CommonManagerPasswordFragment target;

  @UiThread
  public CommonManagerPasswordFragment_ViewBinding(CommonManagerPasswordFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the root view or the view has another type, so
    // the layout must hold all six.
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // The strings are read once here, from the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.delete = res.getString(R.string.delete);
    target.disable = res.getString(R.string.disable);
    target.has_been_disabled = res.getString(R.string.has_been_disabled);
    target.phone_number = res.getString(R.string.phone_number);
    target.delete_success = res.getString(R.string.delete_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonManagerPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat call hit the check above.
    this.target = null;

    target.tvPassword = null;
    target.tvUserName = null;
    target.tvOperation = null;
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.emptyView = null;
  }
}

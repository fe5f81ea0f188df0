/*
 * Connects DeleteAccountActivity to its layout. The constructor finds each required view in source
 * and assigns it to the activity's package-visible fields. It routes clicks on the delete button
 * through a debouncing listener to the activity's onClick, and it loads the activity's string
 * fields from resources. unbind clears the view fields and removes the click listener; it may run
 * only once.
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

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and a second unbind call detects this.
   */
  private DeleteAccountActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View tvDeleteView;

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the given description when the id
    // is missing from the layout or has the wrong type.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one is
    // handled, so a double tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);

    // Strings are resolved through the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.delete = res.getString(R.string.delete);
    target.delete_account = res.getString(R.string.delete_account);
    target.please_select_account = res.getString(R.string.please_select_account);
    target.is_realy_delete = res.getString(R.string.is_realy_delete);
    target.on_delete_account = res.getString(R.string.on_delete_account);
    target.expired = res.getString(R.string.expired);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only view references are cleared; the string fields keep their values after unbinding.
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.tv_delete = null;
    target.emptyView = null;
    target.ll_delete = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;

  }
}

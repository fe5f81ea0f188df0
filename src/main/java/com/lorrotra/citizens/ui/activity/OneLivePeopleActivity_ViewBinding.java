/*
 * Binds the views and string resources of a OneLivePeopleActivity onto its fields. The
 * one-argument constructor searches the activity's whole window, and the two-argument one searches
 * any given root view. Each required view is looked up by id, and ButterKnife's Utils throws if it
 * is missing or of the wrong type. The add button's taps are routed to target.onClick, and
 * localized strings are copied into the target. unbind must run once after binding: it clears the
 * view fields and detaches the listener, leaves the string fields set, and throws if called again.
 */
package com.lorrotra.citizens.ui.activity;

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
import com.lorrotra.citizens.view.FlexibleScrollView;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class OneLivePeopleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OneLivePeopleActivity target;

  /**
   * Kept separately so unbind can still reach the view and remove its listener after
   * target.tv_add_live_people has been cleared.
   */
  private View tvAddLivePeopleView;

  @UiThread
  public OneLivePeopleActivity_ViewBinding(OneLivePeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneLivePeopleActivity_ViewBinding(OneLivePeopleActivity target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.fl_scroll_view = Utils.findRequiredViewAsType(source, R.id.fl_scroll_view, "field 'fl_scroll_view'", FlexibleScrollView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.ll_add_live_people = Utils.findRequiredViewAsType(source, R.id.ll_add_live_people, "field 'll_add_live_people'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_live_people, "field 'tv_add_live_people' and method 'onClick'");
    target.tv_add_live_people = Utils.castView(view, R.id.tv_add_live_people, "field 'tv_add_live_people'", TextView.class);
    tvAddLivePeopleView = view;
    // The debouncing listener keeps a burst of rapid taps from calling target.onClick several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Strings come from the source view's context, so they follow that context's current locale
    // and configuration.
    Resources resources = source.getContext().getResources();
    target.tv_user_unauthorized = resources.getString(R.string.tv_user_unauthorized);
    target.delete_tips = resources.getString(R.string.delete_tips);
    target.delete_live_people = resources.getString(R.string.delete_live_people);
    target.on_delete = resources.getString(R.string.on_delete);
    target.delete_success = resources.getString(R.string.delete_success);
    target.delete_failed = resources.getString(R.string.delete_failed);
    target.too_much_live_people = resources.getString(R.string.too_much_live_people);
    target.no_live_people = resources.getString(R.string.no_live_people);
    target.delete_live_people_tips_two =
        resources.getString(R.string.delete_live_people_tips_two);
    target.delete_temp_password_tips =
        resources.getString(R.string.delete_temp_password_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneLivePeopleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so any later unbind hits the exception above.
    this.target = null;

    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.fl_scroll_view = null;
    target.empty_view = null;
    target.ll_add_live_people = null;
    target.tv_add_live_people = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    tvAddLivePeopleView.setOnClickListener(null);
    tvAddLivePeopleView = null;
  }
}

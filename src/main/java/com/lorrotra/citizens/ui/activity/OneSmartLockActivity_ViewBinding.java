/*
 * Wires an OneSmartLockActivity to its layout and resources. The constructor looks up each
 * required view under the source view and stores it in the activity's fields. It attaches
 * debounced click listeners that all forward to the activity's single onClick, and it copies
 * fifteen string resources into the activity. The four clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind may run only once:
 * it nulls the activity's view fields but leaves the string fields set.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class OneSmartLockActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here marks the bindings as already
   * cleared.
   */
  private OneSmartLockActivity target;

  /**
   * The raw views that carry click listeners are held here so unbind can still reach them after it
   * has nulled the activity's typed fields.
   */
  private View tvAddPasswordView;

  private View tvSetPasswordView;

  private View tvSetIdCardView;

  private View fingerSetView;

  @UiThread
  public OneSmartLockActivity_ViewBinding(OneSmartLockActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneSmartLockActivity_ViewBinding(final OneSmartLockActivity target, View source) {
    this.target = target;

    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
    target.ll_add_password = Utils.findRequiredViewAsType(source, R.id.ll_add_password, "field 'll_add_password'", LinearLayout.class);
    View view;
    // The view is fetched as a plain View first so the one reference can be both cast into the
    // typed field and kept for listener removal; a missing id throws, with the quoted description
    // in the message.
    view = Utils.findRequiredView(source, R.id.tv_add_password, "field 'tv_add_password' and method 'onClick'");
    target.tv_add_password = Utils.castView(view, R.id.tv_add_password, "field 'tv_add_password'", TextView.class);
    tvAddPasswordView = view;
    // Every clickable view routes to the same target.onClick, which must tell them apart by view
    // id; the debouncing listener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_app_status = Utils.findRequiredViewAsType(source, R.id.tv_app_status, "field 'tv_app_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_password, "field 'tv_set_password' and method 'onClick'");
    target.tv_set_password = Utils.castView(view, R.id.tv_set_password, "field 'tv_set_password'", TextView.class);
    tvSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_id_card, "field 'tv_set_id_card' and method 'onClick'");
    target.tv_set_id_card = Utils.castView(view, R.id.tv_set_id_card, "field 'tv_set_id_card'", TextView.class);
    tvSetIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_temp_tips = Utils.findRequiredViewAsType(source, R.id.ll_temp_tips, "field 'll_temp_tips'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    // tvSetFingerCard gets no listener of its own; taps in that area are handled by the finger_set
    // RelativeLayout bound just below.
    target.tvSetFingerCard = Utils.findRequiredViewAsType(source, R.id.tv_set_finger_card, "field 'tvSetFingerCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finger_set, "field 'reFingerSet' and method 'onClick'");
    target.reFingerSet = Utils.castView(view, R.id.finger_set, "field 'reFingerSet'", RelativeLayout.class);
    fingerSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings are resolved once from the source view's context, so they reflect the
    // configuration at bind time and nothing here refreshes them afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.smart_door_lock = res.getString(R.string.smart_door_lock);
    target.has_setting = res.getString(R.string.has_setting);
    target.effect = res.getString(R.string.effect);
    target.failure_effect = res.getString(R.string.failure_effect);
    target.on_delete = res.getString(R.string.on_delete);
    target.delete_success = res.getString(R.string.delete_success);
    target.delete_failed = res.getString(R.string.delete_failed);
    target.delete_tips = res.getString(R.string.delete_tips);
    target.delete_temp_password = res.getString(R.string.delete_temp_password);
    target.too_much_password = res.getString(R.string.too_much_password);
    target.delete_text = res.getString(R.string.delete_text);
    target.no_set_password = res.getString(R.string.no_set_password);
    target.too_much_data = res.getString(R.string.too_much_data);
    target.delete_live_people_tips_two = res.getString(R.string.delete_live_people_tips_two);
    target.delete_temp_password_tips = res.getString(R.string.delete_temp_password_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are reset; a second call
    // finds null and throws IllegalStateException.
    OneSmartLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root_view = null;
    target.ll_add_password = null;
    target.tv_add_password = null;
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.tv_app_status = null;
    target.tv_set_password = null;
    target.tv_set_id_card = null;
    target.ll_temp_tips = null;
    target.emptyView = null;
    target.tvSetFingerCard = null;
    target.reFingerSet = null;

    // Each listener is removed from its view because the anonymous listener captures target and
    // would otherwise keep referring to the activity for as long as the view lives.
    tvAddPasswordView.setOnClickListener(null);
    tvAddPasswordView = null;
    tvSetPasswordView.setOnClickListener(null);
    tvSetPasswordView = null;
    tvSetIdCardView.setOnClickListener(null);
    tvSetIdCardView = null;
    fingerSetView.setOnClickListener(null);
    fingerSetView = null;
  }
}

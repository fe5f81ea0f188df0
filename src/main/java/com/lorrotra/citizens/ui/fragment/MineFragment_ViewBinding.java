/*
 * Binds a MineFragment to its views. The constructor finds four display views and stores them in
 * the target's fields. It then finds seven clickable rows and gives each a debouncing listener
 * that forwards the clicked view to target.onClick. It keeps its own reference to each row so that
 * unbind can remove these listeners. The one-argument constructor searches from the target's
 * window decor view, so the content view must already be set.
 */
package com.lorrotra.citizens.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private MineFragment target;

  /**
   * Each of the seven View fields keeps one clickable row found in the constructor, solely so
   * unbind can remove that row's listener.
   */
  private View view2131296592;

  private View view2131296584;

  private View view2131296689;

  private View view2131296674;

  private View view2131296678;

  private View view2131296668;

  private View view2131296688;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target) {
    // Uses the activity window's decor view as the search root, so the layout must be inflated
    // before this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A single temporary reused for every row lookup; the permanent reference is copied into the
    // matching field right after each lookup.
    View view;
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The quoted text names the bound method and appears in the exception thrown if the row is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
    view2131296592 = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before doClick runs, so a
    // quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself, so onClick can tell the seven rows apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onClick'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smart_door_lock, "method 'onClick'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live_people, "method 'onClick'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bill, "method 'onClick'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contract_management, "method 'onClick'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settting, "method 'onClick'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind a second time throws here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_header = null;
    target.tv_phone_number = null;
    target.iv_status = null;
    target.tv_status = null;

    // Each anonymous listener captures the final target, so removing the listeners drops those
    // references to the fragment before the view fields are cleared.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
  }
}

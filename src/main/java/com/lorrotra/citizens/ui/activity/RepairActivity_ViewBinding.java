/*
 * Connects RepairActivity's fields to its views, routes clicks on the house picker and the commit
 * button to target.onClick, and copies nine strings from resources into fields. The constructor
 * fills everything in one pass. unbind clears the view fields and both click listeners, so the
 * views stop holding the activity. It must be called only once.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.flowlayout.TagFlowLayout;

/**
 * Binds the repair screen's views, the two onClick targets (house picker and commit) and its
 * strings.
 */
public class RepairActivity_ViewBinding implements Unbinder {
  private RepairActivity target;

  /**
   * Keeps the house picker view so unbind can remove its listener.
   */
  private View view2131296920;

  /**
   * Keeps the commit button so unbind can remove its listener.
   */
  private View view2131296821;

  @UiThread
  public RepairActivity_ViewBinding(RepairActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairActivity_ViewBinding(final RepairActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view; the text names the field and method so the failure
    // points at them.
    view = Utils.findRequiredView(source, R.id.tv_repair_house, "field 'tv_repair_house' and method 'onClick'");
    target.tv_repair_house = Utils.castView(view, R.id.tv_repair_house, "field 'tv_repair_house'", TextView.class);
    view2131296920 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share this one handler, which tells them apart by the view passed in.
        target.onClick(p0);
      }
    });
    // Looks up and casts in one call, and fails with a message if the view is missing or of
    // another type.
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.et_repair_detail = Utils.findRequiredViewAsType(source, R.id.et_repair_detail, "field 'et_repair_detail'", EditText.class);
    target.tv_numbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tv_numbers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rl_repair_house = Utils.findRequiredViewAsType(source, R.id.rl_repair_house, "field 'rl_repair_house'", RelativeLayout.class);

    // Strings are read once at bind time, so they follow the locale in effect at that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.repair = res.getString(R.string.repair);
    target.repair_record = res.getString(R.string.repair_record);
    target.contact_customer_service = res.getString(R.string.contact_customer_service);
    target.please_select_repair_photo = res.getString(R.string.please_select_repair_photo);
    target.commit_success = res.getString(R.string.commit_success);
    target.commit_failed = res.getString(R.string.commit_failed);
    target.do_submit = res.getString(R.string.do_submit);
    target.upload = res.getString(R.string.upload);
    target.upload_success = res.getString(R.string.upload_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairActivity target = this.target;
    // A second unbind fails here instead of silently touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any repeat call.
    this.target = null;

    target.tv_repair_house = null;
    target.flowlayout = null;
    target.mRecyclerView = null;
    target.et_repair_detail = null;
    target.tv_numbers = null;
    target.tv_commit = null;
    target.tv_empty_view = null;
    target.ll_content = null;
    target.rl_repair_house = null;

    // The anonymous listeners hold the activity, so removing them keeps the views from keeping it
    // alive.
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}

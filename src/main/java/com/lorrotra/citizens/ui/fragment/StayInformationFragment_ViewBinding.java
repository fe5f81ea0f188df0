/*
 * Connects a StayInformationFragment to its inflated layout. The constructor finds seven views in
 * the source view by resource id and stores each in a field of the fragment, then loads two string
 * arrays from the resources of the source view's context. unbind undoes only the view part: it
 * nulls the seven view fields and forgets the target, while the two string arrays stay set on the
 * fragment.
 */
package com.lorrotra.citizens.ui.fragment;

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
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.EmptyView;
import com.lorrotra.citizens.view.FlexibleScrollView;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class StayInformationFragment_ViewBinding implements Unbinder {
  private StayInformationFragment target;

  @UiThread
  public StayInformationFragment_ViewBinding(StayInformationFragment target, View source) {
    this.target = target;

    // Each lookup uses Butter Knife's required finder with the field name as its description, so a
    // layout that lacks one of these ids fails here with that name in the message, not later when
    // the field is first used.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", FlexibleScrollView.class);
    target.ll_add_more = Utils.findRequiredViewAsType(source, R.id.ll_add_more, "field 'll_add_more'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.tv_contract_date = Utils.findRequiredViewAsType(source, R.id.tv_contract_date, "field 'tv_contract_date'", TextView.class);
    target.rl_contract_date = Utils.findRequiredViewAsType(source, R.id.rl_contract_date, "field 'rl_contract_date'", RelativeLayout.class);

    // The string arrays are read through the context of the source view, so they follow whatever
    // configuration that context carries.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.myStayInformations = res.getStringArray(R.array.my_stay_information);
    target.landlordStayInformation = res.getStringArray(R.array.landlord_stay_information);
  }

  @Override
  @CallSuper
  public void unbind() {
    StayInformationFragment target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is forgotten before its fields are cleared, so a repeat call fails at the check
    // above rather than touching the fragment again.
    this.target = null;

    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.scrollView = null;
    target.ll_add_more = null;
    target.emptyView = null;
    target.tv_contract_date = null;
    target.rl_contract_date = null;
  }
}

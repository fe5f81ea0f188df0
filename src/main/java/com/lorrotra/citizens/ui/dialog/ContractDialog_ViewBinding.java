/*
 * Binds ContractDialog's tip label and its two choice buttons, and loads its tip string resource.
 * The constructor finds each view under the root and hooks both choices to the dialog's onClick
 * through debouncing listeners, which drop a repeat tap that arrives before the first is handled.
 * It also fills contract_tips from the resources of the root view's context. unbind reverses the
 * view and listener work once and throws on a second call.
 */
package com.lorrotra.citizens.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class ContractDialog_ViewBinding implements Unbinder {
  private ContractDialog target;

  private View contractView;
  private View noContractView;

  @UiThread
  public ContractDialog_ViewBinding(ContractDialog target) {
    // The layout must already be installed, since every lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDialog_ViewBinding(final ContractDialog target, View source) {
    this.target = target;

    View view;
    target.tv_contract_tips = Utils.findRequiredViewAsType(source, R.id.tv_contract_tips, "field 'tv_contract_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tv_contract' and method 'onClick'");
    target.tv_contract = Utils.castView(view, R.id.tv_contract, "field 'tv_contract'", TextView.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_contract, "field 'tv_no_contract' and method 'onClick'");
    target.tv_no_contract = Utils.castView(view, R.id.tv_no_contract, "field 'tv_no_contract'", TextView.class);
    noContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Loaded once at bind time; setContractTips formats this value later.
    target.contract_tips = res.getString(R.string.contract_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // contract_tips is left as is; only the view fields and listeners are released.
    target.tv_contract_tips = null;
    target.tv_contract = null;
    target.tv_no_contract = null;

    contractView.setOnClickListener(null);
    contractView = null;
    noContractView.setOnClickListener(null);
    noContractView = null;
  }
}

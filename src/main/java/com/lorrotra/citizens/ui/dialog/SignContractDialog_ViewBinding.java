/*
 * Connects a SignContractDialog to its layout: two agreement check boxes and the next button are
 * stored in the dialog's fields. The next, cancel and two agreement-text views all send clicks to
 * the same onClick on the dialog, which must tell them apart by view. Each clickable view is kept
 * in a field so unbind can remove its listener; unbind clears the target first and throws if it is
 * called again.
 */
package com.lorrotra.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class SignContractDialog_ViewBinding implements Unbinder {
  private SignContractDialog target;

  private View view2131296344;

  private View view2131296338;

  private View view2131296841;

  private View view2131296840;

  @UiThread
  public SignContractDialog_ViewBinding(SignContractDialog target) {
    // Looks views up in the dialog window's decor view, so the content must already be set; a
    // missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignContractDialog_ViewBinding(final SignContractDialog target, View source) {
    this.target = target;

    View view;
    target.cb_contract_service_agreement = Utils.findRequiredViewAsType(source, R.id.cb_contract_service_agreement, "field 'cb_contract_service_agreement'", CheckBox.class);
    target.cb_electronic_contract = Utils.findRequiredViewAsType(source, R.id.cb_electronic_contract, "field 'cb_electronic_contract'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    // The next button is both a field and a click source, so it is found once and then cast to
    // TextView, which throws if the layout holds another type.
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two agreement-text views have no fields; they are bound only for clicks and kept so
    // their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tv_electronic_contract_service_agreement, "method 'onClick'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electronic_contract, "method 'onClick'");
    view2131296840 = view;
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
    SignContractDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_contract_service_agreement = null;
    target.cb_electronic_contract = null;
    target.btn_next = null;

    // Listeners are removed so the views no longer hold the dialog through the anonymous classes.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
  }
}

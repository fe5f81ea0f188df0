/*
 * Binds BigSmartGuardLongPasswordActivity. It fills the activity's view and string fields from a
 * source view and routes the generate-password view's clicks to target.onClick. unbind nulls the
 * view fields and detaches that listener; like the other bindings, it may be called only once.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class BigSmartGuardLongPasswordActivity_ViewBinding implements Unbinder {
  private BigSmartGuardLongPasswordActivity target;

  /**
   * The only clickable view, kept so that unbind can remove its listener.
   */
  private View generatePasswordView;

  @UiThread
  public BigSmartGuardLongPasswordActivity_ViewBinding(BigSmartGuardLongPasswordActivity target) {
    // The decor view is the lookup root, so all five ids must exist in
    // activity_big_smart_gurad_long_password.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigSmartGuardLongPasswordActivity_ViewBinding(final BigSmartGuardLongPasswordActivity target,
      View source) {
    this.target = target;

    target.ll_generate_password = Utils.findRequiredViewAsType(source, R.id.ll_generate_password, "field 'll_generate_password'", LinearLayout.class);
    View view;
    // Both the typed field and the click listener are needed for this view, so it is found first
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_generate_password, "field 'tv_generate_password' and method 'onClick'");
    target.tv_generate_password = Utils.castView(view, R.id.tv_generate_password, "field 'tv_generate_password'", TextView.class);
    generatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_effective_time = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tv_effective_time'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.open_door_by_password = res.getString(R.string.open_door_by_password);
    target.valid_until = res.getString(R.string.valid_until);
    target.generated = res.getString(R.string.generated);
    target.generated_success = res.getString(R.string.generated_success);
    target.generated_failed = res.getString(R.string.generated_failed);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigSmartGuardLongPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw above.
    this.target = null;

    target.ll_generate_password = null;
    target.tv_generate_password = null;
    target.ll_password = null;
    target.tv_password = null;
    target.tv_effective_time = null;

    // Detaching the listener drops its captured reference to the activity.
    generatePasswordView.setOnClickListener(null);
    generatePasswordView = null;
  }
}

/*
 * Binds the long-password screen's views, click handler and strings to its activity's fields, and
 * clears those bindings again in unbind. The constructors look up each required view under the
 * given root and attach a debounced click listener that forwards to the activity's onClick. They
 * then read five strings from the root's resources. Call unbind once after the activity is done
 * with its views; a second call throws.
 */
package com.lorrotra.citizens.ui.activity;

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

public class SmallSmartGuardLongPasswordActivity_ViewBinding implements Unbinder {
  private SmallSmartGuardLongPasswordActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the target's field has
   * already been set to null.
   */
  private View view7f090218;

  @UiThread
  public SmallSmartGuardLongPasswordActivity_ViewBinding(SmallSmartGuardLongPasswordActivity target) {
    // Uses the window's decor view as the root, so every view of the activity can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallSmartGuardLongPasswordActivity_ViewBinding(final SmallSmartGuardLongPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or of another type, so a layout without this view stops the binding early.
    target.tv_click_generate = Utils.findRequiredViewAsType(source, R.id.tv_click_generate, "field 'tv_click_generate'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both and the view is cast in a separate step.
    view = Utils.findRequiredView(source, R.id.tv_generate_password, "field 'tv_generate_password' and method 'onClick'");
    target.tv_generate_password = Utils.castView(view, R.id.tv_generate_password, "field 'tv_generate_password'", TextView.class);
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings come from the root view's context, so they follow that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.password_set = res.getString(R.string.password_set);
    target.generated = res.getString(R.string.generated);
    target.generated_success = res.getString(R.string.generated_success);
    target.generated_failed = res.getString(R.string.generated_failed);
    target.update_password = res.getString(R.string.update_password);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallSmartGuardLongPasswordActivity target = this.target;
    // A null target means unbind already ran, so it fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_click_generate = null;
    target.tv_generate_password = null;

    // Removing the listener stops the anonymous class from holding the activity after unbinding.
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
  }
}

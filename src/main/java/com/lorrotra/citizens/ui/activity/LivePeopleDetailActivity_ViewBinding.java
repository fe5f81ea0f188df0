/*
 * Connects LivePeopleDetailActivity to its layout. It looks up the account text, phone input, save
 * row and save text under the given root, and sends debounced clicks on the save text to the
 * activity's onClick. It also copies seven strings from resources into the activity. unbind
 * releases the four view fields and the save listener once; calling it again throws
 * IllegalStateException.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class LivePeopleDetailActivity_ViewBinding implements Unbinder {
  private LivePeopleDetailActivity target;

  /**
   * Kept so that unbind can remove the save view's click listener.
   */
  private View view2131296928;

  @UiThread
  public LivePeopleDetailActivity_ViewBinding(LivePeopleDetailActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePeopleDetailActivity_ViewBinding(final LivePeopleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    // Found as a plain View because it is both a field and the click source; it is cast on the
    // next line.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131296928 = view;
    // The debouncing listener ignores taps that come right after an accepted one, which limits
    // duplicate save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings are copied once here, so they reflect the configuration at bind time.
    Resources res = source.getContext().getResources();
    target.live_people = res.getString(R.string.live_people);
    target.please_input_user_phone = res.getString(R.string.please_input_user_phone);
    target.phone_number_is_error = res.getString(R.string.phone_number_is_error);
    target.add_success = res.getString(R.string.add_success);
    target.please_auth = res.getString(R.string.please_auth);
    target.loading = res.getString(R.string.loading);
    target.on_save = res.getString(R.string.on_save);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePeopleDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of acting on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.et_phone_number = null;
    target.ll_save = null;
    target.tv_save = null;

    // Detaching the listener stops a later click on a view that is still held from reaching the
    // released activity.
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
  }
}

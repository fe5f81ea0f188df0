/*
 * Connects DeleteIdCardActivity to its layout. It finds two required views, the delete text and
 * the tips row, and assigns them to the activity. Clicks on either view go through debouncing
 * listeners to the same onClick(View), which receives the view that was clicked. It also fills
 * eight string fields from resources. unbind clears both view fields and detaches both listeners,
 * and it throws if called twice.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class DeleteIdCardActivity_ViewBinding implements Unbinder {
  private DeleteIdCardActivity target;

  /**
   * This view and rlTipsView below are kept only so that unbind can remove the listeners attached
   * here.
   */
  private View tvDeleteIdCardView;

  private View rlTipsView;

  @UiThread
  public DeleteIdCardActivity_ViewBinding(DeleteIdCardActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteIdCardActivity_ViewBinding(final DeleteIdCardActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as one required view for both the field and the method binding; it throws
    // IllegalStateException when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_delete_id_card, "field 'tv_delete_id_card' and method 'onClick'");
    target.tv_delete_id_card = Utils.castView(view, R.id.tv_delete_id_card, "field 'tv_delete_id_card'", TextView.class);
    tvDeleteIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares the onClick target with the delete text, so both clicks arrive at one handler that is
    // told apart by the view argument.
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
    target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    rlTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Eight strings are read from the source view's context resources and stay assigned after
    // unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.delete_tips = res.getString(R.string.delete_tips);
    target.determine_delete_add_id_card = res.getString(R.string.determine_delete_add_id_card);
    target.id_card_set = res.getString(R.string.id_card_set);
    target.on_delete = res.getString(R.string.on_delete);
    target.delete_success = res.getString(R.string.delete_success);
    target.delete_failed = res.getString(R.string.delete_failed);
    target.delete_text = res.getString(R.string.delete_text);
    target.please_turn_on_bluetooth = res.getString(R.string.please_turn_on_bluetooth);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteIdCardActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_delete_id_card = null;
    target.rl_tips = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    tvDeleteIdCardView.setOnClickListener(null);
    tvDeleteIdCardView = null;
    rlTipsView.setOnClickListener(null);
    rlTipsView = null;

  }
}

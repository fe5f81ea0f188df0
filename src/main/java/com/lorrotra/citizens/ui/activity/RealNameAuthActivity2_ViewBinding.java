/*
 * Binds RealNameAuthActivity2. It assigns the activity's two ImageView fields, routes clicks on
 * the submit button and the two photo areas through debounced listeners to the activity's single
 * onClick, and loads seven strings into its fields. The three clicked views are kept here only so
 * unbind can detach their listeners. unbind also clears the ImageView fields and refuses to run
 * twice.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class RealNameAuthActivity2_ViewBinding implements Unbinder {
  private RealNameAuthActivity2 target;

  /**
   * Submit button, held for unbind. The next two fields hold the face and emblem photo areas.
   */
  private View view2131296944;

  private View view2131296691;

  private View view2131296692;

  @UiThread
  public RealNameAuthActivity2_ViewBinding(RealNameAuthActivity2 target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity2_ViewBinding(final RealNameAuthActivity2 target, View source) {
    this.target = target;

    View view;
    // Throws with the description if the id is missing or the view is not an ImageView, so the
    // layout must contain both previews.
    target.iv_id_face = Utils.findRequiredViewAsType(source, R.id.iv_id_face, "field 'iv_id_face'", ImageView.class);
    target.iv_id_emblem = Utils.findRequiredViewAsType(source, R.id.iv_id_emblem, "field 'iv_id_emblem'", ImageView.class);
    // The description names only the method because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131296944 = view;
    // Debounced, so a quick double tap on submit runs onClick, and therefore starts the OCR
    // request, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_take_photo_face, "method 'onClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_take_photo_iv_id_emblem, "method 'onClick'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All seven strings are read at bind time. The activity later uses them from its fields, for
    // example in initView and in the submit checks.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.please_upload_the_front_photo_of_your_id_card = res.getString(R.string.please_upload_the_front_photo_of_your_id_card);
    target.please_upload_the_front_photo_of_your_id_card_emblem = res.getString(R.string.please_upload_the_front_photo_of_your_id_card_emblem);
    target.identification_card = res.getString(R.string.identification_card);
    target.cancel_certification = res.getString(R.string.cancel_certification);
    target.changing_identity_information = res.getString(R.string.changing_identity_information);
    target.upload = res.getString(R.string.upload);
    target.upload_photo_id_card_national_emblem = res.getString(R.string.upload_photo_id_card_national_emblem);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity2 target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_id_face = null;
    target.iv_id_emblem = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity through these
    // views.
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}

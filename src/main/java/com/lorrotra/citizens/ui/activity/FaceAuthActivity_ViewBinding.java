/*
 * Binds a FaceAuthActivity to its views and string resources. The constructor looks up the face
 * image and the submit text view, then gives the submit view and the take-photo layout debounced
 * click handlers that both call the activity's onClick. It also copies three strings into the
 * activity's fields. unbind is meant to run once after construction: it clears the two view fields
 * and both click handlers, and a second call throws.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class FaceAuthActivity_ViewBinding implements Unbinder {
  private FaceAuthActivity target;

  /**
   * Kept so that unbind can detach the submit view's listener.
   */
  private View view2131296944;

  private View view2131296586;

  @UiThread
  public FaceAuthActivity_ViewBinding(FaceAuthActivity target) {
    // When only the activity is given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceAuthActivity_ViewBinding(final FaceAuthActivity target, View source) {
    this.target = target;

    View view;
    target.iv_face_auth = Utils.findRequiredViewAsType(source, R.id.iv_face_auth, "field 'iv_face_auth'", ImageView.class);
    // The same view is both a field and a click source, so it is found as a plain View first and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Not stored in any activity field; held here only so that its listener can be removed.
    view = Utils.findRequiredView(source, R.id.ll_take_photo, "method 'onClick'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Resources res = source.getContext().getResources();
    target.cancel_certification = res.getString(R.string.cancel_certification);
    target.face_recognition = res.getString(R.string.face_recognition);
    target.please_upload_face_photo = res.getString(R.string.please_upload_face_photo);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceAuthActivity target = this.target;
    // Because target is nulled before any field, a repeated unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_face_auth = null;
    target.tv_submit = null;

    // The string fields stay as they are; only views and listeners are released.
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}

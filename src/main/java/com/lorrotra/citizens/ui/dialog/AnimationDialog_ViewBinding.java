/*
 * Looks up the dialog's three required views, either in the window's decor view or in a given
 * root, and stores them in the dialog's fields. unbind nulls those fields again and may run only
 * once.
 */
package com.lorrotra.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds AnimationDialog's GIF view, frame-animation image and text. It is created when onCreate
 * calls ButterKnife.bind.
 */
public class AnimationDialog_ViewBinding implements Unbinder {
  private AnimationDialog target;

  @UiThread
  public AnimationDialog_ViewBinding(AnimationDialog target) {
    // The decor view holds the dialog's views only after its layout is set, so this constructor
    // must come after that; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimationDialog_ViewBinding(AnimationDialog target, View source) {
    this.target = target;

    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.dialog_img, "field 'gifImageView'", GifImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.gifImageView = null;
    target.img = null;
    target.text = null;
  }
}

/*
 * Connects a MainRoomFragment to its layout. The constructor looks up five views under the given
 * source view and stores each in a field of the target. It also copies nineteen string resources
 * into string fields of the target. unbind later clears only the view fields and detaches the
 * target. The constructor must run first, and unbind may run only once per binding.
 */
package com.lorrotra.citizens.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.SlideUnlockView;

import pl.droidsonroids.gif.GifImageView;

public class MainRoomFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null here marks the bindings as already cleared.
   */
  private MainRoomFragment target;

  @UiThread
  public MainRoomFragment_ViewBinding(MainRoomFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, and the quoted text names the field in that error.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.slideUnlockView = Utils.findRequiredViewAsType(source, R.id.slideUnlockView, "field 'slideUnlockView'", SlideUnlockView.class);
    target.iv_main_room_bg = Utils.findRequiredViewAsType(source, R.id.iv_main_room_bg, "field 'iv_main_room_bg'", ImageView.class);
    target.tv_room_title = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tv_room_title'", TextView.class);
    target.iv_text_tips = Utils.findRequiredViewAsType(source, R.id.iv_text_tips, "field 'iv_text_tips'", GifImageView.class);
    // Strings are read through the source view's context, so they reflect its configuration at
    // bind time; they are plain values, which is why unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.open_door_lock = res.getString(R.string.open_door_lock);
    target.open_guard = res.getString(R.string.open_guard);
    target.open_guard_success = res.getString(R.string.open_guard_success);
    target.net_is_not_available = res.getString(R.string.net_is_not_available);
    target.on_open_lock_title = res.getString(R.string.on_open_lock_title);
    target.on_open_lock_tips = res.getString(R.string.on_open_lock_tips);
    target.on_open_lock_success_title = res.getString(R.string.on_open_lock_success_title);
    target.on_open_lock_success_tips = res.getString(R.string.on_open_lock_success_tips);
    target.on_open_lock_error_title = res.getString(R.string.on_open_lock_error_title);
    target.on_open_lock_error_tips = res.getString(R.string.on_open_lock_error_tips);
    target.welcome_to_newcitizens = res.getString(R.string.welcome_to_newcitizens);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.open_door_success = res.getString(R.string.open_door_success);
    target.open_lock_please_wait_patiently = res.getString(R.string.open_lock_please_wait_patiently);
    target.you_not_have_smart_lock_installed = res.getString(R.string.you_not_have_smart_lock_installed);
    target.unlocking_permissions_have_been_frozen = res.getString(R.string.unlocking_permissions_have_been_frozen);
    target.password_no_set_tips = res.getString(R.string.password_no_set_tips);
    target.set_emergency_password = res.getString(R.string.set_emergency_password);
    target.to_set_up = res.getString(R.string.to_set_up);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes any second unbind fail at the check
    // instead of running again.
    MainRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released here; the string fields set in the constructor stay on the
    // target.
    target.mCardView = null;
    target.slideUnlockView = null;
    target.iv_main_room_bg = null;
    target.tv_room_title = null;
    target.iv_text_tips = null;
  }
}

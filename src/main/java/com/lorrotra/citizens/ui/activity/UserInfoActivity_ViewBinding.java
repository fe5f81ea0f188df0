/*
 * Connects a UserInfoActivity to its inflated layout, in the manner of a Butter Knife binder. The
 * constructor looks up each required view under the source root, stores it in the activity's
 * package-visible fields, and attaches a debouncing click listener that forwards to the activity's
 * single onClick. It then copies fifteen string resources into the activity's string fields.
 * unbind() undoes this in reverse: it nulls the view fields, detaches every listener and drops the
 * target, so it may run only once.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and a null value is how a
   * second unbind() call is detected.
   */
  private UserInfoActivity target;

  /**
   * These five View fields exist only so unbind() can detach the listeners. Three of the clickable
   * rows (auth status, phone number, login password) have no field on the activity, so these
   * references are the only handle to them.
   */
  private View viewIvUserHeader;

  private View viewRlIdentityInformation;

  private View viewRlAuthStatus;

  private View viewRlPhoneNumber;

  private View viewRlLoginPassword;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this binder is created. Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It is copied into the matching view field
    // before being reassigned.
    View view;
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_authorized_status = Utils.findRequiredViewAsType(source, R.id.tv_authorized_status, "field 'tv_authorized_status'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.ll_show_more_view = Utils.findRequiredViewAsType(source, R.id.ll_show_more_view, "field 'll_show_more_view'", LinearLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    // The description string is only used to build Butter Knife's error message if the id is
    // missing from source. The lookup and the typed cast are split so the same View can both fill
    // the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_header, "field 'iv_user_header' and method 'onClick'");
    target.iv_user_header = Utils.castView(view, R.id.iv_user_header, "field 'iv_user_header'", CircleImageView.class);
    viewIvUserHeader = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap on the avatar does not
    // call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick(View). That method must tell the sources apart
        // by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_information, "field 'rl_identity_information' and method 'onClick'");
    target.rl_identity_information = Utils.castView(view, R.id.rl_identity_information, "field 'rl_identity_information'", RelativeLayout.class);
    viewRlIdentityInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_identity_information_status = Utils.findRequiredViewAsType(source, R.id.tv_identity_information_status, "field 'tv_identity_information_status'", TextView.class);
    // Bound only for its click and not assigned to any activity field, so the activity can react
    // to taps but cannot reach this row directly.
    view = Utils.findRequiredView(source, R.id.rl_auth_status, "method 'onClick'");
    viewRlAuthStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_number, "method 'onClick'");
    viewRlPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_password, "method 'onClick'");
    viewRlLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Strings are resolved once, at bind time, from the source view's context. Later changes to
    // resources are not reflected in these fields unless binding runs again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.user_info = res.getString(R.string.user_info);
    target.tv_user_unauthorized = res.getString(R.string.tv_user_unauthorized);
    target.tv_user_authorized = res.getString(R.string.tv_user_authorized);
    target.real_name_auth = res.getString(R.string.real_name_auth);
    target.auth_failed = res.getString(R.string.auth_failed);
    target.on_auth = res.getString(R.string.on_auth);
    target.auth_face_success = res.getString(R.string.auth_face_success);
    target.upload = res.getString(R.string.upload);
    target.upload_success = res.getString(R.string.upload_success);
    target.update_phone_success = res.getString(R.string.update_phone_success);
    target.set_password_again = res.getString(R.string.set_password_again);
    target.to_set = res.getString(R.string.to_set);
    target.did_not_fill_in = res.getString(R.string.did_not_fill_in);
    target.have_to_fill_out = res.getString(R.string.have_to_fill_out);
    target.identity_information = res.getString(R.string.identity_information);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is read into a local and then nulled first, so a repeated unbind() fails immediately
    // with IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding references to the views after
    // unbinding. The string fields are left as they are.
    target.ll_content = null;
    target.tv_phone_number = null;
    target.tv_authorized_status = null;
    target.tv_name = null;
    target.tv_id_card = null;
    target.ll_show_more_view = null;
    target.iv_status = null;
    target.iv_user_header = null;
    target.rl_identity_information = null;
    target.tv_identity_information_status = null;

    // Each anonymous listener captures the final target parameter, so clearing the listeners is
    // what releases those captured references from the views.
    viewIvUserHeader.setOnClickListener(null);
    viewIvUserHeader = null;
    viewRlIdentityInformation.setOnClickListener(null);
    viewRlIdentityInformation = null;
    viewRlAuthStatus.setOnClickListener(null);
    viewRlAuthStatus = null;
    viewRlPhoneNumber.setOnClickListener(null);
    viewRlPhoneNumber = null;
    viewRlLoginPassword.setOnClickListener(null);
    viewRlLoginPassword = null;
  }
}

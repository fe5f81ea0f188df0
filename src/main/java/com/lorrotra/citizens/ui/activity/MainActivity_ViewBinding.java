/*
 * Binds MainActivity to its window's views, click handlers and string resources, and releases
 * those bindings again, on the Butter Knife library's Unbinder contract. The constructor does all
 * the work in one pass: it looks up required views and stores them on the activity, attaches a
 * debouncing click listener to 14 views that forwards every click to the activity's single
 * onClick, then copies 64 resource strings into activity fields. The binding keeps its own
 * references to the 14 clickable views so that unbind can detach their listeners after the
 * activity's view fields are cleared. Create it once the layout is in place, and call unbind at
 * most once.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

/**
 * Holds the bound activity plus one untyped reference per click-bound view; target is non-null
 * from construction until the first unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value is how unbind detects
   * a repeated call.
   */
  private MainActivity target;

  /**
   * Each View field below mirrors a view that received a click listener, so unbind can remove that
   * listener whether or not the activity has a field for the same view.
   */
  private View ll_user_info;

  private View ll_tips;

  private View tv_show_password;

  private View iv_right_arrow;

  private View tv_home;

  private View rl_mine;

  private View ll_status;

  /**
   * This field and the six after it cover views bound only for clicks; the activity gets no field
   * for them, so this reference is the only way unbind can reach them.
   */
  private View rl_smart_door_lock;

  private View rl_live_people;

  private View rl_my_bill;

  private View rl_contract_management;

  private View rl_settting;

  private View rl_smart_guard;

  private View rl_contact_customer_service;

  /**
   * Uses the window's decor view as the search root, so every ID is looked up across the whole
   * window; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread, since it reads and mutates views; the target parameter is final
   * because each anonymous listener captures it directly.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused scratch variable for views that get both a field and a listener, so the same instance
    // can be cast for the activity and kept here for unbinding.
    View view;
    // findRequiredViewAsType fails with an exception that includes the quoted description when the
    // ID is absent or the view is not of the given class, so a layout change surfaces here rather
    // than as a later null.
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.view_home = Utils.findRequiredViewAsType(source, R.id.view_home, "field 'view_home'", FrameLayout.class);
    // Bound as a plain View with no cast, so any view type with this ID is accepted.
    target.view_mine = Utils.findRequiredView(source, R.id.view_mine, "field 'view_mine'");
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The description names both the field and the handler, so an error message shows that either
    // binding depends on this ID.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info' and method 'onClick'");
    // castView checks the type of the view already found; the activity receives the typed
    // LinearLayout while the binding keeps the untyped reference on the next line.
    target.ll_user_info = Utils.castView(view, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    ll_user_info = view;
    // DebouncingOnClickListener filters rapid repeat clicks and calls doClick; every listener in
    // this constructor forwards to the same target.onClick, so that method must tell clicks apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, not this.target, so clearing
        // this.target in unbind does not stop a still-attached listener; detaching the listener in
        // unbind does.
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_door_gaurd_tips = Utils.findRequiredViewAsType(source, R.id.ll_door_gaurd_tips, "field 'll_door_gaurd_tips'", LinearLayout.class);
    // Same three-step pattern as ll_user_info: find with a field-and-method description, cast into
    // the activity's typed field, keep the raw view and attach a listener.
    view = Utils.findRequiredView(source, R.id.ll_tips, "field 'll_tips' and method 'onClick'");
    target.ll_tips = Utils.castView(view, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    ll_tips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.tv_tips_title = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tv_tips_title'", TextView.class);
    target.tv_tips_content = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tv_tips_content'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarNormal, "field 'mProgressBar'", ImageView.class);
    // The password toggle, right arrow, home tab and mine tab follow the same pattern, each with
    // its own typed field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_show_password, "field 'tv_show_password' and method 'onClick'");
    target.tv_show_password = Utils.castView(view, R.id.tv_show_password, "field 'tv_show_password'", TextView.class);
    tv_show_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_arrow, "field 'iv_right_arrow' and method 'onClick'");
    target.iv_right_arrow = Utils.castView(view, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
    iv_right_arrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onClick'");
    target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    tv_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rl_mine' and method 'onClick'");
    target.rl_mine = Utils.castView(view, R.id.rl_mine, "field 'rl_mine'", RelativeLayout.class);
    rl_mine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These status and message icons get fields only; no listener is attached, so they need no
    // entry in the binding's fields.
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.iv_smart_door_lock_msg = Utils.findRequiredViewAsType(source, R.id.iv_smart_door_lock_msg, "field 'iv_smart_door_lock_msg'", ImageView.class);
    target.iv_smart_guard_msg = Utils.findRequiredViewAsType(source, R.id.iv_smart_guard_msg, "field 'iv_smart_guard_msg'", ImageView.class);
    target.iv_live_people_msg = Utils.findRequiredViewAsType(source, R.id.iv_live_people_msg, "field 'iv_live_people_msg'", ImageView.class);
    target.iv_my_bill_msg = Utils.findRequiredViewAsType(source, R.id.iv_my_bill_msg, "field 'iv_my_bill_msg'", ImageView.class);
    target.iv_contract_management_msg = Utils.findRequiredViewAsType(source, R.id.iv_contract_management_msg, "field 'iv_contract_management_msg'", ImageView.class);
    target.iv_settting_msg = Utils.findRequiredViewAsType(source, R.id.iv_settting_msg, "field 'iv_settting_msg'", ImageView.class);
    // Another untyped lookup, like view_mine, accepting any view class for this ID.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // From here on the description mentions only the method, since these eight views have no
    // activity field; a missing ID still throws.
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onClick'");
    ll_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the remaining views follows the same find, store and attach sequence, with
    // target.onClick as the shared handler.
    view = Utils.findRequiredView(source, R.id.rl_smart_door_lock, "method 'onClick'");
    rl_smart_door_lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live_people, "method 'onClick'");
    rl_live_people = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bill, "method 'onClick'");
    rl_my_bill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contract_management, "method 'onClick'");
    rl_contract_management = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settting, "method 'onClick'");
    rl_settting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smart_guard, "method 'onClick'");
    rl_smart_guard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click-bound view; unbind must detach exactly these 14 listeners, so adding a view here
    // also needs a matching line there.
    view = Utils.findRequiredView(source, R.id.rl_contact_customer_service, "method 'onClick'");
    rl_contact_customer_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings come from the source view's context, so they are resolved for the configuration in
    // effect at bind time and do not follow a later locale change unless binding happens again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each getString throws if the resource ID is missing; the 64 assignments run in order, so one
    // failure leaves later fields unset.
    target.tv_user_unauthorized = res.getString(R.string.tv_user_unauthorized);
    target.tv_user_authorized = res.getString(R.string.tv_user_authorized);
    target.exitApp = res.getString(R.string.exit_app);
    target.no_net_work = res.getString(R.string.no_net_work);
    target.slow_net_speed = res.getString(R.string.slow_net_speed);
    target.on_open_lock_title = res.getString(R.string.on_open_lock_title);
    target.on_open_lock_tips = res.getString(R.string.on_open_lock_tips);
    target.on_open_lock_success_title = res.getString(R.string.on_open_lock_success_title);
    target.on_open_lock_success_tips = res.getString(R.string.on_open_lock_success_tips);
    target.on_open_lock_error_title = res.getString(R.string.on_open_lock_error_title);
    target.on_open_lock_error_tips = res.getString(R.string.on_open_lock_error_tips);
    target.current_net_can_not_word = res.getString(R.string.current_net_can_not_word);
    target.no_password_set_can_go_to_settings_immediately = res.getString(R.string.no_password_set_can_go_to_settings_immediately);
    target.open_guard = res.getString(R.string.open_guard);
    target.low_battery = res.getString(R.string.low_battery);
    target.get_password_failed = res.getString(R.string.get_password_failed);
    target.show_password = res.getString(R.string.show_password);
    target.docur_tips = res.getString(R.string.docur_tips);
    target.open_gaurd_tips = res.getString(R.string.open_gaurd_tips);
    target.deal_freeze_bill = res.getString(R.string.deal_freeze_bill);
    target.unlock_permissions_frozen = res.getString(R.string.unlock_permissions_frozen);
    target.deal_freeze_bill_and_contact_landlord = res.getString(R.string.deal_freeze_bill_and_contact_landlord);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.open_lock_success = res.getString(R.string.open_lock_success);
    target.open_guard_success = res.getString(R.string.open_guard_success);
    target.welcome_to_newcitizens = res.getString(R.string.welcome_to_newcitizens);
    target.contact_customer_service = res.getString(R.string.contact_customer_service);
    target.unlocking_permissions_have_been_frozen = res.getString(R.string.unlocking_permissions_have_been_frozen);
    target.no_net = res.getString(R.string.no_net);
    target.open_lock_please_wait_patiently = res.getString(R.string.open_lock_please_wait_patiently);
    target.bluetooth_unlocks_seconds_faster = res.getString(R.string.bluetooth_unlocks_seconds_faster);
    target.future_bluetooth_click_to_see_unlock_mode = res.getString(R.string.future_bluetooth_click_to_see_unlock_mode);
    target.app_name = res.getString(R.string.app_name);
    target.low_power_room = res.getString(R.string.low_power_room);
    target.real_name_auth = res.getString(R.string.real_name_auth);
    target.loading = res.getString(R.string.loading);
    target.pay_tips = res.getString(R.string.pay_tips);
    target.pay_tips_content = res.getString(R.string.pay_tips_content);
    target.to_pay = res.getString(R.string.to_pay);
    target.sign_tip = res.getString(R.string.sign_tip);
    target.to_pay_tips = res.getString(R.string.to_pay_tips);
    target.to_sign = res.getString(R.string.to_sign);
    target.auth_tips = res.getString(R.string.auth_tips);
    target.to_auth_and_safety = res.getString(R.string.to_auth_and_safety);
    target.to_auth = res.getString(R.string.to_auth);
    target.set_emergency_password = res.getString(R.string.set_emergency_password);
    target.to_set_up = res.getString(R.string.to_set_up);
    target.auth_failed = res.getString(R.string.auth_failed);
    target.on_auth = res.getString(R.string.on_auth);
    target.auth_face_success = res.getString(R.string.auth_face_success);
    target.password_no_set_tips = res.getString(R.string.password_no_set_tips);
    target.contract_expiration_reminder = res.getString(R.string.contract_expiration_reminder);
    target.contact_landlord_for_contract_expiration_reminder = res.getString(R.string.contact_landlord_for_contract_expiration_reminder);
    target.lock_contract = res.getString(R.string.lock_contract);
    target.close = res.getString(R.string.close);
    target.call_suspended = res.getString(R.string.call_suspended);
    target.open_lock = res.getString(R.string.open_lock);
    target.access_control_settings_remind = res.getString(R.string.access_control_settings_remind);
    target.set_guard_password = res.getString(R.string.set_guard_password);
    target.bluetooth_not_available = res.getString(R.string.bluetooth_not_available);
    target.fill_in_reminder_identity_information = res.getString(R.string.fill_in_reminder_identity_information);
    target.identity_information_tips = res.getString(R.string.identity_information_tips);
    target.to_fill_in = res.getString(R.string.to_fill_in);
    // Last string field; unbind does not clear any of these, so they stay readable on the activity
    // after unbind.
    target.identity_information = res.getString(R.string.identity_information);
  }

  /**
   * Annotated CallSuper so a subclass that overrides unbind must still call this version to clear
   * the bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and fails fast instead of touching fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity fields are reset, so even if a later line throws, a repeat call
    // is still rejected.
    this.target = null;

    // Nulls all 28 view fields set in the constructor, releasing the activity's hold on the view
    // tree; string fields are not touched.
    target.iv_user_header = null;
    target.view_home = null;
    target.view_mine = null;
    target.tvPhoneNumber = null;
    target.tvStatus = null;
    target.iv_status = null;
    target.mViewPager = null;
    target.ll_user_info = null;
    target.recyclerView = null;
    target.ll_door_gaurd_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.tv_tips_title = null;
    target.tv_tips_content = null;
    target.mProgressBar = null;
    target.tv_show_password = null;
    target.iv_right_arrow = null;
    target.tv_home = null;
    target.rl_mine = null;
    target.iv_msg = null;
    target.tv_mine = null;
    target.iv_smart_door_lock_msg = null;
    target.iv_smart_guard_msg = null;
    target.iv_live_people_msg = null;
    target.iv_my_bill_msg = null;
    target.iv_contract_management_msg = null;
    target.iv_settting_msg = null;
    target.view_line = null;

    // Listeners are detached through the binding's own references, which are still set even though
    // the activity's matching fields were just nulled above.
    ll_user_info.setOnClickListener(null);
    ll_user_info = null;
    ll_tips.setOnClickListener(null);
    ll_tips = null;
    tv_show_password.setOnClickListener(null);
    tv_show_password = null;
    iv_right_arrow.setOnClickListener(null);
    iv_right_arrow = null;
    tv_home.setOnClickListener(null);
    tv_home = null;
    rl_mine.setOnClickListener(null);
    rl_mine = null;
    ll_status.setOnClickListener(null);
    ll_status = null;
    rl_smart_door_lock.setOnClickListener(null);
    rl_smart_door_lock = null;
    rl_live_people.setOnClickListener(null);
    rl_live_people = null;
    rl_my_bill.setOnClickListener(null);
    rl_my_bill = null;
    rl_contract_management.setOnClickListener(null);
    rl_contract_management = null;
    rl_settting.setOnClickListener(null);
    rl_settting = null;
    rl_smart_guard.setOnClickListener(null);
    rl_smart_guard = null;
    // Detaching removes the view's reference to the listener and, through it, to the captured
    // activity; each field is then nulled so the binding holds no views either.
    rl_contact_customer_service.setOnClickListener(null);
    rl_contact_customer_service = null;
  }
}

/*
 * Connects StayInInformationActivity's fields to views under a root view, routes checked-state
 * changes of its two radio buttons to the activity's OnCheckedChangeListener method, and loads its
 * title string. unbind clears the fields and removes both checked-change listeners, using the view
 * references kept for that purpose; calling it a second time throws. Only the two radio buttons
 * get listeners, while the group, pager and indicator lines are plain lookups.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class StayInInformationActivity_ViewBinding implements Unbinder {
  private StayInInformationActivity target;

  /**
   * This reference is kept only so unbind can detach the listener set on this button.
   */
  private View myInformationCheckView;

  private View landlordInformationCheckView;

  @UiThread
  public StayInInformationActivity_ViewBinding(StayInInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StayInInformationActivity_ViewBinding(final StayInInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.my_information, "field 'myInformation' and method 'OnCheckedChangeListener'");
    target.myInformation = Utils.castView(view, R.id.my_information, "field 'myInformation'", RadioButton.class);
    myInformationCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.OnCheckedChangeListener(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.landlord_information, "field 'landlordInformation' and method 'OnCheckedChangeListener'");
    target.landlordInformation = Utils.castView(view, R.id.landlord_information, "field 'landlordInformation'", RadioButton.class);
    landlordInformationCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.OnCheckedChangeListener(button, isChecked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // No cast is needed because the activity declares these indicator lines as plain View.
    target.line_my_information = Utils.findRequiredView(source, R.id.line_my_information, "field 'line_my_information'");
    target.line_landlord_information = Utils.findRequiredView(source, R.id.line_landlord_information, "field 'line_landlord_information'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // This is read once at bind time from the source view's context.
    target.stay_in_information = res.getString(R.string.stay_in_information);
  }

  @Override
  @CallSuper
  public void unbind() {
    StayInInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a repeated call fails the null check above.
    this.target = null;

    target.radioGroup = null;
    target.myInformation = null;
    target.landlordInformation = null;
    target.mViewPager = null;
    target.line_my_information = null;
    target.line_landlord_information = null;

    ((CompoundButton) myInformationCheckView).setOnCheckedChangeListener(null);
    myInformationCheckView = null;
    ((CompoundButton) landlordInformationCheckView).setOnCheckedChangeListener(null);
    landlordInformationCheckView = null;
  }
}

/*
 * Binds AddFingerActivity's annotated fields and click handler to its layout and releases them
 * again. The constructor resolves both TextViews and the lin_add_finger view with required
 * lookups, which throw if an id is missing or has the wrong type. It attaches a debounced listener
 * that calls addFinger and copies four strings from resources once. unbind clears the views and
 * the listener and nulls target, so a second unbind throws IllegalStateException.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class AddFingerActivity_ViewBinding implements Unbinder{
    private AddFingerActivity target;
    private View linAddFingerView;

    @UiThread
    public AddFingerActivity_ViewBinding(AddFingerActivity target) {
        // Uses the window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFingerActivity_ViewBinding(final AddFingerActivity target, View source) {
        this.target = target;

        View view;
        target.tvFingerCard = Utils.findRequiredViewAsType(source, R.id.tv_set_finger_card, "field 'tvFingerCard'", TextView.class);
        target.tvStartAdd = Utils.findRequiredViewAsType(source, R.id.tv_start_add, "field 'tvStartAdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_add_finger, "method 'addFinger'");
        linAddFingerView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addFinger();
            }
        });
        Resources res = source.getContext().getResources();

        target.no_set_password = res.getString(R.string.no_set_password);
        target.has_setting = res.getString(R.string.has_setting);
        target.upStepFinger = res.getString(R.string.up_finger);
        target.putStepFinger = res.getString(R.string.put_finger);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddFingerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFingerCard = null;
        target.tvStartAdd = null;

        linAddFingerView.setOnClickListener(null);
        linAddFingerView = null;
    }
}

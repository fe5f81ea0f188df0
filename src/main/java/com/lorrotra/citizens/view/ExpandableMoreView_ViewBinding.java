/*
 * Assigns ExpandableMoreView's four annotated text fields from its inflated layout and clears them
 * again in unbind. Each lookup is required, so a missing id or a view of the wrong type raises an
 * exception that names the field. No listeners are attached, so no view has to be kept for
 * unbinding.
 */
package com.lorrotra.citizens.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class ExpandableMoreView_ViewBinding implements Unbinder {
    private ExpandableMoreView target;

    @UiThread
    public ExpandableMoreView_ViewBinding(ExpandableMoreView target) {
        // The view is its own lookup root.
        this(target, target);
    }

    @UiThread
    public ExpandableMoreView_ViewBinding(ExpandableMoreView target, View source) {
        this.target = target;

        target.tvRightView = Utils.findRequiredViewAsType(source, R.id.tv_right_view, "field 'tvRightView'", TextView.class);
        target.tvLeftView = Utils.findRequiredViewAsType(source, R.id.tv_left_view, "field 'tvLeftView'", TextView.class);
        target.tv_right_second_view = Utils.findRequiredViewAsType(source, R.id.tv_right_second_view, "field 'tv_right_second_view'", TextView.class);
        target.tv_guaranteed_value = Utils.findRequiredViewAsType(source, R.id.tv_guaranteed_value, "field 'tv_guaranteed_value'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpandableMoreView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind fails at the check above.
        this.target = null;

        target.tvRightView = null;
        target.tvLeftView = null;
        target.tv_right_second_view = null;
        target.tv_guaranteed_value = null;
    }
}

/*
 * Connects an ExpandableLeftView's annotated fields to the views in its layout and routes clicks
 * on rl_content to the view's onClick. The constructor must run after the layout is inflated.
 * Every lookup is required, so a missing id fails with an exception that names the field. unbind
 * clears all references and may be called only once.
 */
package com.lorrotra.citizens.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class ExpandableLeftView_ViewBinding implements Unbinder {
    private ExpandableLeftView target;

    private View rlContentView;

    @UiThread
    public ExpandableLeftView_ViewBinding(ExpandableLeftView target) {
        // The view serves as its own lookup root.
        this(target, target);
    }

    @UiThread
    public ExpandableLeftView_ViewBinding(final ExpandableLeftView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onClick'");
        target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
        // Kept so that unbind can detach the click listener.
        rlContentView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvRightView = Utils.findRequiredViewAsType(source, R.id.tv_right_view, "field 'tvRightView'", TextView.class);
        target.tvLeftView = Utils.findRequiredViewAsType(source, R.id.tv_left_view, "field 'tvLeftView'", TextView.class);
        target.ivExpandable = Utils.findRequiredViewAsType(source, R.id.iv_expandable, "field 'ivExpandable'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpandableLeftView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the check above and throws.
        this.target = null;

        target.rlContent = null;
        target.tvRightView = null;
        target.tvLeftView = null;
        target.ivExpandable = null;
        target.tvDetail = null;

        // Removing the listener stops it from calling into a target whose fields are now null.
        rlContentView.setOnClickListener(null);
        rlContentView = null;
    }
}

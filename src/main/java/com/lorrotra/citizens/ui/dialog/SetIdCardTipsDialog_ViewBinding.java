/*
 * Wires the tv_i_know view inside a SetIdCardTipsDialog's window to the dialog's onClick, and
 * later undoes that wiring. Construction finds the view and installs a debouncing click listener.
 * unbind detaches the listener, drops both references and may run only once.
 */
package com.lorrotra.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class SetIdCardTipsDialog_ViewBinding implements Unbinder {
    private SetIdCardTipsDialog target;

    private View tvIKnow;

    @UiThread
    public SetIdCardTipsDialog_ViewBinding(SetIdCardTipsDialog target) {
        // With no explicit root, the dialog's decor view is searched, so the content view must
        // already be set or the required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetIdCardTipsDialog_ViewBinding(final SetIdCardTipsDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onClick'");
        tvIKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvIKnow.setOnClickListener(null);
        tvIKnow = null;
    }
}

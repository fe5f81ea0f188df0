/*
 * Fills the four view fields of a ShowPasswordDialog from its window and routes clicks on
 * tv_close, tv_cancel and tv_to_set to the dialog's onClick. The constructor looks each view up by
 * id and throws if one is missing. unbind clears the fields on the dialog, detaches the three
 * listeners and can run only once.
 */
package com.lorrotra.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class ShowPasswordDialog_ViewBinding implements Unbinder {
    private ShowPasswordDialog target;

    private View tvClose;
    private View tvCancel;
    private View tvToSet;

    @UiThread
    public ShowPasswordDialog_ViewBinding(ShowPasswordDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowPasswordDialog_ViewBinding(final ShowPasswordDialog target, View source) {
        this.target = target;

        View view;
        target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
        // tv_close is both a field and a click source, so it is looked up once, cast into the
        // field, and kept in tvClose for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
        target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
        tvClose = view;
        // Each listener is a DebouncingOnClickListener, which drops further clicks arriving before
        // its posted re-enable runs and otherwise forwards the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.ll_to_set = Utils.findRequiredViewAsType(source, R.id.ll_to_set, "field 'll_to_set'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_set, "method 'onClick'");
        tvToSet = view;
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
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled afterwards.
        ShowPasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_password = null;
        target.tv_close = null;
        target.tv_content = null;
        target.ll_to_set = null;

        tvClose.setOnClickListener(null);
        tvClose = null;
        tvCancel.setOnClickListener(null);
        tvCancel = null;
        tvToSet.setOnClickListener(null);
        tvToSet = null;
    }
}

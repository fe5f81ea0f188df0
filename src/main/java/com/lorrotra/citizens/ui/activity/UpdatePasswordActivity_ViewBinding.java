/*
 * Binds the password-update activity's two input views and copies ten string resources into its
 * fields, finding the views under a given root and reading the strings through that root's
 * context. unbind clears only the two view fields and empties its own target, so it can run once;
 * a second call throws.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

@SuppressWarnings("all")
public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    private UpdatePasswordActivity target;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // With no explicit root, the window's decor view is used, so the activity's content view
        // must already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under the root or the view has the
        // wrong type; the quoted text names the field in that error.
        target.tv_old_password = Utils.findRequiredViewAsType(source, R.id.tv_old_password, "field 'tv_old_password'", TextView.class);
        target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);

        Context context = source.getContext();
        // Strings come from the root view's context, which for the decor-view constructor is the
        // activity's own resources.
        Resources res = context.getResources();
        target.please_input_old_password = res.getString(R.string.please_input_old_password);
        target.please_input_new_password = res.getString(R.string.please_input_new_password);
        target.please_input_six_and_eight_length = res.getString(R.string.please_input_six_and_eight_length);
        target.on_update_password = res.getString(R.string.on_update_password);
        target.update_passwor = res.getString(R.string.update_passwor);
        target.save = res.getString(R.string.save);
        target.update_success = res.getString(R.string.update_success);
        target.request_data = res.getString(R.string.request_data);
        target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
        target.delete_old_password = res.getString(R.string.delete_old_password);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        // Clearing target before releasing anything makes unbind one-shot: a repeat call finds
        // null and throws instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are released; the ten string fields keep their values after unbind.
        target.tv_old_password = null;
        target.et_new_password = null;
    }
}

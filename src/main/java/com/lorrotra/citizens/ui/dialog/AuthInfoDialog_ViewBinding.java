/*
 * Binds the package-private view and string fields of AuthInfoDialog and routes clicks on both
 * buttons to its onClick; unbind undoes the view part. The one-argument constructor uses the
 * dialog window's decor view as the lookup root, so the content view must already be set. Each
 * required lookup throws an exception naming the field if the id is missing or the view has the
 * wrong type.
 */
package com.lorrotra.citizens.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class AuthInfoDialog_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null value marks the binding as already released.
	 */
	private AuthInfoDialog target;

	/**
	 * Button views are kept so that unbind can detach the click listeners set here.
	 */
	private View view2131296338;
	private View view2131296345;

	@UiThread
	public AuthInfoDialog_ViewBinding(AuthInfoDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AuthInfoDialog_ViewBinding(final AuthInfoDialog target, View source) {
		this.target = target;

		View view;
		target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickName'", EditText.class);
		target.et_id_card_number = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'et_id_card_number'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'tvCancle' and method 'onClick'");
		target.tvCancle = Utils.castView(view, R.id.btn_cancle, "field 'tvCancle'", TextView.class);
		view2131296338 = view;
		// The debouncing listener ignores a click that arrives before the main thread has run the
		// re-enable step posted by the previous click. A quick double tap on next step therefore
		// reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step' and method 'onClick'");
		target.btn_next_step = Utils.castView(view, R.id.btn_next_step, "field 'btn_next_step'", TextView.class);
		view2131296345 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
		target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
		target.tv_id_card_number = Utils.findRequiredViewAsType(source, R.id.tv_id_card_number, "field 'tv_id_card_number'", TextView.class);

		// Strings are resolved once, from the source view's context, at bind time.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.please_input_name = res.getString(R.string.please_input_name);
		target.name_and_id_number_cannot_be_empty = res.getString(R.string.name_and_id_number_cannot_be_empty);
		target.please_input_id_card_number = res.getString(R.string.please_input_id_card_number);
		target.name_cannot_be_empty = res.getString(R.string.name_cannot_be_empty);
		target.id_number_cannot_be_empty = res.getString(R.string.id_number_cannot_be_empty);
		target.id_number_not_ok = res.getString(R.string.id_number_not_ok);
	}

	@Override
	@CallSuper
	public void unbind() {
		AuthInfoDialog target = this.target;
		// A second unbind fails here instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etNickName = null;
		target.et_id_card_number = null;
		target.tvCancle = null;
		target.btn_next_step = null;
		target.tvTitle = null;
		target.tvSecondTitle = null;
		target.tvNickname = null;
		target.tv_id_card_number = null;

		// Removing the listeners drops the references to the dialog that the anonymous classes
		// hold.
		view2131296338.setOnClickListener(null);
		view2131296338 = null;
		view2131296345.setOnClickListener(null);
		view2131296345 = null;
	}
}

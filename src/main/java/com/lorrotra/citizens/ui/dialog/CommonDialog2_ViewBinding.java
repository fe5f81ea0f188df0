/*
 * Binds the five TextViews of CommonDialog2 and sends clicks on the confirm and cancel buttons to
 * its onClick through debouncing listeners; unbind clears the fields and detaches those listeners.
 * The one-argument constructor searches the dialog window's decor view, so the content view must
 * be set before binding. A missing or wrongly typed view throws with the field name.
 */
package com.lorrotra.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class CommonDialog2_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which then refuses a second call.
	 */
	private CommonDialog2 target;

	/**
	 * Hold the two button views so that unbind can remove their click listeners.
	 */
	private View view2131296338;
	private View view2131296337;

	@UiThread
	public CommonDialog2_ViewBinding(CommonDialog2 target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommonDialog2_ViewBinding(final CommonDialog2 target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tv_second_title = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tv_second_title'", TextView.class);
		target.tv_third_title = Utils.findRequiredViewAsType(source, R.id.tv_third_title, "field 'tv_third_title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_authorization, "field 'btn_authorization' and method 'onClick'");
		target.btn_authorization = Utils.castView(view, R.id.btn_authorization, "field 'btn_authorization'", TextView.class);
		view2131296337 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onClick'");
		target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", TextView.class);
		view2131296338 = view;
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
		CommonDialog2 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tv_second_title = null;
		target.tv_third_title = null;
		target.btn_authorization = null;
		target.btn_cancle = null;

		// Detaching the listeners drops their references to the dialog.
		view2131296337.setOnClickListener(null);
		view2131296337 = null;
		view2131296338.setOnClickListener(null);
		view2131296338 = null;
	}
}

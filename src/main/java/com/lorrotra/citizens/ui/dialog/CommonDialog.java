/*
 * Two-button confirmation dialog: confirm notifies OnCommitListener, cancel notifies
 * OnCancleListener, and either click then dismisses. Closing with the back key or an outside touch
 * dismisses without calling either listener. Views are bound in onCreate, so setters that reach a
 * view need the dialog shown first.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class CommonDialog extends Dialog {

	/**
	 * Bound to the tv_second_title view of layout_delete_user_dialog.
	 */
	@BindView(R.id.tv_second_title)
	TextView tvTitle;
	@BindView(R.id.btn_authorization)
	TextView btn_authorization;
	private OnCommitListener mListener;
	private OnCancleListener mCancleListener;

	public CommonDialog(@NonNull Context context) {
		this(context, 0);
	}

	public CommonDialog(@NonNull Context context, int themeResId) {
		super(context, R.style.CustomDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.layout_delete_user_dialog);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;

		ButterKnife.bind(this);
	}

	@OnClick({R.id.btn_cancle, R.id.btn_authorization})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_authorization:
			// The listener runs before the dismiss, while the dialog is still showing.
			if (mListener != null) {
				if (mListener != null) {
					mListener.onClickListener();
				}
			}
			cancleDialog();

			break;
		case R.id.btn_cancle:
			if (mCancleListener != null) {
				mCancleListener.onCancleClickListener();
			}
			cancleDialog();
			break;
		default:
			break;
		}
	}

	public void setTitleText(String title) {
		if (TextUtils.isEmpty(title)) {
			return;
		}
		tvTitle.setText(title);
	}

	/**
	 * Empty text keeps the button label from the layout.
	 */
	public void setCommintText(String title) {
		if (!TextUtils.isEmpty(title))
			btn_authorization.setText(title);
	}

	public void setCommintTextColor(@ColorInt int color) {
		// Zero is treated as no color, so fully transparent 0x00000000 is never applied.
		if(color != 0)
			btn_authorization.setTextColor(color);
	}

	public void showDialog() {
		if (!isShowing()) {
			show();
		}
	}

	public void cancleDialog() {
		if (isShowing()) {
			dismiss();
		}
	}

	public void setOnCommitListener(OnCommitListener l) {
		mListener = l;
	}

	public void setOnCancleListener(OnCancleListener l) {
		mCancleListener = l;
	}

	public interface OnCommitListener {
		void onClickListener();
	}

	public interface OnCancleListener {
		void onCancleClickListener();
	}
}

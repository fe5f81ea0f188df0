/*
 * Shows a dialog with a message and an animated image; the whole dialog is built by the static
 * show factory, which inflates the layout, sets the text and displays it. The animation follows
 * window focus: it starts when the window gains focus and stops when focus is lost or the dialog
 * is cancelled. ainmation holds the running drawable between those calls.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotra.citizens.R;

public class OpenLockSuccessDialog extends Dialog {
	/**
	 * Set to null whenever the animation has been stopped, so the stop paths skip it on a later
	 * call.
	 */
	private AnimationDrawable ainmation = null;

	public OpenLockSuccessDialog(Context context, int theme) {
		super(context, theme);
	}

	public OpenLockSuccessDialog(Context context) {
		super(context);
	}

	public static OpenLockSuccessDialog show(Context context, CharSequence message) {
		OpenLockSuccessDialog dialog = new OpenLockSuccessDialog(context,
				R.style.custom_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout. layout_custom_dialog, null);
		TextView msg = (TextView) view.findViewById(R.id.tv_text);
		// A null or empty message falls back to "加载中...".
		CharSequence tempMessage = TextUtils.isEmpty(message) ? "加载中..." : message;
		msg.setText(tempMessage);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.show();
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// The layout must contain dialog_img with an AnimationDrawable background, or this
			// cast fails.
			ImageView imageView = (ImageView) findViewById(R.id.dialog_img);
			ainmation = (AnimationDrawable) imageView.getBackground();
			ainmation.start();
		} else {
			if(ainmation != null) {
				ainmation.stop();
				ainmation = null;
			}
		}
	}

	@Override
	public void cancel() {
		// Cancelling also stops the animation. dismiss alone does not reach this method, so only
		// focus loss stops it in that case.
		super.cancel();
		if(ainmation != null) {
			ainmation.stop();
			ainmation = null;

		}
	}	
}

/*
 * Confirmation dialog with a title, a body line, an optional third line with a highlighted part,
 * and two buttons whose texts and colors can be set. A click on either button notifies its
 * listener first and then dismisses the dialog. Views are bound in onCreate, so each setter that
 * touches a view needs the dialog shown first. The plain text setters skip null or empty input,
 * while the color and gravity setters always apply.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class CommonDialog2 extends Dialog {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_second_title)
	TextView tv_second_title;
	@BindView(R.id.tv_third_title)
	TextView tv_third_title;
	@BindView(R.id.btn_authorization)
	TextView btn_authorization;
	@BindView(R.id.btn_cancle)
	TextView btn_cancle;
	private OnCommitListener mListener;
	private OnCancleListener listener;

	public CommonDialog2(@NonNull Context context) {
		this(context, 0);
	}

	public CommonDialog2(@NonNull Context context, int themeResId) {
		super(context, R.style.CustomDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.layout_delete_user_to_dialog);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;

		ButterKnife.bind(this);
	}

	@OnClick({R.id.btn_cancle, R.id.btn_authorization})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_authorization:
			if (mListener != null) {
				if (mListener != null) {
					mListener.onClickListener();
				}
			}
			cancleDialog();

			break;
		case R.id.btn_cancle:
			// The back key and outside touches do not reach this branch, so OnCancleListener hears
			// only the button.
			if(listener != null)
				listener.OnClickListener();
			cancleDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 确认按钮文字
	 * @param text
	 */
	public void setOkBtnText(String text) {
		if (TextUtils.isEmpty(text))
			return;
		btn_authorization.setText(text);
	}

	/**
	 * 取消按钮文字
	 * @param text
	 */
	public void setCancleBtnText(String text) {
		if (TextUtils.isEmpty(text))
			return;
		btn_cancle.setText(text);
	}

	/**
	 * 标题
	 * @param title
	 */
	public void setTitleText(String title) {
		if (TextUtils.isEmpty(title))
			return;
		tvTitle.setText(title);
	}

	/**
	 * 主体字体颜色
	 * @param color
	 */
	public void setSecondTitleTextColor(int color){
		// This method, setSecondTitleColor and setTitleColor all color the body line
		// tv_second_title.
		tv_second_title.setTextColor(color);
	}
	/**
	 * 主体文字的居中方向
	 * @param gravity
	 * 注意：居中方向，1-左居中，2-上居中，3-右居中，4-底部居中
	 */
	public void setSecondTitleTextGravity(int gravity){
		// Each code maps to a single Gravity constant that replaces the view's whole gravity; 0, 5
		// or any other value falls back to CENTER.
		switch (gravity){
			case 1:
				tv_second_title.setGravity(Gravity.LEFT);
				break;
			case 2:
				tv_second_title.setGravity(Gravity.TOP);
				break;
			case 3:
				tv_second_title.setGravity(Gravity.RIGHT);
				break;
			case 4:
				tv_second_title.setGravity(Gravity.BOTTOM);
				break;
			default:
				tv_second_title.setGravity(Gravity.CENTER);
				break;
		}
	}
	/**
	 * 主体
	 * @param text
	 */
	public void setSecondTitleText(String text) {
		if (TextUtils.isEmpty(text))
			return;
		tv_second_title.setText(text);
	}

	/**
	 * @param color 主体字体的颜色
	 */
	public void setSecondTitleColor(int color){
		tv_second_title.setTextColor(color);
	}

	public void setThirdText(String text) {
		if (!TextUtils.isEmpty(text))
			tv_third_title.setText(text);

	}

	public void setThirdVisibility(boolean isShow) {
		if (isShow) {
			tv_third_title.setVisibility(View.VISIBLE);
		} else {
			// GONE also frees the space the line takes in the layout, unlike INVISIBLE.
			tv_third_title.setVisibility(View.GONE);
		}
	}

	public void setThirdSpannableColor(String firstText, String secondWorld) {
		// Example: firstText "Pay " and secondWorld "[10]" give "Pay [10]" (length 8), and the
		// span runs from 5 to 7, coloring "10" in #FE4249. secondWorld needs at least two
		// characters so that the end does not fall before the start.
		String message = firstText + secondWorld;

		// 高亮第二段文字，首尾各留一个字符不着色
		SpannableString spannableString = new SpannableString(message);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE4249")), firstText.length() + 1, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tv_third_title.setText(spannableString);
	}

	/**
	 * 主体字体颜色
	 * @param color
	 */
	public void setTitleColor(int color) {
		tv_second_title.setTextColor(color);
	}

	/**
	 * Colors the cancel button, the same as setLeftButtonColor.
	 */
	public void setContentColor(int color) {
		btn_cancle.setTextColor(color);
	}

	public void setLeftButtonColor(int color) {
		btn_cancle.setTextColor(color);
	}

	public void setRightButtonColor(int color) {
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
	public void setOnCancleListener(OnCancleListener listener){
		this.listener = listener;
	}
	public interface OnCancleListener {
		/**
		 * Called by the cancel button before the dialog is dismissed.
		 */
		void OnClickListener();
	}

	public interface OnCommitListener {
		void onClickListener();
	}
}

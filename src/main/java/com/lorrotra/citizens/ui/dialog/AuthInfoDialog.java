/*
 * Collects a name and an ID card number, checks them and hands the trimmed values to an
 * OnCommitListener. The dialog stays open after a successful commit, so the listener or the caller
 * closes it with cancleDialog. Views and message strings are bound in onCreate, which runs on the
 * first show(), so the text setters need the dialog shown first. Each text setter ignores null or
 * empty input and leaves the layout's own text in place.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.DeviceUtils;
import com.lorrotra.citizens.utils.RegexUtils;
import com.lorrotra.citizens.utils.ToastUtil;

public class AuthInfoDialog extends Dialog {

	/**
	 * 国际化
	 */
	@BindString(R.string.please_input_name)
	String please_input_name;
	@BindString(R.string.name_and_id_number_cannot_be_empty)
	String name_and_id_number_cannot_be_empty;
	@BindString(R.string.please_input_id_card_number)
	String please_input_id_card_number;
	@BindString(R.string.name_cannot_be_empty)
	String name_cannot_be_empty;
	@BindString(R.string.id_number_cannot_be_empty)
	String id_number_cannot_be_empty;
	@BindString(R.string.id_number_not_ok)
	String id_number_not_ok;


	@BindView(R.id.et_nickname)
	EditText etNickName;
	@BindView(R.id.et_id_card_number)
	EditText et_id_card_number;
	@BindView(R.id.btn_cancle)
	TextView tvCancle;
	@BindView(R.id.btn_next_step)
	TextView btn_next_step;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_second_title)
	TextView tvSecondTitle;
	@BindView(R.id.tv_nickname)
	TextView tvNickname;
	@BindView(R.id.tv_id_card_number)
	TextView tv_id_card_number;
	private OnCommitListener mListener;

	public AuthInfoDialog(@NonNull Context context) {
		this(context, 0);
	}

	public AuthInfoDialog(@NonNull Context context, int themeResId) {
		super(context, R.style.CustomDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.layout_auth_info_dialog);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;

		ButterKnife.bind(this);
	}

	@OnClick({R.id.btn_cancle, R.id.btn_next_step})
	public void onClick(View view) {
		// The keyboard is hidden before either branch, so it does not stay open after cancel or
		// while the validation toast is shown.
		DeviceUtils.hideKeyBoard(view);
		String nickName = etNickName.getText().toString().trim();
		String id_card_number = et_id_card_number.getText().toString().trim();
		switch (view.getId()) {
		case R.id.btn_cancle:
			cancleDialog();
			break;
		case R.id.btn_next_step:
			// On failure checkWords has already shown a toast, so nothing else happens here and
			// the dialog stays open.
			if (checkWords()) {
				if (mListener != null) {
					mListener.onClickListener(nickName, id_card_number);
				}
			}
			break;
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, so only one toast appears: both
	 * fields empty, then name, then ID, then ID format through RegexUtils.checkIdCard. Values are
	 * trimmed, so a name of "   " with an empty ID counts as both empty and shows the combined
	 * message.
	 */
	private boolean checkWords() {
		String nickName = etNickName.getText().toString().trim();
		String id_card_number = et_id_card_number.getText().toString().trim();
		if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(id_card_number)) {
			ToastUtil.showToastCenter(getContext(), name_and_id_number_cannot_be_empty);
			return false;
		}
		if (TextUtils.isEmpty(nickName)) {
			ToastUtil.showToastCenter(getContext(), name_cannot_be_empty);
			return false;
		}
		if (TextUtils.isEmpty(id_card_number)) {
			ToastUtil.showToastCenter(getContext(), id_number_cannot_be_empty);
			return false;
		}
		if (RegexUtils.checkIdCard(id_card_number) == false) {
			ToastUtil.showToastCenter(getContext(), id_number_not_ok);
			return false;
		}
		return true;
	}


	/**
	 * 设置标题
	 *
	 * @param title
	 */
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title))
			tvTitle.setText(title);
	}

	/**
	 * 设置二级标题
	 *
	 * @param title2
	 */
	public void setSecondTitle(String title2) {
		if (!TextUtils.isEmpty(title2))
			tvSecondTitle.setText(title2);
	}

	/** 设置姓名
	 * @param name
	 */
	public void setNickName(String name) {
		if (!TextUtils.isEmpty(name)) {
			etNickName.setText(name);
			// Puts the cursor after the filled-in text, so typing continues at the end.
			etNickName.setSelection(name.length());
		}
	}

	/** 设置身份证号码
	 * @param id
	 */
	public void setIdCardNumber(String id) {
		if (!TextUtils.isEmpty(id)) {
			et_id_card_number.setText(id);
			et_id_card_number.setSelection(id.length());
		}
	}

	/** 设置hint
	 * @param hint
	 */
	public void setEtHintNickName(String hint) {
		if (!TextUtils.isEmpty(hint))
			etNickName.setHint(hint);
	}

	/**
	 * Works like setNickName but leaves the cursor where the EditText places it.
	 */
	public void setEtNickName(String content) {
		if (!TextUtils.isEmpty(content))
			etNickName.setText(content);
	}

	/** 设置hint
	 * @param hint
	 */
	public void setEtIdCardNumber(String hint) {
		if (!TextUtils.isEmpty(hint))
			et_id_card_number.setHint(hint);
	}

	/** 设置取消
	 * @param cancle
	 */
	public void setCancle(String cancle) {
		if (!TextUtils.isEmpty(cancle))
			tvCancle.setText(cancle);
	}

	/** 设置下一步
	 * @param next
	 */
	public void setNextStep(String next) {
		if (!TextUtils.isEmpty(next))
			btn_next_step.setText(next);
	}

	public void showDialog() {
		// The guards in showDialog and cancleDialog make repeated calls have no extra effect.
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

	public interface OnCommitListener {
		/**
		 * Receives the trimmed name and ID only after every check in checkWords has passed.
		 */
		void onClickListener(String nickName,String id_card_number);
	}
}

/*
 * Displays an error with a title, a message and a close button, centered and cancelable. The
 * message is either plain text or a SpannableString whose clickable spans are made active, and
 * getContextTextView exposes the label for further changes. Tapping close notifies the
 * OnCommitClickListener, if set, and then dismisses; tapping the message only dismisses. The
 * setters need the views bound in onCreate, so they take effect only once the dialog has been
 * created.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class ErrorCodeDialog extends Dialog {
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_content)
  TextView tv_content;
  @BindView(R.id.tv_close)
  TextView tv_close;

  private OnCommitClickListener mListener;

  public ErrorCodeDialog(@NonNull Context context) {
    this(context, 0);
  }

  public interface OnCommitClickListener {
    void onCommitClick();
  }

  public ErrorCodeDialog(@NonNull Context context, int themeResId) {
    super(context, R.style.CustomDialogStyle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.layout_error_dialog);
    getWindow().getAttributes().gravity = Gravity.CENTER;
    ButterKnife.bind(this);
  }

  public void setTitleText(String str) {
    // Null or empty text keeps the label's existing text. setContentText and setColseText follow
    // the same rule, while setContent rejects only null.
    if (TextUtils.isEmpty(str)) return;
    tv_title.setText(str);
  }

  public void setContent(SpannableString str) {
    if (str == null) return;
    tv_content.setText(str);
    // Clearing the highlight color means a tapped span shows no background. LinkMovementMethod
    // makes ClickableSpan objects in the text respond to taps.
    tv_content.setHighlightColor(Color.TRANSPARENT);
    tv_content.setText(str);
    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public void setContentText(String str) {
    if (TextUtils.isEmpty(str)) return;
    tv_content.setText(str);
  }

  public void setColseText(String str) {
    if (TextUtils.isEmpty(str)) return;
    tv_close.setText(str);
  }

  public TextView getContextTextView() {
    return tv_content;
  }

  @OnClick({R.id.tv_close, R.id.tv_content})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_close:
        // The listener runs before dismissal, so the dialog is still showing when it is called.
        if (mListener != null) mListener.onCommitClick();
        cancleDialog();
        break;
      case R.id.tv_content:
        cancleDialog();
        break;
    }
  }

  /**
   * 显示Dialog
   */
  public void showDialog() {
    if (!isShowing()) {
      show();
    }
  }

  /**
   * 取消Dialog
   */
  public void cancleDialog() {
    if (isShowing())
      dismiss();
  }

  public void setOnCommitClickListener(OnCommitClickListener mListener) {
    this.mListener = mListener;
  }
}

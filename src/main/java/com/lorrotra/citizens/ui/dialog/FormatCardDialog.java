/*
 * A centered, cancelable dialog that shows one text label, set through setTimes, and a single
 * cancel button. Tapping cancel calls the OnCancleListener if one is set and then dismisses. The
 * text setter works only once onCreate has bound the views.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class FormatCardDialog extends Dialog {
  @BindView(R.id.tv_cancel)
  TextView tv_cancel;
  @BindView(R.id.tv_times)
  TextView tv_times;

  private OnCancleListener mCancleListener;

  public FormatCardDialog(@NonNull Context context) {
    this(context, 0);
  }

  public FormatCardDialog(@NonNull Context context, int themeResId) {
    super(context, R.style.CustomDialogStyle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.layout_format_card_dialog);
    getWindow().getAttributes().gravity = Gravity.CENTER;
    ButterKnife.bind(this);
  }

  @OnClick({R.id.tv_cancel})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        if (mCancleListener != null) mCancleListener.onCancleClickListener();
        break;
    }
    // Placed after the switch, so the dialog closes even when no listener is set.
    cancleDialog();
  }

  public void setTimes(String str) {
    // Null or empty text leaves tv_times with its existing text.
    if (TextUtils.isEmpty(str)) return;
    tv_times.setText(str);
  }

  public interface OnCancleListener {
    void onCancleClickListener();
  }

  /**
   * A call while the dialog is already visible does nothing.
   */
  public void showDialog() {
    if (!isShowing()) {
      show();
    }
  }

  /**
   * Dismisses only when visible, so repeat calls do nothing.
   */
  public void cancleDialog() {
    if (isShowing())
      dismiss();
  }

  public void setOnCancleListener(OnCancleListener mCancleListener) {
    this.mCancleListener = mCancleListener;
  }
}

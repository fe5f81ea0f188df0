/*
 * A centered, cancelable confirmation dialog with a title, a message, a confirm button and an
 * optional cancel button. Views are bound in onCreate, so the text and visibility setters work
 * only after the dialog has been created, for example by a first showDialog(); before that, the
 * bound fields are null. Either button closes the dialog. The confirm button first notifies the
 * OnCommitListener if one is set.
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

public class CommonTipDialog extends Dialog {
  @BindView(R.id.btn_to_pay)
  TextView btn_to_pay;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_content)
  TextView tv_content;
  @BindView(R.id.btn_cancle)
  TextView btn_cancle;
  @BindView(R.id.line_view)
  View line_view;

  private OnCommitListener mListener;
  private Context mContext;

  public CommonTipDialog(@NonNull Context context) {
    this(context, 0);
  }

  public CommonTipDialog(@NonNull Context context, int themeResId) {
    super(context, R.style.CustomDialogStyle);
    mContext = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.layout_common_tips);
    getWindow().getAttributes().gravity = Gravity.CENTER;
    // Binding must follow setContentView, because the lookup searches the layout that was just
    // installed.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.btn_to_pay, R.id.btn_cancle})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_to_pay:
        // With no listener set, the confirm button only closes the dialog.
        if (mListener != null) mListener.onClickListener();
        cancleDialog();
        break;
      case R.id.btn_cancle:
        cancleDialog();
        break;

    }
  }

  public void setTitle(String title) {
    // Null or empty input keeps whatever text the label already shows; the other text setters
    // follow the same rule.
    if (TextUtils.isEmpty(title)) return;
    tv_title.setText(title);
  }

  public void setCancleVisibility(boolean flag) {
    if (flag) {
      btn_cancle.setVisibility(View.VISIBLE);
      line_view.setVisibility(View.VISIBLE);
    } else {
      btn_cancle.setVisibility(View.GONE);
      // The divider keeps its space and is only made invisible.
      line_view.setVisibility(View.INVISIBLE);
    }
  }

  public void setContent(String str) {
    if (TextUtils.isEmpty(str)) return;
    tv_content.setText(str);
  }

  public void setCommitText(String str) {
    if (TextUtils.isEmpty(str)) return;
    btn_to_pay.setText(str);
  }

  public void setCancleText(String str) {
    if (TextUtils.isEmpty(str)) return;
    btn_cancle.setText(str);
  }


  /**
   * Guards against showing twice, so a call on a visible dialog does nothing.
   */
  public void showDialog() {
    if (!isShowing()) {
      show();
    }
  }

  /**
   * Dismisses only when visible, so both buttons and callers may call it repeatedly.
   */
  public void cancleDialog() {
    if (isShowing())
      dismiss();
  }

  /**
   * Callback for the confirm button; it runs before the dialog is dismissed.
   */
  public interface OnCommitListener {
    void onClickListener();
  }

  public void setOnCommitListener(OnCommitListener mListener) {
    this.mListener = mListener;
  }
}

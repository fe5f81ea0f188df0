/*
 * Offers a choice between taking a photo and picking one from the album, in a pop-up 100 px
 * narrower than the display. All three buttons share one click handler, which calls the matching
 * listener if one is set and then dismisses the window, so cancel only dismisses. Every dismissal
 * sets the host activity window's alpha back to 1 through backgroundAlpha.
 */
package com.lorrotra.citizens.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrotra.citizens.R;

public class SelectPhotoPopupWindow extends PopupWindow implements View.OnClickListener {

    private View conentView;
    private Activity context;
    private TextView tv_select_photo_by_album;
    private TextView tv_take_photo;
    private TextView tv_cancel;
    /**
     * Called when the take-photo button is tapped.
     */
    private OnTakePhotoClickListener tempListener;
    /**
     * Called when the album button is tapped.
     */
    private OnSelectPhotoClickListener longListener;

    public SelectPhotoPopupWindow(Activity context) {
        super(context);
        this.context = context;

        initPopupWindow();

    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.layout_select_photo_popuowindow_dialog, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        setContentView(conentView);

        tv_select_photo_by_album = conentView.findViewById(R.id.tv_select_photo_by_album);
        tv_take_photo = conentView.findViewById(R.id.tv_take_photo);
        tv_cancel = conentView.findViewById(R.id.tv_cancel);

        // All three buttons route to this class's onClick, which tells them apart by view id.
        tv_select_photo_by_album.setOnClickListener(this);
        tv_take_photo.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // 设置弹出窗体的宽
        this.setWidth(w - 100);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.Animation);
        //添加pop窗口关闭事件
        this.setOnDismissListener(new poponDismissListener());


    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: a window already showing is dismissed instead of shown again.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
        } else {
            this.dismiss();
        }
    }

    public void showAtDropDownRight(View anchor) {
        if (anchor.getVisibility() == View.GONE) {
            this.showAtLocation(anchor, 0, 0, 0);
        } else {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            this.showAtLocation(anchor, 0, loc[0] + anchor.getWidth() - this.getWidth(), loc[1]
                    + anchor.getHeight());
        }
    }

    public void showAtDropDownCenter(View anchor) {
        // Always placed at the bottom of the anchor's window, whatever the anchor's visibility.
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void showAtDropDownLeft(View anchor) {
        if (anchor.getVisibility() == View.GONE) {
            this.showAtLocation(anchor, 0, 0, 0);
        } else {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            this.showAtLocation(anchor, 0, loc[0], loc[1]
                    + anchor.getHeight());
        }
    }


    @Override
    public void onClick(View view) {
        // Only the album and take-photo ids call a listener; cancel, like any other id, goes
        // straight to the dismissal.
        switch (view.getId()) {
            case R.id.tv_select_photo_by_album:
                if (longListener != null)
                    longListener.onSelectPhotoClick();
                break;
            case R.id.tv_take_photo:
                if (tempListener != null)
                    tempListener.onTakePhotoClick();
                break;
        }
        // Every click closes the window, and the listener has already run by then, while the popup
        // was still showing.
        dismiss();
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole host activity window, not of the popup; 1 is fully opaque.
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void setOnSelectPhotoClickListener(OnSelectPhotoClickListener listener) {
        this.longListener = listener;
    }

    public void setOnTakePhotoClickListener(OnTakePhotoClickListener listener) {
        this.tempListener = listener;
    }

    public interface OnTakePhotoClickListener {
        void onTakePhotoClick();
    }

    public interface OnSelectPhotoClickListener {
        void onSelectPhotoClick();
    }


    /**
     * 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
     *
     */
    private class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether from a button, an outside touch or any other
            // dismiss call.
            backgroundAlpha(1f);
        }

    }

}

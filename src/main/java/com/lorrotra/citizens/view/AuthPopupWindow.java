/*
 * Builds a popup from the auth_popuo_dialog layout that offers two authorization choices and a
 * cancel entry, and reports a choice through one of two optional listener interfaces. The
 * constructor inflates the content, wires all three text views to this class's onClick, and sets
 * the size, focus, background and dismiss listener. Callers then register listeners and open the
 * popup with one of the show methods. Any click inside the content closes the popup, and every
 * dismissal sets the host activity window's alpha back to 1 through backgroundAlpha.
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

public class AuthPopupWindow extends PopupWindow implements View.OnClickListener {
    private View conentView;

    /**
     * The host activity, used both to inflate the content and to change its own window attributes
     * in backgroundAlpha.
     */
    private Activity context;
    private TextView tv_long_authorization,tv_temp_authorization,tv_cancel;
    public AuthPopupWindow(Activity context) {
        super(context);
        this.context = context;
        this.initPopupWindow();
    }
    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.auth_popuo_dialog, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        tv_long_authorization = conentView.findViewById(R.id.tv_long_authorization);
        tv_temp_authorization = conentView.findViewById(R.id.tv_temp_authorization);
        tv_cancel = conentView.findViewById(R.id.tv_cancel);
        tv_long_authorization.setOnClickListener(this);
        tv_temp_authorization.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // The width is the display width minus 100 px, and the height follows the content.
        this.setWidth(w-100);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // The literal is octal zero, so the drawable is a fully transparent color.
        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.Animation);
        this.setOnDismissListener(new poponDismissListener());
    }
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Calling this again while the popup is showing closes it. The x offset is half the
            // parent's layout width, so a width of 300 gives 150; with integer division,
            // MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1.
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
        } else {
            this.dismiss();
        }
    }
    /**
     * 显示在控件的右下方
     * @param view
     */
    public void showAtDropDownRight(View view) {
        // A GONE view has no usable position or size, so the popup falls back to the screen's
        // top-left corner.
        if (view.getVisibility() == View.GONE) {
            this.showAtLocation(view,Gravity.NO_GRAVITY, 0, 0);
                }else {
            int[] l = new int[2];
            view.getLocationOnScreen(l);
            // Places the popup just below the view with its right edge lined up with the view's
            // right edge: a view at x=600 that is 300 px wide, with a 500 px popup, gives x=400.
            this.showAtLocation(view,Gravity.NO_GRAVITY, l[0] + view.getWidth() - this.getWidth(), l[1] + view.getHeight());
        }
    }

    /**
     * 显示在窗口底部
     * @param view
     */
    public void showAtDropDownCenter(View view) {
            // Gravity.BOTTOM with zero offsets anchors the popup to the bottom edge of the window,
            // whatever the view's position.
            this.showAtLocation(view,Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示在控件的左下
     * @param view
     */
    public void showAtDropDownLeft(View view) {
        if (view.getVisibility() == View.GONE) {
            this.showAtLocation(view,Gravity.NO_GRAVITY, 0, 0);
                }else {
            int[] l = new int[2];
            view.getLocationOnScreen(l);
            // The left edges line up, and the popup's top sits at the view's bottom edge.
            this.showAtLocation(view,Gravity.NO_GRAVITY, l[0], l[1]+view.getHeight());
        }
    }
    @Override
    public void onClick(View view) {
        // tv_cancel has no case, so a click on it only reaches the dismiss below. A listener that
        // was never set is skipped.
        switch (view.getId()){
            case R.id.tv_long_authorization:
                if (longListener!=null)longListener.onLongAuthorizationClick();
                break;
            case R.id.tv_temp_authorization:
                if (tempListener!=null)tempListener.oTempAuthorizationClick();
                break;
        }
                // This runs after every click, so a listener's callback always finishes before the
                // popup closes and the alpha is reset.
                this.dismiss();
    }

    /**
     * 设置窗口透明度
     *
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole activity
        // window behind the popup.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
    /**
     * Registered in initPopupWindow, so every dismissal undoes any dimming a caller applied: a
     * click, an outside touch, or the toggle in showPopupWindow.
     */
    private class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            // 背景透明度设置为1
            backgroundAlpha(1f);
        }
    }
    private OnLongAuthorizationClickListener longListener;
    public interface OnLongAuthorizationClickListener{
        void onLongAuthorizationClick();
    }
    public void setOnLongAuthorizationClickListener(OnLongAuthorizationClickListener mlongListener){
        this.longListener=mlongListener;
    }
    private OnTempAuthorizationClickListener tempListener;
    public interface OnTempAuthorizationClickListener{
        void oTempAuthorizationClick();
    }
    public void setOnTempAuthorizationClickListener(OnTempAuthorizationClickListener mtempListener){
        this.tempListener=mtempListener;
    }
}

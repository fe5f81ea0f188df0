/*
 * Builds a title bar by inflating layout_toolbar_view into this RelativeLayout and keeping
 * references to its back, title, right-side and message child views. Setters change the text,
 * icons and visibility of those children directly. The view keeps no state beyond those references
 * and three listener fields. Clicks on the title, the right text, the back container and the right
 * container all arrive at onClick, which picks a listener by view id. Listeners are read on each
 * click, so they can be set or replaced at any time after construction.
 */
package com.lorrotra.citizens.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotra.citizens.R;

public class ToolbarView extends RelativeLayout implements View.OnClickListener {
    private LinearLayout mBackView;
    private TextView mMiddleText;
    private TextView mRightText;
    private TextView mLeftText;
    private LinearLayout mRightView;
    /**
     * Raw pixels, not scaled by screen density, so the gap looks smaller on denser screens.
     */
    private static final int PADDING_SIZE_PX = 24;
    private OnRightClickListener listener;
    private OnLeftClickListener mListener;
    private OnMiddleClickListener middleListener;
    private ImageView ivRightIcon;
    private ImageView ivBack;
    private TextView tvMsg;

    public ToolbarView(Context context) {
        this(context, null);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs once whichever constructor is used.
     */
    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated children to this layout, so the returned view
        // is the toolbar itself and the lookups below search its children.
        View view = inflater.inflate(R.layout.layout_toolbar_view, this);
        mMiddleText = (TextView) view.findViewById(R.id.tv_title);
        mMiddleText.setOnClickListener(this);
        mRightText = (TextView) view.findViewById(R.id.tv_more);
        mRightText.setOnClickListener(this);
        // mLeftText and the two image views get no click listener here, so taps on them only reach
        // onClick if a clickable parent handles them.
        mLeftText = (TextView) view.findViewById(R.id.tv_back);
        mBackView = (LinearLayout) view.findViewById(R.id.ll_back);
        mBackView.setOnClickListener(this);
        ivRightIcon = (ImageView) view.findViewById(R.id.iv_right);
        mRightView = (LinearLayout) view.findViewById(R.id.ll_more);
        mRightView.setOnClickListener(this);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
    }

    public void setHiddenLeftView() {
        mBackView.setVisibility(GONE);
    }

    public void setLeftIcon(int res) {
        ivBack.setImageResource(res);
    }

    public void showMsg(boolean flag) {
        if (flag) {
            tvMsg.setVisibility(VISIBLE);
        } else {
            tvMsg.setVisibility(GONE);
        }
    }

    public void setTitleText(int resId) {
        mMiddleText.setText(getResources().getString(resId));
    }

    public void setTitleText(String title) {
        // A null or empty title is ignored and the previous title stays; the resource overload has
        // no such check.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mMiddleText.setText(title);
    }

    public void setCompoundDrawables(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // TextView.setCompoundDrawables draws with the drawable's current bounds, so the caller
        // must call setBounds first or nothing shows. The drawable goes on the right of the title.
        mMiddleText.setCompoundDrawables(null, null, drawable, null);
        mMiddleText.setCompoundDrawablePadding(PADDING_SIZE_PX);
    }

    public void clearCompoundDrawables() {
        mMiddleText.setCompoundDrawables(null, null, null, null);
    }

    public void hideTitle() {
        mMiddleText.setVisibility(GONE);
    }

    public void setRightText(int resId) {
        mRightText.setText(getResources().getString(resId));
    }

    public void setRightText(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        // Unlike the resource overload, this also shows the right text again, undoing
        // hiddenRightText or setShowRightIcon.
        mRightText.setText(txt);
        mRightText.setVisibility(VISIBLE);
    }

    public void hiddenRightText() {
        mRightText.setVisibility(GONE);
    }

    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    public void setShowTextView() {
        mLeftText.setVisibility(VISIBLE);
    }

    public void setShowRightIcon(int resId) {
        // The icon replaces the right text rather than sitting beside it; setRightText(String)
        // brings the text back but leaves the icon visible.
        mRightText.setVisibility(GONE);
        ivRightIcon.setVisibility(VISIBLE);
        ivRightIcon.setImageResource(resId);
    }

    public void setHiddenRightView() {
        mRightView.setVisibility(GONE);
    }

    public void setShowRightView() {
        mRightView.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Both right-side ids go to the same listener. A listener that was never set makes the
        // click a no-op, and ids without a case fall through to default and are ignored.
        switch (view.getId()) {
            case R.id.ll_more:
            case R.id.tv_more:
                if (null != listener) {
                    listener.onRightClick();
                }
                break;
            case R.id.ll_back:
                if (null != mListener) {
                    mListener.onLeftClick();
                }
                break;
            case R.id.tv_title:
                if (null != middleListener) {
                    middleListener.onMiddleClick();
                }
                break;
            default:
                break;
        }
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.listener = listener;
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        mListener = listener;
    }

    public interface OnMiddleClickListener {

        void onMiddleClick();
    }

    public interface OnRightClickListener {

        void onRightClick();
    }

    public interface OnLeftClickListener {

        void onLeftClick();
    }

    /**
     * Passing null detaches the current listener, and title taps then do nothing.
     */
    public void setOnMiddleClickListener(OnMiddleClickListener listener) {
        middleListener = listener;
    }
}

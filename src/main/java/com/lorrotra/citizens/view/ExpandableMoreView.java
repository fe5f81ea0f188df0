/*
 * A row view with left and right labels, an optional second right label and an optional
 * guaranteed-value label. ButterKnife fills these through ExpandableMoreView_ViewBinding when the
 * constructor inflates the layout. The view has no click handling, so callers drive it only
 * through its setters.
 */
package com.lorrotra.citizens.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrotra.citizens.R;

public class ExpandableMoreView extends LinearLayout {

    @BindView(R.id.tv_right_view)
    TextView tvRightView;
    @BindView(R.id.tv_left_view)
    TextView tvLeftView;
    @BindView(R.id.tv_right_second_view)
    TextView tv_right_second_view;
    @BindView(R.id.tv_guaranteed_value)
    TextView tv_guaranteed_value;

    public ExpandableMoreView(Context context) {
        this(context, null);
    }

    public ExpandableMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_expandable_more_view, this);
        // inflate returns this view, so this is both the binding target and the lookup root.
        ButterKnife.bind(view);
    }

    /**
     * Null or empty text leaves the current text in place; the same holds for each setter below.
     */
    public void setRightViewText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvRightView.setText(text);
        }
    }

    public void setLeftViewText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvLeftView.setText(text);
        }
    }

    public void setRightSecondViewText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_right_second_view.setText(text);
        }
    }

    /**
     * Hiding uses GONE, so the label takes up no space in the row.
     */
    public void showRightSecondView(boolean visible){

        if (visible) {
            tv_right_second_view.setVisibility(VISIBLE);
        } else {
            tv_right_second_view.setVisibility(GONE);
        }
    }

    /**
     * The label appears only once non-empty text arrives, and no method here hides it again.
     */
    public void setGuaranteedValueText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_guaranteed_value.setText(text);
            tv_guaranteed_value.setVisibility(VISIBLE);
        }
    }
}

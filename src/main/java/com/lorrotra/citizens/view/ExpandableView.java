/*
 * An expandable row like ExpandableLeftView, with extra original-price and change-fee labels that
 * appear once text is set. When initView runs in the constructor, ButterKnife fills the seven
 * annotated fields and routes taps on rl_content to onClick through ExpandableView_ViewBinding.
 * Tapping the row flips the detail text between shown and gone and swaps the arrow image, unless
 * the arrow has been made invisible.
 */
package com.lorrotra.citizens.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

public class ExpandableView extends LinearLayout {
    @BindView(R.id.rl_content)
    LinearLayout rlContent;
    @BindView(R.id.tv_right_view)
    TextView tvRightView;
    @BindView(R.id.tv_left_view)
    TextView tvLeftView;
    @BindView(R.id.iv_expandable)
    ImageView ivExpandable;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_change_fee_type)
    TextView tv_change_fee_type;

    public ExpandableView(Context context) {
        this(context, null);
    }

    public ExpandableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_expandable_view, this);
        // inflate attached the layout to this view and returned it, so this is both the target and
        // the lookup root.
        ButterKnife.bind(view);
    }

    /**
     * Null or empty text is ignored, leaving the earlier text; every text setter here does the
     * same.
     */
    public void setRightViewText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvRightView.setText(text);
        }
    }


    /**
     * Like setOriginalPriceText, a non-empty value makes the label visible, and nothing in this
     * class hides it again.
     */
    public void setChangeFeeText (String text) {
        if (!TextUtils.isEmpty(text)){
            tv_change_fee_type.setText(text);
            tv_change_fee_type.setVisibility(VISIBLE);
        }
    }
    public void setLeftViewText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvLeftView.setText(text);
        }
    }

    public void setOriginalPriceText(String text){
        if (!TextUtils.isEmpty(text)){
            tv_original_price.setText(text);
            tv_original_price.setVisibility(VISIBLE);
        }
    }
    public void setDetailViewText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvDetail.setText(text);
        }
    }

    /**
     * Only the visibility changes; the arrow image keeps whatever onClick last set.
     */
    public void setDetailViewVisible(boolean visible) {
        if (visible) {
            tvDetail.setVisibility(VISIBLE);
        } else {
            tvDetail.setVisibility(GONE);
        }
    }

    /**
     * 隐藏右边下拉的箭头图标
     *
     * @param visible
     */
    public void setHiddleArrowIcon(boolean visible) {
        // INVISIBLE keeps the arrow's space and also turns off toggling in onClick.
        if (visible) {
            ivExpandable.setVisibility(View.VISIBLE);
        } else {
            ivExpandable.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.rl_content)
    public void onClick(View view) {
        // While the arrow is hidden, the row stays fixed.
        if (ivExpandable.getVisibility() == View.INVISIBLE) {
            return;
        }
        // Example: with the detail GONE, a tap shows it with the up arrow, and a second tap hides
        // it and sets the down arrow. A detail that is INVISIBLE matches no case and is left
        // unchanged.
        switch (tvDetail.getVisibility()) {
            case VISIBLE:

                ivExpandable.setImageResource(R.drawable.icon_billing_details_down);
                tvDetail.setVisibility(GONE);
                break;
            case GONE:
                ivExpandable.setImageResource(R.drawable.icon_billing_details_up);
                tvDetail.setVisibility(VISIBLE);
                break;
        }
    }
}

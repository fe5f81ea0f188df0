package com.lorrotra.citizens.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A tap goes first to the tag click listener; unless that
 * consumes it (returns true), it selects or unselects the tag, at most maxSelectCount at a time
 * (with 1, a new tag replaces the selected one), and the select listener gets the selected
 * positions. New data clears the selection.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mAdapter;
    private int mMaxSelectCount = -1;
    private final Set<Integer> mSelected = new HashSet<Integer>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * @param count the most tags selected at once; below 1, no limit
     */
    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(v, position);
                }
            });
            addView(tag);
        }
    }

    private void onTagClick(View tag, int position) {
        if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(tag, position, this)) {
            return;
        }
        if (mSelected.remove(position)) {
            tag.setSelected(false);
        } else {
            if (mMaxSelectCount == 1 && !mSelected.isEmpty()) {
                getChildAt(mSelected.iterator().next()).setSelected(false);
                mSelected.clear();
            } else if (mMaxSelectCount > 0 && mSelected.size() >= mMaxSelectCount) {
                return;
            }
            mSelected.add(position);
            tag.setSelected(true);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<Integer>(mSelected));
        }
    }
}

package com.lorrotra.citizens.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes the tag views of a TagFlowLayout from the caller's list, which it keeps (not a copy).
 */
public abstract class TagAdapter<T> {
    private List<T> mDatas;
    /** The layout showing these tags. */
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    int getCount() {
        return mDatas.size();
    }

    T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Makes the layout showing this adapter build its tags again from the list.
     */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

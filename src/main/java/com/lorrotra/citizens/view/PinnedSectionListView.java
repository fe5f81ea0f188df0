package com.lorrotra.citizens.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header row of the section on screen drawn at its top.
 */
public class PinnedSectionListView extends ListView {

    /**
     * An adapter whose rows of a pinned view type head a section.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) getAdapter();
        for (int i = getFirstVisiblePosition(); i >= 0; i--) {
            // getView follows getItemViewType of the same row, as adapters may keep its answer.
            if (adapter.isItemViewTypePinned(adapter.getItemViewType(i))) {
                View header = adapter.getView(i, null, this);
                header.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
                canvas.save();
                canvas.translate(getPaddingLeft(), getPaddingTop());
                header.draw(canvas);
                canvas.restore();
                return;
            }
        }
    }
}

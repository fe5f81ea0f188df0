/*
 * Tracks the finger's y between touch events. When the content is already displaced or cannot
 * scroll further in the drag direction, it shifts the child's translationY instead of scrolling,
 * then animates it back on release.
 */
package com.lorrotra.citizens.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows a pull past either end by half the finger's travel and
 * springs back when the finger lifts.
 */
public class FlexibleScrollView extends ScrollView {
    /**
     * The y of the previous event, so each move adds only the change since then.
     */
    private float mLastY;

    public FlexibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            float y = ev.getY();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float dy = y - mLastY;
                    mLastY = y;
                    // A downward drag (dy > 0) checks whether it can still scroll up (-1), and
                    // vice versa. An existing offset keeps the pull going until release.
                    if (content.getTranslationY() != 0 || !canScrollVertically(dy > 0 ? -1 : 1)) {
                        // Half the travel: a 20 px move shifts the content by 10 px.
                        content.setTranslationY(content.getTranslationY() + dy / 2);
                        // Consuming the move keeps the ScrollView from scrolling during the pull.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    content.animate().translationY(0);
                    break;
                default:
                    // ACTION_DOWN and other actions record y, so the first move's delta starts
                    // from the touch point.
                    mLastY = y;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}

/*
 * Draws a rounded track with a square block whose side equals the view's height. It drags the
 * block by its left edge, mBlockX, which is clamped to 0 through maxBlockX. The four listeners are
 * called on press, every move, release, and a successful unlock, in that order. After an unlock
 * the block stays at its release point until reset is called.
 */
package com.lorrotra.citizens.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide to unlock: a square block at the left of a track is dragged to the right. Released at
 * UNLOCK_RATIO of the way or further, it reports an unlock; released earlier, it goes back.
 */
public class SlideUnlockView extends View {
    /**
     * With a 450 px travel, for example, the block must reach 360 px to unlock.
     */
    private static final float UNLOCK_RATIO = 0.8f;
    private static final int HEIGHT_DP = 56;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private Bitmap mBlock;
    /**
     * The block's left edge in px, kept between 0 and maxBlockX.
     */
    private float mBlockX;
    /**
     * The finger's offset inside the block at press time, so the block does not jump to put its
     * edge under the finger.
     */
    private float mGrabX;
    /**
     * True only between a press on the block and its release, so moves that start elsewhere are
     * ignored.
     */
    private boolean mDragging;
    private OnUnLockListener mUnLockListener;
    private OnMoveDownLockListener mMoveDownListener;
    private OnMoveLockListener mMoveListener;
    private OnMoveUpLockListener mMoveUpListener;

    public SlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnUnLockListener {
        /**
         * This view only ever passes true.
         */
        void setUnLocked(boolean locked);
    }

    public interface OnMoveDownLockListener {
        void setOnMoveDownLock();
    }

    public interface OnMoveLockListener {
        void setOnMoveLock();
    }

    public interface OnMoveUpLockListener {
        void setOnMoveUpLock();
    }

    public void setOnUnLockListener(OnUnLockListener listener) {
        mUnLockListener = listener;
    }

    public void setOnMoveDownLockListener(OnMoveDownLockListener listener) {
        mMoveDownListener = listener;
    }

    public void setOnMoveLockListener(OnMoveLockListener listener) {
        mMoveListener = listener;
    }

    public void setOnMoveUpLockListener(OnMoveUpLockListener listener) {
        mMoveUpListener = listener;
    }

    /**
     * Draws the block with the given drawable resource.
     */
    public void setSlideUnlockBlock(int resId) {
        // The decoded bitmap is scaled into the block's square each time it is drawn.
        mBlock = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    /**
     * Puts the block back at the start of the track.
     */
    public void reset() {
        mBlockX = 0;
        invalidate();
    }

    private float maxBlockX() {
        // The block is a square as wide as the view is tall, so a 600×150 view gives 450. A view
        // narrower than its height gives 0.
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height rounds the track's ends into semicircles.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0x33000000);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mRect.set(mBlockX, 0, mBlockX + getHeight(), getHeight());
        if (mBlock != null) {
            // The paint's alpha was set by the track color, so it is made opaque again before the
            // bitmap is drawn.
            mPaint.setAlpha(255);
            canvas.drawBitmap(mBlock, null, mRect, mPaint);
        } else {
            mPaint.setColor(Color.WHITE);
            // With no bitmap, a white circle fills the block's square instead.
            canvas.drawCircle(mRect.centerX(), radius, radius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the block starts a slide.
                if (x < mBlockX || x > mBlockX + getHeight()) {
                    // Returning false on the down event means the rest of this gesture is not
                    // delivered here.
                    return false;
                }
                mDragging = true;
                mGrabX = x - mBlockX;
                // Keeps the pager holding this view from taking the slide as a page swipe.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mMoveDownListener != null) {
                    mMoveDownListener.setOnMoveDownLock();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Clamps the new edge. For example, a grab of 30 at x 400 puts the edge at
                    // 370, within 0 to 450.
                    mBlockX = Math.min(maxBlockX(), Math.max(0, x - mGrabX));
                    if (mMoveListener != null) {
                        mMoveListener.setOnMoveLock();
                    }
                    invalidate();
                }
                // Moves are consumed only while a drag is running.
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                // The block takes its final position from the release x before the unlock check.
                mBlockX = Math.min(maxBlockX(), Math.max(0, x - mGrabX));
                if (mMoveUpListener != null) {
                    mMoveUpListener.setOnMoveUpLock();
                }
                // A CANCEL never unlocks, and neither does a track with no travel.
                boolean unlocked = event.getActionMasked() == MotionEvent.ACTION_UP && maxBlockX() > 0
                        && mBlockX >= maxBlockX() * UNLOCK_RATIO;
                if (unlocked && mUnLockListener != null) {
                    // The block is left at its release point. Only reset puts it back.
                    mUnLockListener.setUnLocked(true);
                } else {
                    // Runs on a short release, a cancel, or an unlock with no listener set.
                    reset();
                }
                return true;
            default:
                return mDragging;
        }
    }
}

/*
 * Draws a filled bar whose width is the progress share of the view's width.
 */
package com.lorrotra.citizens.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin line across the top of a page showing its loading progress (0-100). It hides itself
 * once the progress reaches 100.
 */
public class ProgressLine extends View {
    /**
     * Measured height in dp. At a density of 2, for example, this is 6 px.
     */
    private static final int HEIGHT_DP = 3;
    private final Paint mPaint = new Paint();
    private int mProgress;

    public ProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setProgress(int progress) {
        mProgress = progress;
        if (progress >= 100) {
            // Nothing here makes the view visible again, so a later lower value stays hidden until
            // the caller shows it.
            setVisibility(GONE);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (HEIGHT_DP * getResources().getDisplayMetrics().density);
        // Takes the width from the parent's spec and the 3 dp height as far as the height spec
        // allows.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 1080 px width at progress 40 draws a bar 432 px wide.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}

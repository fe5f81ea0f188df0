/*
 * Shows the layout_empty_view content inside a RelativeLayout and forwards taps on its text view
 * to an optional OnEmptyClickListener. All three constructors lead into the inflation in initView.
 */
package com.lorrotra.citizens.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotra.citizens.R;

/**
 * Title： 空视图封装，用于数据为空时展示样式
 */

public class EmptyView extends RelativeLayout implements View.OnClickListener {

    private TextView emptyView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to this view and returns this, so
        // findViewById searches the merged hierarchy.
        View view = inflater.inflate(R.layout.layout_empty_view, this);
        emptyView = view.findViewById(R.id.tv_empty_view);
        emptyView.setOnClickListener(this);
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    private OnEmptyClickListener mListener;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_view:
                // Taps that arrive before any listener is set are ignored.
                if (mListener != null)
                    mListener.onEmptyClick();
                break;
        }
    }

    /**
     * A later call replaces the earlier listener, and null turns forwarding off.
     */
    public void setOnEmptyOnClickListener(OnEmptyClickListener listener) {
        this.mListener = listener;
    }
}

package com.lorrotra.citizens.view.refreshlayout.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh and load more around a scrolling child (a RecyclerView). The content follows
 * the finger by half its travel; released PULL_DP or more below its place with the child at its
 * top, it starts a refresh and stays lowered by PULL_DP until finishRefresh(). Released as far
 * above with the child at its end, or when a RecyclerView child is scrolled to its end, it starts
 * a load-more. Only one refresh or load runs at a time.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL_DP = 60;
    private final int mPullDistance;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = (int) (PULL_DP * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * Starts a refresh as a pull would, unless a refresh or load is running; setEnableRefresh governs only the
     * user's pull. As with a pull, the listener hears of it once the header has come down: after
     * the caller's code has run, not within this call.
     */
    public void autoRefresh() {
        if (mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        mNoMoreData = false;
        setContentOffset(mPullDistance);
        post(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
    }

    public void finishRefresh() {
        mRefreshing = false;
        setContentOffset(0);
    }

    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    private void loadMore() {
        if (!mEnableLoadMore || mRefreshing || mLoading || mNoMoreData) {
            return;
        }
        mLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setContentOffset(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
    }

    private boolean canContentScroll(int direction) {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(direction);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)
                    || dy < -mTouchSlop && mEnableLoadMore && !canContentScroll(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (offset > 0 && mEnableRefresh || offset < 0 && mEnableLoadMore) {
                    setContentOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (offset >= mPullDistance && mEnableRefresh) {
                    autoRefresh();
                } else if (-offset >= mPullDistance) {
                    loadMore();
                }
                setContentOffset(mRefreshing ? mPullDistance : 0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setContentOffset(mRefreshing ? mPullDistance : 0);
                return true;
            default:
                return true;
        }
    }
}

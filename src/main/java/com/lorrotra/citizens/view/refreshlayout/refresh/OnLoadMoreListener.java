package com.lorrotra.citizens.view.refreshlayout.refresh;

/**
 * Called when the list is scrolled to its end or pulled up far enough there. The load runs until
 * finishLoadMore() or finishLoadMoreWithNoMoreData().
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

package com.lorrotra.citizens.view.refreshlayout.refresh;

/**
 * Called when the user pulls the list down far enough, or on autoRefresh(). The refresh runs
 * until finishRefresh().
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

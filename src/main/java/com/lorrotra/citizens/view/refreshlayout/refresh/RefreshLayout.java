package com.lorrotra.citizens.view.refreshlayout.refresh;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    /**
     * Ends the running load-more and takes no more until the next refresh.
     */
    void finishLoadMoreWithNoMoreData();
}

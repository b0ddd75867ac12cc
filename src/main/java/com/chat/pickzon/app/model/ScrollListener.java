/*
 * Detects when a RecyclerView has been scrolled near its end and asks the subclass for the next
 * page through onLoadMore. onScrolled reads the item count and the last visible position from the
 * layout manager given to the constructor, then steps a small state machine over currentPage,
 * previousTotalItemCount and loading. Each request sets loading, which stays set until the item
 * count grows; a shrinking count resets the page. A subclass that never adds items after
 * onLoadMore gets no further requests.
 */
package com.chat.pickzon.app.model;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Load-more listener for a paged list: when the user scrolls to within a few rows of the end,
 * onLoadMore is called once with the page that was loaded last.
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Items of slack before the end; the grid constructors multiply it by the span count, so 3
     * spans give 15.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so the first batch of data is recorded as the baseline before any load-more can
     * fire.
     */
    private boolean loading = true;
    private final RecyclerView.LayoutManager layoutManager;

    public ScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public ScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public ScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * A staggered grid reports one last position per span; the largest wins, and an empty array or
     * all -1 gives 0.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int position : lastVisibleItemPositions) {
            if (position > maxSize) {
                maxSize = position;
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = getLastVisibleItem(positions);
        } else if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // The count dropped, as when the list is cleared or replaced, so paging starts over; at
        // zero items it waits for the first data again.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        // Growth past the recorded count means the requested page has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // With threshold 5 and 20 items, last position 15 gives 15 + 5 = 20, which is not above
        // 20, so nothing loads; position 16 requests page currentPage + 1.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}

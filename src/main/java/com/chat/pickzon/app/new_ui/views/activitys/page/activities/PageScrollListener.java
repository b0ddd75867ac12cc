/*
 * Loads the next page of the LikelistActivity list when the user scrolls to its end. On each
 * scroll it checks three things: whether the last row is on screen, whether more pages remain, and
 * whether a load is already running. If the last row shows, more pages remain and no load is
 * running, it advances pageNo, sets isLoading and calls the loader that matches the activity's
 * source.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.activities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final LikelistActivity likelistActivity;

    public PageScrollListener(LinearLayoutManager layoutManager, LikelistActivity likelistActivity) {
        this.layoutManager = layoutManager;
        this.likelistActivity = likelistActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        recyclerView.canScrollVertically(1);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
        layoutManager.findLastCompletelyVisibleItemPosition();

        // Example: with 30 rows, first visible index 22 and 8 rows laid out, 22 + 8 >= 30, so the
        // end is reached. The first index is -1 when no row is laid out, which the next check
        // excludes.
        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
            if (pastVisibleItems >= 0) {
                if (likelistActivity.getPageNo() < likelistActivity.getTotalPageCount() && !likelistActivity.isLoading) {
                    // pageNo is raised before the call so the response handler sees a value above
                    // 1 and appends instead of replacing.
                    likelistActivity.setPageNo(likelistActivity.getPageNo() + 1);
                    // Stays set until a non-empty response or an exception clears it, blocking
                    // repeat requests from further scroll events.
                    likelistActivity.isLoading = true;
                    if (likelistActivity.getFrom().equals("group") || likelistActivity.getFrom().equals("groupfollowers")) {


                    } else {
                        if (likelistActivity.getFrom().equals("pageblockList")) {
                            likelistActivity.getPageBlockUser(likelistActivity.getPageid(), likelistActivity.getPageNo(), 30);
                        } else {
                            likelistActivity.getPageFollowers(likelistActivity.getPageid(), likelistActivity.getPageNo(), 30);
                        }
                    }
                }
            }
        }
    }


}

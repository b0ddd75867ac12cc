/*
 * Drives pull-to-refresh and paging for the activity's list. On every scroll it enables swipe
 * refresh only while the first row is at the top. When the last loaded row comes into view, it
 * bumps the activity's page number and asks for the next page, using the activity's isLoading flag
 * and total page count to stop duplicate or out-of-range requests. The activity's fetch callbacks
 * clear isLoading when their response arrives.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import kotlin.text.StringsKt;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


public final class LikeListScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final ShowViewLikeUserListActivity activity;

    public LikeListScrollListener(final LinearLayoutManager layoutManager, final ShowViewLikeUserListActivity activity) {
        super();
        this.layoutManager = layoutManager;
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int pastVisibleItems = this.layoutManager.findFirstVisibleItemPosition();
        // Pull-to-refresh is allowed only at the top; the fetch methods also read this enabled
        // state to decide whether to show the bottom progress bar.
        if (this.layoutManager.findFirstVisibleItemPosition() == 0) {
            this.activity.getSwipeRefresh().setEnabled(true);
        } else {
            this.activity.getSwipeRefresh().setEnabled(false);
        }

        // Near-end test: with 10 rows on screen, the first visible at 20 and 30 loaded, 10 + 20 >=
        // 30 triggers a load. pastVisibleItems is -1 when nothing is laid out, which the next
        // check filters.
        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
            if (pastVisibleItems >= 0) {
                // With pageNo 2 and totalPageCount 3, page 3 is requested; once pageNo is 3 this
                // check stops further paging.
                if (this.activity.getPageNo() < this.activity.getTotalPageCount()) {
                    if (!this.activity.isLoading) {
                        this.activity.isLoading = true;
                        this.activity.setPageNo(this.activity.getPageNo() + 1);
                        View progressBar;
                        if (StringsKt.equals(this.activity.getIntent().getStringExtra("page_type"), "status", false)) {
                            progressBar = this.activity.getProgressBar();
                            // The bottom progress bar shows while the next page loads.
                            progressBar.setVisibility(View.VISIBLE);
                            this.activity.getStatusViewData(this.activity.getPageNo());
                        } else if (StringsKt.equals(this.activity.getIntent().getStringExtra("from"), "commentType", false)){
                            // When the "from" extra is "commentType", the increment is undone and
                            // loading cleared, so no next page is fetched from here.
                            this.activity.setPageNo(this.activity.getPageNo() - 1);
                            this.activity.isLoading = false;
                            progressBar = this.activity.getProgressBar();
                            progressBar.setVisibility(View.GONE);
                        }
                        else if(StringsKt.equals(this.activity.getIntent().getStringExtra("page_type"), "like", false)){
                            progressBar = this.activity.getProgressBar();
                            progressBar.setVisibility(View.VISIBLE);
                            this.activity.getLikePostData(this.activity.getPageNo());
                        }
                    }
                }
            }

        }
    }
}

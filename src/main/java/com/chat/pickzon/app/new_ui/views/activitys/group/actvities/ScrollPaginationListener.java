/*
 * Pages the activity's list as the user scrolls. On each scroll it enables swipe-to-refresh only
 * while row 0 is the first visible row. Once the last loaded row is on screen, more pages remain
 * and no request is in flight, it raises pageNo, sets isLoading and calls the loader for the
 * activity's mode with a page size of 30.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollPaginationListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final GroupSuggestions groupSuggestions;

    public ScrollPaginationListener(LinearLayoutManager layoutManager, GroupSuggestions groupSuggestions) {
        this.layoutManager = layoutManager;
        this.groupSuggestions = groupSuggestions;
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
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // Disabling refresh away from the top also makes the loaders show progressBar rather than
        // hide it.
        if (firstVisibleItem == 0) {
            groupSuggestions.getPageSwipeRefersh().setEnabled(true);
        } else {
            groupSuggestions.getPageSwipeRefersh().setEnabled(false);
        }
        // Example: with 30 rows loaded, 10 on screen and first visible 20, 10 + 20 ≥ 30, so page 2
        // is requested if totalPageCount is above 1 and isLoading is false. firstVisibleItem is -1
        // when no row is laid out, which the ≥ 0 test excludes.
        if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0 && groupSuggestions.getPageNo() < groupSuggestions.getTotalPageCount() && !groupSuggestions.isLoading) {
            int pageNo = groupSuggestions.getPageNo();
            GroupSuggestions groupSuggestions = this.groupSuggestions;
            groupSuggestions.setPageNo(pageNo + 1);
            groupSuggestions.isLoading = true;
            this.groupSuggestions.getProgressBar().setVisibility(View.VISIBLE);
            if (kotlin.text.StringsKt.equals(this.groupSuggestions.getFrom(), "suggestion", false)) {
                this.groupSuggestions.getsuggestion(this.groupSuggestions.getPageNo(), 30);
            } else if (kotlin.text.StringsKt.equals(this.groupSuggestions.getFrom(), "folowing", false)) {
                this.groupSuggestions.getJoinedGroup(this.groupSuggestions.getPageNo(), 30);
            } else if (kotlin.text.StringsKt.equals(this.groupSuggestions.getFrom(), "request", false)) {
                this.groupSuggestions.getrequest(this.groupSuggestions.getPageNo(), 30);
                TextView head_txt = this.groupSuggestions.getHead_txt();
                head_txt.setText("Requests List");
            } else {
                this.groupSuggestions.getinvitation(this.groupSuggestions.getPageNo(), 30);
            }
        }
    }
}

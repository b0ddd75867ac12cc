/*
 * Drives endless scrolling for SuggestionPage. On each scroll it enables the swipe-to-refresh
 * layout only while the first row is at the top. When the last loaded row comes into view, it asks
 * the page for the next 30-row page of its current mode. It shares pageNo, isLoading and
 * totalPageCount with the page, and sets isLoading before a fetch so later scroll events skip
 * while that response is pending.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
public final class PageScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final SuggestionPage page;

    public PageScrollListener(LinearLayoutManager linearLayoutManager, SuggestionPage suggestionPage) {
        this.layoutManager = linearLayoutManager;
        this.page = suggestionPage;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, i2);
        recyclerView.canScrollVertically(1);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        int childCount = this.layoutManager.getChildCount();
        int itemCount = this.layoutManager.getItemCount();
        int iFindFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        // A refresh gesture is possible only while position 0 is the first visible row.
        if (iFindFirstVisibleItemPosition == 0) {
            this.page.getPageSwipeRefersh().setEnabled(true);
        } else {
            this.page.getPageSwipeRefersh().setEnabled(false);
        }
        // Continues only when the visible window reaches the end. For example, 10 rows on screen
        // starting at position 20 of 30 gives 30 >= 30 and loads; starting at 19 gives 29 and
        // returns. A position of -1, meaning no visible item, also returns.
        if (childCount + iFindFirstVisibleItemPosition < itemCount || iFindFirstVisibleItemPosition < 0) {
            return;
        }
        int pageNo = this.page.getPageNo();
        Integer totalPageCount = this.page.getTotalPageCount();
        // Requires a response with rows to have set the total already; a null total throws here,
        // before the isLoading check below.
        Intrinsics.checkNotNull(totalPageCount);
        // Stops after the last page, for example pageNo 3 with totalPageCount 3, and while an
        // earlier request is still pending.
        if (pageNo >= totalPageCount.intValue() || this.page.isLoading) {
            return;
        }
        SuggestionPage suggestionPage = this.page;
        // This advances before the fetch. "request" mode loads nothing, so it restores this below.
        suggestionPage.setPageNo(suggestionPage.getPageNo() + 1);
        this.page.isLoading = true;
        this.page.getProgressBar().setVisibility(View.VISIBLE);
        // Mode names match case-sensitively, and any value other than the three listed loads
        // invitations.
        if (StringsKt.equals(this.page.getFrom(), "suggestion", false)) {
            SuggestionPage suggestionPage2 = this.page;
            suggestionPage2.getsuggestion(suggestionPage2.getPageNo(), 30);
        } else if (StringsKt.equals(this.page.getFrom(), "folowing", false)) {
            SuggestionPage suggestionPage3 = this.page;
            suggestionPage3.getfollowing(suggestionPage3.getPageNo(), 30);
        } else if (StringsKt.equals(this.page.getFrom(), "request", false)) {
            TextView head_txt = this.page.getHead_txt();
            Intrinsics.checkNotNull(head_txt);
            head_txt.setText("Request List");
            this.page.setPageNo(this.page.getPageNo() - 1);
            this.page.isLoading = false;
            this.page.getProgressBar().setVisibility(View.GONE);
        } else {
            SuggestionPage suggestionPage4 = this.page;
            suggestionPage4.getinvitation(suggestionPage4.getPageNo(), 30);
        }
    }
}

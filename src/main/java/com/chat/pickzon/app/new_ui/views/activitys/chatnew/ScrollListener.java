/*
 * Requests the next page of FeedFriendsList when the user scrolls to the end of its list, using
 * the activity's shared pageNo and isLoading.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    final  LinearLayoutManager layoutManager;
    final  FeedFriendsList activity;

    public ScrollListener(LinearLayoutManager layoutManager, FeedFriendsList activity) {
        this.layoutManager = layoutManager;
        this.activity = activity;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    /**
     * Example: with 25 items, first visible position 18 and 7 children on screen, 18 + 7 >= 25
     * triggers page 2. The position check skips -1, which an empty list reports, and isLoading
     * blocks repeat requests while one is pending.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = this.layoutManager.getItemCount();
        int lastVisibleItemPositionFirst = this.layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = this.layoutManager.findLastCompletelyVisibleItemPosition();
        int visibleItemCount = this.layoutManager.getChildCount();
        // load the next page once the end of the list is reached
        if(visibleItemCount + lastVisibleItemPositionFirst >= totalItemCount && lastVisibleItemPositionFirst >= 0 && !this.activity.isLoading()){
       // The page is advanced and isLoading set before the request, so further scroll callbacks
       // during the fetch do nothing.
       this.activity.pageNo++;
       this.activity.setLoading(true);
       this.activity.getAllFriendList(activity.pageNo,"");
        }
    }
}

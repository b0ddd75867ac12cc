/*
 * Drives infinite scroll for ForwardedChatFriendsList. On every scroll callback it adds the first
 * visible position to the number of attached rows and compares the sum with the adapter's item
 * count. When the end is reached and the activity has no request in flight, it increments the
 * activity's pageNo, sets the loading flag and fetches that page. The activity clears the flag
 * when the response arrives.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Requests the next page of friends once the list is scrolled to its end.
public final class ForwardedChatFriendsListScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final ForwardedChatFriendsList activity;

    public ForwardedChatFriendsListScrollListener(LinearLayoutManager layoutManager, ForwardedChatFriendsList activity) {
        this.layoutManager = layoutManager;
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int pastVisibleItems = this.layoutManager.findFirstVisibleItemPosition();
        this.layoutManager.findLastCompletelyVisibleItemPosition();
        // Example: with 25 items, the first visible at position 18 and 7 rows attached, 18 + 7 >=
        // 25 triggers a load. The check that the position is at least 0 skips the -1 reported when
        // no row is visible.
        if (visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0) {
            if (this.activity.isLoading()) {
                return;
            }
                this.activity.pageNo++;

                this.activity.setLoading(true);
                // The key is always empty, so pages after the first are fetched unfiltered even
                // while a search text is entered.
                this.activity.getAllFriendList(this.activity.pageNo,"" );
            }
        }
}

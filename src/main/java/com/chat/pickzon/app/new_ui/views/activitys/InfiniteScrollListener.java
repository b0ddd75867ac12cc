/*
 * Watches the discover list as it scrolls. The pull-to-refresh gesture is allowed only while the
 * first row is visible. When the last row comes into view, the activity's next page is requested,
 * unless every page is loaded or a load is already pending.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
       final  DiscoverClipActivity activity;
    public InfiniteScrollListener(LinearLayoutManager layoutManager1, DiscoverClipActivity activity)  {
            layoutManager = layoutManager1;
            this.activity = activity;
    }

    @Override
    public void onScrollStateChanged( RecyclerView recyclerView,int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerView.canScrollVertically(1)) {

            }

        }

    @Override
    public void onScrolled( RecyclerView recyclerView,int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // These positions come from the layout manager shared with the activity's
            // RecyclerView.
            int visibleItemCount=  layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if (firstVisibleItemPosition == 0 ) {
                SwipeRefreshLayout swipeRefreshLayout =  activity.getSwiperefresh();
                swipeRefreshLayout.setEnabled(true);
            } else {
                SwipeRefreshLayout swipeRefreshLayout =  activity.getSwiperefresh();
                swipeRefreshLayout.setEnabled(false);
            }
            // Example: with 10 items, first visible 7 and 3 visible, 7 + 3 >= 10, so the bottom is
            // reached. The >= 0 check excludes the -1 reported when no item is laid out.
            if(visibleItemCount+firstVisibleItemPosition >= totalItemCount  && firstVisibleItemPosition >= 0){
                // Reached at the bottom
                                    Log.e("TAG", "PagECounrttt===" + activity.getPage() + "=====" +  activity.getPagesCount());
                                    // page greater than pagesCount means every page has been
                                    // loaded.
                                    if (activity.getPage() <=  activity.getPagesCount() && !activity.isLoading) {
                                        activity.isLoading = true;

            activity.getAPiData(activity.getPage());
                                    }
            }

        }
    final LinearLayoutManager layoutManager;
}

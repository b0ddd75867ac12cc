/*
 * Shows a three-column grid of video clips for the hashtag passed in the tag_name extra, loading
 * them page by page from the clip hashtag endpoint. onCreate requests page 1 and installs a scroll
 * listener that asks for the next page when a user drag reaches the end of the loaded items;
 * swipe-to-refresh starts again at page 1. Each request hands its page number to ResponseCallback,
 * which replaces the shared result list on page 1 and appends on later pages, then rebuilds or
 * notifies the adapter. The shimmer, progress bar and refresh spinner are the loading indicators,
 * and the callback hides them as it handles a response or failure.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiService;
import app.model3.ApiResponse;
import app.model3.FeedItem;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.adapter.SameTagsVideosAdapter;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TagVideosActivity extends AppCompatActivity {
    private String tagName;
    private ArrayList<FeedItem> resultList;
    RecyclerView videoListRecyclerView;
    private int currentItems, scrolledItems, totalItems;
    /**
     * Set when a touch drag starts and cleared when onScrolled either requests a page or reports
     * no more data, so it arms paging rather than marking a request in flight.
     */
    private boolean isLoading;
    TextView text_no_data;
    private ImageView back_btn;
    private TextView headerText;
    /**
     * Last page requested, not last received: it is incremented before the request is sent and
     * reset to 1 by a refresh.
     */
    private int pageNumber = 1;
    /**
     * Stays 1 until a successful response overwrites it, so scroll paging stays off until the
     * first page arrives.
     */
    int totalPageCount = 1;
    /**
     * 27 items fill nine full rows of the three-column grid set up in onCreate.
     */
    private int pageLimit = 27;
    private SameTagsVideosAdapter videoClipsAdapter;
    public ProgressBar progressBar;
    public ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Its enabled state doubles as an at-top flag: onScrolled enables it only when the first
     * visible item is position 0, and getSameTagVideoList reads it to decide whether to show the
     * progress bar.
     */
    public SwipeRefreshLayout swipeRefreshh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_tag_videos_list);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Get the tag name from the intent
        tagName = getIntent().getStringExtra("tag_name");

        // Initialize views
        back_btn = findViewById(R.id.back_btn);
        headerText = findViewById(R.id.headerTextview);

        // Initialize other UI components
        videoListRecyclerView = findViewById(R.id.video_list_rcv);

        swipeRefreshh = findViewById(R.id.swipeRefreshh);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        GridLayoutManager mViewManager = new GridLayoutManager(this, 3);
        if (videoListRecyclerView != null) {
            videoListRecyclerView.setLayoutManager(mViewManager);
        }
        text_no_data = findViewById(R.id.text_no_data);
        progressBar = findViewById(R.id.progressBar);

        // Set the tag name to the header TextView
        headerText.setText(tagName);

        // Set click listener on the back button to go back
        if (back_btn != null) {
            back_btn.setOnClickListener(v -> onBackButtonClick(this, v));
        }

        //call Api method..
        resultList = new ArrayList<>();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        // Enabled before the first request so getSameTagVideoList hides the progress bar and the
        // shimmer alone shows the initial load.
        swipeRefreshh.setEnabled(true);
        getSameTagVideoList(pageNumber);

        // Swipe Refresh
        swipeRefreshh.setOnRefreshListener(() -> onSwipeRefresh(this));


        videoListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // AbsListView's touch-scroll constant has the same value, 1, as RecyclerView's
                // dragging state, so this fires when a finger drag begins.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = mViewManager.getChildCount();
                totalItems = mViewManager.getItemCount();
                scrolledItems = (mViewManager).findFirstVisibleItemPosition();
                Log.d(" DemoAppLogg", "scrolledItems " + scrolledItems);
                // Refresh is allowed only while the grid is at its top, with position 0 as the
                // first visible item.
                if (scrolledItems == 0) {
                    swipeRefreshh.setEnabled(true);
                } else {
                    swipeRefreshh.setEnabled(false);
                }
                if (isLoading) {
                    // Example: with 27 items loaded, first visible position 18 and 9 children on
                    // screen, 9 + 18 = 27 >= 27, so the end counts as reached.
                    if ((currentItems + scrolledItems) >= totalItems) {
                        if (pageNumber < totalPageCount) {
                            Log.d(" DemoAppLogg", "hashtag number scroll " + pageNumber);
                            pageNumber = pageNumber + 1;
                            // Clearing the flag before the request means one drag triggers at most
                            // one page; the next drag re-arms it.
                            isLoading = false;
                            progressBar.setVisibility(View.VISIBLE);
                            getSameTagVideoList(pageNumber);
                        } else {
                            isLoading = false;
                            Toast.makeText(TagVideosActivity.this, "No more data", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }



    /**
     * Sets a default animator, fixed size and stable IDs, then attaches videoClipsAdapter, which
     * must already be non-null when this runs.
     */
    private void callAdapter(List<? extends FeedItem> moviesItems) {
        videoListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        videoListRecyclerView.scheduleLayoutAnimation();
        videoListRecyclerView.setHasFixedSize(true);
        videoClipsAdapter.setHasStableIds(true);
        videoListRecyclerView.setAdapter(videoClipsAdapter);

    }

    private void getSameTagVideoList(int pageNumber) {
        // Enabled means the grid is at its top or on the first load, where the shimmer or refresh
        // spinner already shows progress; otherwise the progress bar is shown.
        if (swipeRefreshh.isEnabled()) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Enqueued asynchronously; the callback keeps this page number rather than reading the
        // field, so each response is handled as the page it asked for even if pageNumber has
        // changed since.
        ApiClient.getClientNewVersion().create(ApiService.class).getcliphashtag(
                tagName , pageNumber,pageLimit
        ).enqueue(new ResponseCallback(this, pageNumber));

    }

    final void OpenWatchVideo(int pos, FeedItem item) {
        Intent intent = new Intent(this, ProfileClipsNewActivity.class);
        // putExtra takes the ArrayList through its Serializable overload, so every FeedItem in it
        // must be serializable at runtime; the same list goes under two keys, and position marks
        // the tapped item.
        intent.putExtra("video_id", resultList);
        intent.putExtra("arraylist", resultList);
        intent.putExtra("callProfilePage", "false");
        intent.putExtra("noti_type", "");
        intent.putExtra("position", pos);
        startActivity(intent);

    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final ArrayList<FeedItem> getResultList() {
        return this.resultList;
    }

    public final void setResultList(ArrayList<FeedItem> resultList) {
        this.resultList = resultList;
    }

    public final SameTagsVideosAdapter getVideoClipsAdapter() {
        return this.videoClipsAdapter;
    }

    public final void setVideoClipsAdapter(SameTagsVideosAdapter videoClipsAdapter) {
        this.videoClipsAdapter = videoClipsAdapter;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final ShimmerFrameLayout getShimmerFrameLayout() {
        return this.shimmerFrameLayout;
    }

    public final void setShimmerFrameLayout(ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    public final SwipeRefreshLayout getSwipeRefreshh() {
        return this.swipeRefreshh;
    }

    public final void setSwipeRefreshh(SwipeRefreshLayout swipeRefreshh) {
        this.swipeRefreshh = swipeRefreshh;
    }

    private static final void handleRefresh(TagVideosActivity activity) {
        activity.getShimmerFrameLayout().setVisibility(View.VISIBLE);
        // Only the page is reset; the old items stay until the page 1 response arrives and clears
        // the list.
        activity.pageNumber = 1;
        activity.getSameTagVideoList(activity.pageNumber);
    }

    private static final void handleBackClick(TagVideosActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onSwipeRefresh(TagVideosActivity activity) {
        handleRefresh(activity);
    }

    public static void onBackButtonClick(TagVideosActivity activity, View view) {
        handleBackClick(activity, view);
    }

    /**
     * Static nested callback that holds the activity explicitly along with the page number its
     * request was made for.
     */
    public static final class ResponseCallback implements Callback<ResponseBody> {
        final TagVideosActivity outer;
        final int page;

        public ResponseCallback(TagVideosActivity outer, int page) {
            this.outer = outer;
            this.page = page;
        }

        private static void handleVideoClick(TagVideosActivity activity, int position, FeedItem item, View view) {
            if (view.getId() == R.id.video_thumbnail) {
                // The activity's onPause is called directly, and then the clips screen is started
                // with the full list and the tapped position.
                activity.onPause();
                activity.OpenWatchVideo(position, item);
            }
        }

        /**
         * Clears all three loading indicators; used on failure, on a null body and on a read
         * error.
         */
        private void hideLoading() {
            outer.getProgressBar().setVisibility(View.GONE);
            outer.getShimmerFrameLayout().setVisibility(View.GONE);
            outer.getSwipeRefreshh().setRefreshing(false);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Log.e("VideoError", "......", t);
            hideLoading();
            Toast.makeText(outer, "Unable to load videos", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                ResponseBody body = response.body();
                // Retrofit leaves the body null for unsuccessful HTTP responses, so those only
                // hide loading; neither the no-data text nor the list changes.
                if (body == null) {
                    hideLoading();
                    return;
                }
                // string() reads the whole body and can throw IOException, which the catch below
                // turns into hideLoading.
                String reponseString = body.string();
                ApiResponse mApiResponse = new Gson().fromJson(reponseString, ApiResponse.class);
                if (outer.getSwipeRefreshh().isRefreshing()) {
                    outer.getSwipeRefreshh().setRefreshing(false);  // Stop the refresh indicator
                }

                // Status 1 is the only value treated as success, and the totalPageCount it carries
                // gates the scroll paging set up in onCreate.
                if (mApiResponse.getStatus() == 1) {
                    outer.totalPageCount = mApiResponse.getTotalPages();
                    Log.d("Parsed Data", "hashtag  99 >> " + reponseString);
                    outer.getProgressBar().setVisibility(View.GONE);
                    outer.getShimmerFrameLayout().setVisibility(View.GONE);
                    ArrayList<FeedItem> resultList = outer.getResultList();
                    if (resultList != null) {
                        // A first page replaces whatever an earlier load left in the list
                        if (page == 1) {
                            resultList.clear();
                        }
                        resultList.addAll(mApiResponse.getResult());
                    }

                    // Page 1 builds a fresh adapter over the same list object, so later pages only
                    // have to append to it and call notifyDataSetChanged.
                    if (page == 1) {
                        outer.setVideoClipsAdapter(new SameTagsVideosAdapter(outer, outer.getResultList(), (position, item, view) -> onVideoClick(outer, position, item, view)));
                        outer.text_no_data.setVisibility(View.GONE);
                        outer.videoListRecyclerView.setVisibility(View.VISIBLE);
                        outer.videoListRecyclerView.setAdapter(outer.getVideoClipsAdapter());
                    } else {
                        outer.getVideoClipsAdapter().notifyDataSetChanged();
                    }
                } else {
                    // No data case
                    if (page == 1) {
                        outer.text_no_data.setVisibility(View.VISIBLE);
                        RecyclerView recyclerView = outer.videoListRecyclerView;
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.GONE);
                        }

                        outer.getProgressBar().setVisibility(View.GONE);
                        outer.getShimmerFrameLayout().setVisibility(View.GONE);
                    }

                    outer.getProgressBar().setVisibility(View.GONE);
                    outer.getShimmerFrameLayout().setVisibility(View.GONE);
                }
            } catch (IOException e) {
                e.printStackTrace();
                hideLoading();
            }
        }

        public static void onVideoClick(TagVideosActivity activity, int position, FeedItem item, View view) {
            handleVideoClick(activity, position, item, view);
        }
    }
}

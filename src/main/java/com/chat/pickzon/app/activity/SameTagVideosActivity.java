/*
 * Shows a three-column grid of videos that share the tag passed in the "tag_name" extra, loading
 * them page by page from the API. onCreate binds the views, sets the header to the tag and
 * requests page 1; each response with errNum "99" is appended to shownList. The first such
 * response builds the adapter and a load-more scroll listener that requests later pages, and other
 * error codes show the no-data text. Tapping a video's watch view opens WatchVideoActivity for
 * that video's id.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.adapter.SameTagsVideosAdapter;
import com.chat.pickzon.app.model.ScrollListener;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import com.chat.pickzon.controller.Model.Api_call.ApiService;
import com.chat.pickzon.core.SessionManager;
import com.google.gson.Gson;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.model3.ApiResponse;
import app.model3.FeedItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SameTagVideosActivity extends AppCompatActivity {

    /**
     * First page number, used only for the request made in onCreate; later page numbers come from
     * the scroll listener.
     */
    private Integer page = 1;
    private boolean isLoading;
    private boolean isLastPage;
    /**
     * String form of the page last requested, as the API takes it.
     */
    private String pageC;
    /**
     * Items of the most recent page only, reset to an empty list at each request.
     */
    private List<? extends FeedItem> resultList;
    /**
     * All pages shown so far, in arrival order; the adapter is built on this list, and later pages
     * are appended here before the insert is announced.
     */
    private final List<FeedItem> shownList = new ArrayList<>();

    private String tagName;
    private ImageView back_btn;
    private TextView headerText;
    private TextView text_no_data;
    private RecyclerView videoListRecyclerView;

    private ScrollListener scrollListener;
    private SameTagsVideosAdapter videoClipsAdapter;

    private ArrayList<VideoItem> videoDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_tag_videos_list);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        tagName = getIntent().getStringExtra("tag_name");
        // Set before the first request, which overwrites it with the same page number.
        pageC = "1";

        back_btn = (ImageView) findViewById(R.id.back_btn);
        headerText = (TextView) findViewById(R.id.headerTextview);
        videoListRecyclerView = (RecyclerView) findViewById(R.id.video_list_rcv);
        text_no_data = (TextView) findViewById(R.id.text_no_data);

        headerText.setText(tagName);

        if (back_btn != null) {
            back_btn.setOnClickListener(v -> onBackClicked(this, v));
        }

        // Starts the page-1 fetch; the grid and adapter do not exist until its response arrives.
        getSameTagVideoList(page);
    }
    
    // Back button click handler
    public static void onBackClicked(SameTagVideosActivity activity, View v) {
        activity.onBackPressed();
    }

    private void getSameTagVideoList(int p) {

        // The request reads the phone number from the session, the tag from the intent and this
        // page string.
        pageC = String.valueOf(p);
        resultList = new ArrayList();

        ApiClient
                .getClient()
                .create(ApiService.class)
                .getSameTagVideos(
                        SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),
                        tagName,
                        pageC
                )
                .enqueue(new Callback<ResponseBody>() {

                    // Retrofit delivers these callbacks on the Android main thread, which is why
                    // the views can be updated directly in them.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure is only logged, and the list keeps what it had.
                        Log.e("VideoError", "......", t);
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {

                            // Retrofit leaves body() null for non-2xx responses, and that case is
                            // shown as no data.
                            if (response.body() == null) {
                                text_no_data.setVisibility(View.VISIBLE);
                                LoaderUtils.cancel_loader();
                                return;
                            }

                            new Gson();
                            // string() reads the whole body once and may throw the IOException
                            // caught below.
                            String resp = response.body().string();

                            ApiResponse apiResponse = new Gson().
                                    fromJson(resp, ApiResponse.class);

                            // A response without errNum is ignored.
                            if (apiResponse != null && apiResponse.getErrNum() != null) {

                                // "99" is the success code; any other code shows the no-data text.
                                if (apiResponse.getErrNum().equals("99")) {

                                    resultList = apiResponse.getResult();

                                    // The first page builds the adapter over shownList; each later
                                    // page is added below the items already shown.
                                    shownList.addAll(resultList);
                                    if (videoClipsAdapter == null) {
                                        callAdapter(shownList);
                                    } else {
                                        // Inserted range starts at the old size; for example, 12
                                        // shown items and a 9-item page give size 21, so 9 items
                                        // are inserted at position 12.
                                        videoClipsAdapter.notifyItemRangeInserted(shownList.size() - resultList.size(), resultList.size());
                                    }

                                    LoaderUtils.cancel_loader();

                                } else {

                                    text_no_data.setVisibility(View.VISIBLE);
                                    LoaderUtils.cancel_loader();
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void callAdapter(List<? extends FeedItem> resultList) {

        // The click lambda forwards grid clicks to the static handler with this activity.
        videoClipsAdapter = new SameTagsVideosAdapter(this, (List) resultList, (position, item, view) -> onVideoItemClicked(this, position, item, view));

        videoListRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        videoListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Applies the layout animation on the first layout of the grid.
        videoListRecyclerView.scheduleLayoutAnimation();
        videoListRecyclerView.setNestedScrollingEnabled(false);
        videoListRecyclerView.setHasFixedSize(true);
        // Stable ids must be set before setAdapter below, because RecyclerView rejects this call
        // once the adapter has observers.
        videoClipsAdapter.setHasStableIds(true);

        // Load-more listener on the list's own grid
        GridLayoutManager gridLayoutManager2 = (GridLayoutManager) videoListRecyclerView.getLayoutManager();
        videoListRecyclerView.addOnScrollListener(new ScrollListener(gridLayoutManager2) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page requested is one past the value the listener passes in.
                int currentPage = page + 1;
                getSameTagVideoList(currentPage);
                // The loader appears after the request is queued and is cancelled by a successful
                // or no-data response.
                LoaderUtils.Show_loader(SameTagVideosActivity.this, false, false);
            }
        });

        videoListRecyclerView.setAdapter(videoClipsAdapter);
    }

    // Item click handler for the video grid
    public static void onVideoItemClicked(SameTagVideosActivity activity, int position, FeedItem item, View view) {
        // Only taps on the watch_video view open the player, and clicks on other item views are
        // ignored.
        if (view.getId() == R.id.watch_video) {

            activity.onPause();
            activity.OpenWatchVideo(position, item);

        }
    }

    private void OpenWatchVideo(int pos, FeedItem clip) {

        Intent intent = new Intent(this, WatchVideoActivity.class);
        // The player gets the video id and "false" as a string for callProfilePage; the position
        // is not passed.
        intent.putExtra("video_id", clip.getId());
        intent.putExtra("callProfilePage", "false");
        startActivity(intent);
    }

    /**
     * The id argument is not used; this clears isLoading and sets the same adapter again, which
     * makes the grid rebind its items.
     */
    public final void loadMoreCall(int id) {

        isLoading = false;
        videoListRecyclerView.setAdapter(videoClipsAdapter);
    }

    public final ImageView getBack_btn() {
        return back_btn;
    }

    public final void setBack_btn(ImageView back_btn) {
        this.back_btn = back_btn;
    }

    public final TextView getHeaderText() {
        return headerText;
    }

    public final void setHeaderText(TextView headerText) {
        this.headerText = headerText;
    }


    public final Integer getPage() {
        return page;
    }

    public final void setPage(Integer page) {
        this.page = page;
    }

    public final boolean isLoading() {
        return isLoading;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final boolean isLastPage() {
        return isLastPage;
    }

    public final void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public final String getPageC() {
        return pageC;
    }

    public final void setPageC(String pageC) {
        this.pageC = pageC;
    }

    /**
     * Returns only the latest page, not the accumulated shownList.
     */
    public final List<FeedItem> getResultList() {
        return (List<FeedItem>) resultList;
    }

    public final void setResultList(List<? extends FeedItem> resultList) {
        this.resultList = resultList;
    }

    public final TextView getText_no_data() {
        return text_no_data;
    }

    public final void setText_no_data(TextView text_no_data) {
        this.text_no_data = text_no_data;
    }

    public final RecyclerView getVideoListRecyclerView() {
        return videoListRecyclerView;
    }

    public final void setVideoListRecyclerView(RecyclerView videoListRecyclerView) {
        this.videoListRecyclerView = videoListRecyclerView;
    }

    public final String getTagName() {
        return tagName;
    }

    public final void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public final SameTagsVideosAdapter getVideoClipsAdapter() {
        return videoClipsAdapter;
    }

    public final void setVideoClipsAdapter(SameTagsVideosAdapter videoClipsAdapter) {
        this.videoClipsAdapter = videoClipsAdapter;
    }

    public final ArrayList<VideoItem> getVideoDataList() {
        return videoDataList;
    }

    public final void setVideoDataList(ArrayList<VideoItem> videoDataList) {
        this.videoDataList = videoDataList;
    }
}

/*
 * Shows a paged, pull-to-refresh list of video sections, each a title with its clips, fetched from
 * the discover endpoint. onCreate wires the views and asks for page 1. Each response goes through
 * Parse_data, which appends the sections to datalist and advances page. InfiniteScrollListener
 * reads page and pagesCount through the getters and calls getAPiData near the bottom of the list.
 * A pull-to-refresh clears the list and starts again at page 1. Taps on a section item come back
 * through handleSectionItem, which opens either the tag screen or the player.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import kotlin.text.StringsKt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.activity.DiscoverActivity;
import com.chat.pickzon.app.new_ui.model_class.TitledList;
import com.chat.pickzon.app.new_ui.views.adapter.DiscoverSectionAdapter;
import com.chat.pickzon.app.model.ScrollListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class DiscoverClipActivity extends AppCompatActivity {
    /**
     * Routes a tap by its tag. "more" opens TagVideosActivity for the section title. "viewmore"
     * plays the video at position in list. Any other tag does nothing.
     */
    private static final void handleSectionItem(DiscoverClipActivity activity, ArrayList list, int position, String Tag, String Title) {
        if (Intrinsics.areEqual(Tag, "more")) {
            Intent it = new Intent(activity, TagVideosActivity.class);
            it.putExtra("tag_name", Title);
            activity.startActivity(it);
        } else if (Intrinsics.areEqual(Tag, "viewmore")) {
            activity.OpenWatchVideo(position, list);
        }

    }
    /**
     * Re-enables the refresh gesture, which the scroll listener turns off below the top. The list
     * is cleared before page 1 is fetched again, so the new sections are not appended after the
     * old ones.
     */
    private static final void refreshData(DiscoverClipActivity activity) {
        SwipeRefreshLayout swiperefresh = activity.swiperefresh;
        swiperefresh.setEnabled(true);

        clearDatalist(activity);
        activity.page = 1;
        activity.getAPiData(activity.page);
    }

    private static final void handleDataLoaded(DiscoverClipActivity activity, String response){
        activity.Parse_data(response);
    }
    /**
     * The adapter is notified right after the clear so the RecyclerView stops showing rows for
     * sections that were removed.
     */
    private static final void clearDatalist(DiscoverClipActivity activity) {
        activity.datalist.clear();
        activity.adapter.notifyDataSetChanged();
    }private static final void openSearchFromEditBody(DiscoverClipActivity activity, View view) {
        activity.Open_search();
    }
    private static final void openSearchFromCardBody(DiscoverClipActivity activity, View view) {
        activity.Open_search();
    }

    /**
     * Next page to request. It starts at 1, goes up by one on each successful response and is
     * reset to 1 by a refresh.
     */
    private  int page = 1;
    /**
     * Total page count from the response's "pages" field; the scroll listener stops loading once
     * page passes it.
     */
    private  int pagesCount = 1;
    private  DiscoverSectionAdapter adapter;
    private  boolean ischecked;
    /**
     * The list handed to the adapter. Parse_data appends sections to it and clearDatalist empties
     * it.
     */
    private  ArrayList<TitledList> datalist;
    /**
     * Package-private so InfiniteScrollListener can read and set it; it is set true before a
     * scroll-triggered fetch so repeated scroll events do not send duplicate requests.
     */
    boolean isLoading;
    private  RecyclerView recyclerView;
    private  ScrollListener scrollListener;
    private  EditText search_edit;
    private  SwipeRefreshLayout swiperefresh;
    private  ProgressBar progress_bar;
    private  ShimmerFrameLayout shimmerLayout;
    private  TextView noDataTextView;

    /**
     * Only the id of the video at pos is passed on, so pos must be a valid index into
     * videoItemList.
     */
    private final void OpenWatchVideo(int pos, ArrayList<VideoItem> videoItemList) {
        Intent myIntent = new Intent(this, WatchVideoActivity.class);
        myIntent.putExtra("video_id", videoItemList.get(pos).video_id);
        myIntent.putExtra("callProfilePage", "false");
        myIntent.putExtra("noti_type", "");
        startActivity(myIntent);
    }

    /**
     * While the refresh gesture is enabled, the refresh spinner covers the load and the progress
     * bar stays hidden. The scroll listener disables the gesture below the top, so a load
     * triggered by scrolling shows the progress bar instead.
     */
    final void getAPiData( int page) {
        SwipeRefreshLayout swipeRefreshLayout = this.swiperefresh;
        if (swipeRefreshLayout.isEnabled()) {
            View view = this.progress_bar;
            view.setVisibility(View.GONE);
        } else {
            View view = this.progress_bar;
            view.setVisibility(View.VISIBLE);
        }
        // The page number goes in the "page" query parameter; the result is delivered to a
        // DiscoverClipCallback bound to this activity.
        ApiClient.Call_Api(this, ApiUrls.discover + "?page=" + page, null,new DiscoverClipCallback(this));



    }

    /**
     * The "call_page" extra tells the search screen it was opened from the discover page.
     */
    public final void Open_search() {
        Intent intent = new Intent(this, DiscoverActivity.class);
        intent.putExtra("call_page", "discover_page");
        startActivity(intent);
    }

    /**
     * Parses one page of the discover response. Only errNum "99" is treated as success. Any other
     * code, or JSON that fails to parse, hides the progress bar and shows the empty-state text.
     */
    public final void Parse_data(String res) {

        try {
            JSONObject jsonObject = new JSONObject(res);
            String code = jsonObject.optString("errNum");
            // The shimmer placeholder and the refresh spinner are stopped as soon as the text
            // parses, whatever code it carries.
            shimmerLayout.setVisibility(View.GONE);
            SwipeRefreshLayout swipeRefreshLayout = this.swiperefresh;
            swipeRefreshLayout.setRefreshing(false);
            if (Intrinsics.areEqual(code, "99")) {
                // For example, when page 1 loads, page becomes 2 and pagesCount takes the server's
                // total, say 3. The listener then requests pages 2 and 3, and stops once page
                // reaches 4.
                page++;
                pagesCount = jsonObject.optInt("pages");
                JSONArray jsonArray = jsonObject.optJSONArray("result");

                int size = jsonArray.length();
                int i = size - 1;
                // j runs from 0 to size - 1, so each entry in "result" becomes one TitledList, in
                // server order.
                for (int j = 0; j <= i; ++j) {
                    TitledList itemdata1 = new TitledList();
                    JSONObject temp_obj = jsonArray.optJSONObject(j);
                    itemdata1.title = temp_obj.optString("section_name");
                    JSONArray videosarray = temp_obj.optJSONArray("sections_videos");
                    ArrayList<VideoItem> videoList = new ArrayList<>();
                    int k = 0;
                    int videoCount = videosarray.length();
                    // An empty "sections_videos" array skips the loop. For 3 videos, k takes 0, 1
                    // and 2, and the loop breaks when k == 2.
                    if (videoCount > 0) {
                        do {
                            JSONObject itemdata = videosarray.optJSONObject(k);
                            VideoItem item = new VideoItem();
                            item.video_id = itemdata.optString("id");
                            String path = itemdata.optString("video");
                            // Every "./" in the path is replaced with a fixed media-host prefix,
                            // case-sensitive, turning a relative path into a full URL.
                            item.video_url = StringsKt.replace(path, "./", "https://apps.media-host.example/", false);
                            path = itemdata.optString("thum");
                            item.thum = StringsKt.replace(path, "./", "https://apps.media-host.example/", false);
                            path = itemdata.optString("thum");
                            item.gif = StringsKt.replace(path, "./", "https://apps.media-host.example/", false);
                            item.video_description = itemdata.optString("description");


                            videoList.add(item);
                            if (k == videoCount - 1) {
                                break;
                            }

                            ++k;
                        } while (true);
                    }

                    itemdata1.arrayList= videoList;

                    ArrayList<TitledList> shortsdatalist = this.datalist;
                    shortsdatalist.add(itemdata1);
                    this.ischecked = false;
                }

                this.ischecked = false;

                RecyclerView.Adapter sectionAdapter = this.adapter;
                // The adapter is notified once, after all sections of the page are appended.
                sectionAdapter.notifyDataSetChanged();



                LoaderUtils.cancel_loader();
           } else {
                // A non-success code leaves datalist untouched; the empty-state view is
                // null-checked because the layout lookup may not find it.
                View progressView = this.progress_bar;
                progressView.setVisibility(View.GONE);
                TextView emptyView = this.noDataTextView;
                if (emptyView != null) {

                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            // The progress bar is hidden after both the success and the failure branch.
            View progressView = this.progress_bar;
            progressView.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            View progressView = this.progress_bar;
            progressView.setVisibility(View.GONE);

            TextView emptyView = this.noDataTextView;
            if (emptyView != null) {

                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }




    @Override
    public  void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_discover);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // datalist must exist before the adapter is created with it further down.
        this.datalist = new ArrayList<TitledList>();
        this.progress_bar = findViewById(R.id.simpleProgressBar);
        this.recyclerView = findViewById(R.id.recylerview);
        this.noDataTextView = findViewById(R.id.noDataTextView);

        View shimmerView = this.findViewById(R.id.shimmer_view_container);
        this.shimmerLayout = (ShimmerFrameLayout)shimmerView;
        shimmerView = this.shimmerLayout;
        shimmerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recycler = this.recyclerView;
        recycler.setLayoutManager(layoutManager);
        this.swiperefresh = (SwipeRefreshLayout)findViewById(R.id.swiperefresh);
        SwipeRefreshLayout refreshLayout = this.swiperefresh;
        refreshLayout.setEnabled(true);
        refreshLayout = this.swiperefresh;
        refreshLayout.setOnRefreshListener(()->refreshData(this));
        // The first request uses the initial page value of 1.
        this.getAPiData(page);
        RecyclerView listView = this.recyclerView;
        if (listView != null) {
           // The scroll listener gets the same layout manager as the list, so it can read visible
           // positions.
           listView.addOnScrollListener(new InfiniteScrollListener(layoutManager,this));
        }




        // The adapter gets its own callback instance so that taps on section items reach
        // handleSectionItem.
        this.adapter = new DiscoverSectionAdapter(this, this.datalist,new DiscoverClipCallback(this));
        listView = this.recyclerView;
        listView.setAdapter(this.adapter);
        this.search_edit = (EditText)this.findViewById(R.id.search_edit);
        EditText searchEdit = this.search_edit;
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke runs the adapter's filter with the full current text of the
                // field.
                EditText editText = DiscoverClipActivity.this.getSearch_edit();
                String query = editText.getText().toString();
                if (DiscoverClipActivity.this.getAdapter() != null) {
                    DiscoverSectionAdapter sectionAdapter = DiscoverClipActivity.this.getAdapter();
                    Filter filter = sectionAdapter.getFilter();
                    filter.filter(query);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.swiperefresh = (SwipeRefreshLayout)this.findViewById(R.id.swiperefresh);
        refreshLayout = this.swiperefresh;
        refreshLayout.setColorSchemeResources(R.color.black);
        refreshLayout = this.swiperefresh;
        refreshLayout.setOnRefreshListener(()->refreshData(this));
        // Tapping the search card or the field opens the separate search screen.
        CardView searchLayout = (CardView)this.findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(view -> openSearchFromCardBody(this,view));

        searchEdit = this.search_edit;
        if (searchEdit != null) {

            searchEdit.setOnClickListener(view -> openSearchFromEditBody(this,view));
        }
    }

    // Entry points for the callback handed to the API call and to the adapter.
    public static void dispatchSectionItem(DiscoverClipActivity activity, ArrayList list, int position, String tag, String title) {
        handleSectionItem(activity, list, position, tag, title);
    }

    /**
     * Hands the raw response text to Parse_data via handleDataLoaded.
     */
    public static void dispatchApiResponse(DiscoverClipActivity activity, String response) {
        handleDataLoaded(activity, response);
    }

    public final DiscoverSectionAdapter getAdapter() {
        return adapter;
    }

    public final ArrayList<TitledList> getDatalist() {
        return datalist;
    }

    public final boolean getIschecked() {
        return ischecked;
    }

    public final TextView getNoDataTextView() {
        return noDataTextView;
    }

    /**
     * Read by InfiniteScrollListener as the next page to request.
     */
    public final int getPage() {
        return page;
    }

    public final int getPagesCount() {
        return pagesCount;
    }

    public final ProgressBar getProgress_bar() {
        return progress_bar;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final ScrollListener getScrollListener() {
        return scrollListener;
    }

    public final EditText getSearch_edit() {
        return search_edit;
    }

    public final SwipeRefreshLayout getSwiperefresh() {
        return swiperefresh;
    }

    public final void setAdapter(DiscoverSectionAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setDatalist(ArrayList<TitledList> datalist) {
        this.datalist = datalist;
    }

    public final void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public final void setNoDataTextView(TextView noDataTextView) {
        this.noDataTextView = noDataTextView;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public final void setProgress_bar(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public final void setSearch_edit(EditText search_edit) {
        this.search_edit = search_edit;
    }

    public final void setSwiperefresh(SwipeRefreshLayout swiperefresh) {
        this.swiperefresh = swiperefresh;
    }



}

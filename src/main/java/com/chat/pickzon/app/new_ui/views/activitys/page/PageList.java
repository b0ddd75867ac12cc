/*
 * Shows the list of pages, requesting 30 at a time from SocialFeedRepository and merging each
 * LiveData result into pagelistdata, which PageListAdapter shows in a RecyclerView. Scrolling to
 * the end requests the next page while pageNo is below totalPageCount, and pull-to-refresh starts
 * again at page 1 with a fresh list. Row taps come back through PageListButtonListener to open the
 * manage bottom sheet or the detail screen. Deletion runs from showDeleteAlert through
 * DeleteDialogListener and deletepage to deletePageResult, which drops the row. The scroll
 * listener, the refresh listener and the result handlers all share pageNo, totalPageCount,
 * isLoading and pagelistdata.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.page.fragment.ManagePageFragment;
import com.chat.pickzon.app.new_ui.views.adapter.PageListAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Objects;

import com.chat.pickzon.app.new_ui.model_class.PageInfo;
import clips.ClipsApiModel;

import org.json.JSONObject;

public final class PageList extends AppCompatActivity {
    private RecyclerView page_list_recycle;
    /**
     * This is the backing list handed to the adapter. The refresh listener replaces it, and a
     * page-1 result then builds a new adapter over the replacement.
     */
    private ArrayList<PageInfo> pagelistdata;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progress_bar;
    public ShimmerFrameLayout shimmerLayout;
    private SocialFeedRepository feedsViewModel;
    private PageListAdapter pagelistAdapter;
    /**
     * Holds the last page requested. It starts at 1, is raised by the scroll listener before each
     * further request and is reset to 1 by pull-to-refresh.
     */
    private Integer pageNo = 1;
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until the first successful result stores the server's total; the scroll listener
     * compares pageNo against it.
     */
    private Integer totalPageCount;
    /**
     * Set when the scroll listener asks for another page, and cleared by a successful or a null
     * result.
     */
    private boolean isLoading;
    private TextView createPage, suggestion_txt, invitation, folowing, request_page;
    private LinearLayout noDataLayout;
    private ImageView backicon, searchpage_edt;
     /**
      * The row whose detail screen was opened; PageListButtonListener sets it and onActivityResult
      * reads it.
      */
     int clickedPostion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_list);
        MediaHelpers.setStatusBarTranslucent(false, PageList.this);

        // init must run first, because it looks up the views that the listeners below are attached
        // to.
        init();
        setShimmerLayout(findViewById(R.id.shimmerLayout));

        setSwipeRefreshLayout(findViewById(R.id.swipeRefreshLayout));
        setProgress_bar(findViewById(2131364422));

        // The shimmer stays visible until handlePageListResult hides it.
        getShimmerLayout().setVisibility(View.VISIBLE);

        // The scroll listener reads item positions through getLayoutManager, so this same instance
        // must be the one set on the RecyclerView.
        layoutManager = new LinearLayoutManager(PageList.this);
        if (page_list_recycle != null) {
            page_list_recycle.setLayoutManager(layoutManager);
        }

        // The list is created before the first request so that the success path has a list to
        // append to.
        pagelistdata = new ArrayList<>();
        getpage(pageNo, 30);

        scrolllistner();

        // A fresh list plus page 1 makes handlePageListResult build a new adapter over that list,
        // so the rows start over instead of being appended to the old ones. Enabling the layout
        // also keeps getpage from showing the central progress bar.
        getSwipeRefreshLayout().setOnRefreshListener(() -> {
            getSwipeRefreshLayout().setEnabled(true);
            pageNo = 1;
            pagelistdata = new ArrayList<>();
            getpage(1, 30);
        });

        createPage.setOnClickListener(view -> {
            Intent intent = new Intent(PageList.this, CreatePage.class);
            intent.putExtra("from", "detail");
            startActivity(intent);
        });
        // The four SuggestionPage launches differ only in their "from" extra.
        suggestion_txt.setOnClickListener(view -> {
            Intent intent = new Intent(PageList.this, SuggestionPage.class);
            intent.putExtra("from", "suggestion");
            startActivity(intent);
        });
        backicon.setOnClickListener(view -> onBackPressed());
        invitation.setOnClickListener(view -> {
            Intent intent = new Intent(PageList.this, SuggestionPage.class);
            intent.putExtra("from", "invitation");
            startActivity(intent);
        });
        folowing.setOnClickListener(view -> {
            Intent intent = new Intent(PageList.this, SuggestionPage.class);
            intent.putExtra("from", "folowing");
            startActivity(intent);
        });
        request_page.setOnClickListener(view -> {
            Intent intent = new Intent(PageList.this, SuggestionPage.class);
            intent.putExtra("from", "request");
            startActivity(intent);
        });
        searchpage_edt.setOnClickListener(view -> {
            Intent intent = new Intent(PageList.this, PageSearchActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Adds ManagePageFragment over the whole content view as a fragment transaction, not as a
     * dialog. Because of addToBackStack, Back removes the sheet before it leaves this screen. The
     * four animations are, in order, enter, exit, pop-enter and pop-exit.
     */
    public final void openBottomDialog(int postion, String pageId, boolean isFollowing, PageListAdapter userPageAdapter, String images, String pageName, String userId) {
        String groupId = pageId;
        PageList activity = PageList.this;
        ManagePageFragment dashboardbottomsheet = new ManagePageFragment(groupId, isFollowing, activity, postion, userPageAdapter, images, pageName, userId);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom).addToBackStack(null).add(android.R.id.content, dashboardbottomsheet, "PageDashBoardBottomFragment").commit();
    }

    /**
     * Only looks the views up. The first call to getpage replaces feedsViewModel with the instance
     * from ViewModelProvider.
     */
    private void init() {
        feedsViewModel = new SocialFeedRepository();
        page_list_recycle = findViewById(R.id.page_list_recycle);
        createPage = findViewById(R.id.create_page_txt);
        suggestion_txt = findViewById(R.id.suggestion_txt);
        invitation = findViewById(R.id.invitation);
        noDataLayout = findViewById(2131364128);
        backicon = findViewById(2131362207);
        folowing = findViewById(R.id.folowing);
        request_page = findViewById(R.id.request_page);
        searchpage_edt = findViewById(R.id.searchpage_edt);
    }

    /**
     * Requests one page and passes the LiveData result to handlePageListResult together with the
     * page number asked for, which decides whether a new adapter is built and whether the empty
     * state may show.
     */
    private final void getpage(int pagenumber, int size) {

        // The central bar shows only while the swipe layout is disabled. The scroll listener
        // disables it once the list leaves the top, so loads started deeper in the list show the
        // bar.
        if (getSwipeRefreshLayout().isEnabled()) {
            getProgress_bar().setVisibility(View.GONE);
        } else {
            getProgress_bar().setVisibility(View.VISIBLE);
        }
        // ViewModelProvider returns the same SocialFeedRepository for this activity on every call.
        feedsViewModel = (new ViewModelProvider(PageList.this).get(SocialFeedRepository.class));
        LiveData data = feedsViewModel.getpageList(pagenumber, size);
        if (data != null) {
            // The lambda captures the requested page number so the handler can tell a first page
            // from a later one.
            data.observe(PageList.this, result -> handlePageListResult(PageList.this, pagenumber, (ClipsApiModel) result));
        }

    }

    /**
     * Static, so it reaches the activity only through the argument. Success needs status 1 and a
     * non-empty payload. totalPageCount is updated only on that path; isLoading is cleared there and
     * when the result is null.
     */
    private static final void handlePageListResult(PageList activity, int pagenumber, ClipsApiModel result) {
        if (result != null) {
            try {
                // Both conditions are needed: a status of 1 with an empty payload takes the
                // no-data branch.
                if (result.getStatus() == 1 && result.getPayload().size() > 0) {
                    activity.isLoading = false;
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                    activity.getShimmerLayout().setVisibility(View.GONE);
                    activity.getProgress_bar().setVisibility(View.GONE);
                    activity.totalPageCount = result.getTotalPages();
                    if (activity.noDataLayout != null) {
                        activity.noDataLayout.setVisibility(View.GONE);
                    }
                    if (activity.page_list_recycle != null) {
                        activity.page_list_recycle.setVisibility(View.VISIBLE);
                    }

                    // Appends rather than replaces. With 30 per page, a second page turns 30 rows
                    // into 60 in the same list the adapter holds.
                    ArrayList<PageInfo> arrayList = activity.pagelistdata;
                    if (arrayList != null) {
                        arrayList.addAll(result.getPayload());
                    }

                    ArrayList<PageInfo> arrayList2 = activity.pagelistdata;
                    Objects.requireNonNull(arrayList2);

                    // Page 1 (or the first success) builds a new adapter over the current list,
                    // bound to a listener for this activity; later pages reuse it.
                    if (pagenumber == 1 || activity.pagelistAdapter == null) {
                        PageListAdapter adapter = activity.pagelistAdapter = new PageListAdapter(activity, arrayList2, new PageListButtonListener(activity));
                        if (activity.page_list_recycle != null) {
                            activity.page_list_recycle.setAdapter(adapter);
                        }
                    }

                    activity.page_list_recycle.setNestedScrollingEnabled(false);
                    activity.page_list_recycle.setHasFixedSize(true);

                    PageListAdapter listAdapter = activity.pagelistAdapter;
                    // notifyDataSetChanged redraws every row, which covers both a newly built
                    // adapter and rows appended to an existing one.
                    listAdapter.notifyDataSetChanged();
                } else {
                    // only the first page shows the empty state
                    if (pagenumber == 1) {
                        activity.getProgress_bar().setVisibility(View.GONE);
                        activity.getSwipeRefreshLayout().setRefreshing(false);
                        activity.getShimmerLayout().setVisibility(View.GONE);
                        LinearLayout linearLayout = activity.noDataLayout;
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }

                        RecyclerView recyclerView = activity.page_list_recycle;
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    // The refresh spinner stops for every non-success, including later pages,
                    // where the rows already shown stay as they are.
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                }
                // Runs on both branches of the status check, but not when an exception is thrown
                // or the result is null.
                LoaderUtils.cancel_dialog();
            } catch (Exception e) {
                // Any exception during handling, such as from a null payload, only stops the
                // indicators; the list and the no-data view stay as they were.
                activity.getShimmerLayout().setVisibility(View.GONE);
                activity.getProgress_bar().setVisibility(View.GONE);
                activity.getSwipeRefreshLayout().setRefreshing(false);
                e.printStackTrace();
            }
        } else {
            // A null result clears isLoading, so later scrolling can request again, and leaves the
            // list untouched.
            activity.isLoading = false;
            activity.getProgress_bar().setVisibility(View.GONE);
            activity.getShimmerLayout().setVisibility(View.GONE);
            activity.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Registered once from onCreate. Every scroll event toggles pull-to-refresh and checks whether
     * the next page should load.
     */
    private final void scrolllistner() {
        if (page_list_recycle != null) {
            page_list_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    recyclerView.canScrollVertically(1);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = getLayoutManager().getChildCount();
                    int totalItemCount = getLayoutManager().getItemCount();
                    int pastVisibleItems = getLayoutManager().findFirstVisibleItemPosition();
                    // pull-to-refresh only while the list is scrolled to the top
                    if (pastVisibleItems == 0) {
                        getSwipeRefreshLayout().setEnabled(true);
                    } else {
                        getSwipeRefreshLayout().setEnabled(false);
                    }

                    // reached the end of the list: load the next page
                    if (visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0) {
                        int currentPage = pageNo;
                        // pageNo is raised before the request. With totalPageCount 3 and pageNo at
                        // 3, no further request goes out. isLoading blocks a second
                        // request while one is pending.
                        if (currentPage < totalPageCount && !PageList.this.isLoading) {
                            pageNo = pageNo + 1;
                            PageList.this.isLoading = true;
                            PageList.this.getProgress_bar().setVisibility(View.VISIBLE);
                            getpage(pageNo, 30);
                        }
                    }
                }
            });
        }
    }

    /**
     * handlePageListResult reaches the swipe layout, the progress bar and the shimmer through
     * these getters, so onCreate must set all three before the first result arrives.
     */
    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.swipeRefreshLayout;
    }


    public final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }


    public final ProgressBar getProgress_bar() {
        return this.progress_bar;
    }


    public final void setProgress_bar(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }


    public final ShimmerFrameLayout getShimmerLayout() {
        return this.shimmerLayout;
    }


    public final void setShimmerLayout(ShimmerFrameLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * The dialog is not cancelable, so only DeleteDialogListener's buttons close it. The position
     * and adapter given here are the ones deletepage later uses.
     */
    public final void showDeleteAlert(String groupId, int postion, PageListAdapter userPageAdapter) {
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2();
        confirmDialog2.setMessage(getResources().getString(R.string.delete_group));
        confirmDialog2.setPositiveButtonText(this.getResources().getString(R.string.yes));
        confirmDialog2.setNegativeButtonText(this.getResources().getString(R.string.no));
        confirmDialog2.setCancelable(false);
        confirmDialog2.setCustomDialogCloseListener(new DeleteDialogListener(confirmDialog2, PageList.this, groupId, postion, userPageAdapter));
        confirmDialog2.show(getSupportFragmentManager(), "Page Alert");
    }

    /**
     * Throws NullPointerException before any request if pageId is null. The DELETE response string
     * goes to deletePageResult with the position and adapter captured here.
     */
    final void deletepage(String pageId, int postion, PageListAdapter userPageAdapter) {
        Objects.requireNonNull(pageId);
        String Url = ApiRequestUtils.passDeletePage(pageId);
        ApiClient.Call_Api_DELETE(PageList.this, Url, null, response -> deletePageResult(this, postion, userPageAdapter, response));
    }

    /**
     * Removes the row only when the JSON has status 1 and a "message" key. A status of 1 without a
     * message leaves the list unchanged and shows no toast. The position indexes pagelistdata, so
     * the adapter passed in must be showing that same list.
     */
    private static final void deletePageResult(PageList activity, int postion, PageListAdapter userPageAdapter, String response) {
        try {
            if (response != null) {
                JSONObject js = new JSONObject(response);
                if (js.optInt("status") == 1) {
                    if (js.has("message")) {
                        String success = js.optString("message");
                        if (activity.pagelistdata != null) {
                            ArrayList<PageInfo> arrayList = activity.pagelistdata;
                            // With an empty list the removal is skipped, but the toast still
                            // shows.
                            if (arrayList.size() > 0) {
                                ArrayList<PageInfo> arrayList2 = activity.pagelistdata;
                                arrayList2.remove(postion);
                                userPageAdapter.notifyDataSetChanged();
                            }
                        }

                        Toast.makeText(activity, "" + success, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Throwable e) {
            // A JSONException from a malformed response leaves this callback as an unchecked
            // throw.
            throw rethrow(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code PageListButtonListener uses to open PageDetail. clickedPostion,
        // set just before that launch, selects the row whose image is replaced.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String proUrl = data != null ? data.getStringExtra("profileurl") : null;
            // A RESULT_OK without a "profileurl" extra throws here instead of blanking the image.
            Objects.requireNonNull(proUrl);
            Log.i("profile_url", proUrl);

            pagelistdata.get(clickedPostion).setImages(proUrl);
            pagelistAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The screen restarts with the intent it was first started with, because getIntent is not
        // updated here. The zero transitions hide the restart, and onCreate rebuilds all list
        // state.
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    /**
     * The accessors from here on have no side effects. Changing a field through its setter sends
     * no request and does not refresh the adapter.
     */
    public final ImageView getBackicon() {
        return backicon;
    }

    public final TextView getCreatePage() {
        return createPage;
    }

    public final SocialFeedRepository getFeedsViewModel() {
        return feedsViewModel;
    }

    public final TextView getFolowing() {
        return folowing;
    }

    public final TextView getInvitation() {
        return invitation;
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public final LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public final Integer getPageNo() {
        return pageNo;
    }

    public final RecyclerView getPage_list_recycle() {
        return page_list_recycle;
    }

    public final PageListAdapter getPagelistAdapter() {
        return pagelistAdapter;
    }

    public final ArrayList<PageInfo> getPagelistdata() {
        return pagelistdata;
    }

    public final TextView getRequest_page() {
        return request_page;
    }

    public final ImageView getSearchpage_edt() {
        return searchpage_edt;
    }

    public final TextView getSuggestion_txt() {
        return suggestion_txt;
    }

    public final Integer getTotalPageCount() {
        return totalPageCount;
    }

    public final void setBackicon(ImageView backicon) {
        this.backicon = backicon;
    }

    public final void setCreatePage(TextView createPage) {
        this.createPage = createPage;
    }

    public final void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    public final void setFolowing(TextView folowing) {
        this.folowing = folowing;
    }

    public final void setInvitation(TextView invitation) {
        this.invitation = invitation;
    }

    public final void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final void setNoDataLayout(LinearLayout noDataLayout) {
        this.noDataLayout = noDataLayout;
    }

    /**
     * Setting pageNo alone sends nothing; the next scroll to the end compares the new value with
     * totalPageCount.
     */
    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPage_list_recycle(RecyclerView page_list_recycle) {
        this.page_list_recycle = page_list_recycle;
    }

    public final void setPagelistAdapter(PageListAdapter pagelistAdapter) {
        this.pagelistAdapter = pagelistAdapter;
    }

    public final void setPagelistdata(ArrayList<PageInfo> pagelistdata) {
        this.pagelistdata = pagelistdata;
    }

    public final void setRequest_page(TextView request_page) {
        this.request_page = request_page;
    }

    public final void setSearchpage_edt(ImageView searchpage_edt) {
        this.searchpage_edt = searchpage_edt;
    }

    public final void setSuggestion_txt(TextView suggestion_txt) {
        this.suggestion_txt = suggestion_txt;
    }

    public final void setTotalPageCount(Integer totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception pass through a method that declares
        // none. The RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}

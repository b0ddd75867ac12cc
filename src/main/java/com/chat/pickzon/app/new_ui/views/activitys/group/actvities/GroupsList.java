/*
 * Shows the user's groups as a paged list and sends taps on the screen's buttons to other screens.
 * onCreate binds the views, wires the click and refresh listeners, and requests page 1 through
 * getgroup. Each reply reaches handleGroupsLoaded, which appends the rows to grouplistdata and
 * installs a new BannerAdapter over that list. Scrolling to the end advances pageNo and fetches
 * the next page while pageNo is below totalPageCount and isLoading is false. Pull-to-refresh
 * clears the list and starts again at page 1. A deletion goes from showDeleteAlert through
 * DeleteConfirmListener to deletegroup, which drops the row only after the server replies with
 * status 1.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.app.Activity;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.ManageGroupDashboardFragment2;
import com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.group.model.BannerItem;
import app.group.model.GroupListResponse;
import app.pages.BannerAdapter;

import okhttp3.ResponseBody;
import io.github.ponnamkarthik.richlinkpreview.RichLinkView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupsList extends AppCompatActivity {
    /**
     * Replaced by a new BannerAdapter on every non-empty page reply. ItemButtonListener reads it
     * when it opens the bottom dashboard.
     */
    private BannerAdapter grouplistAdapter;
    /**
     * Holds every loaded page. It is created empty in onCreate, emptied by refreshGroups,
     * shortened by deletegroup and patched by onActivityResult, and each adapter built in
     * handleGroupsLoaded wraps this same list.
     */
    private ArrayList<BannerItem> grouplistdata;
    private TextView createPage;

    /**
     * Its enabled flag also decides in getgroup whether the progress bar shows. The scroll
     * listener enables it only while the first row is the topmost visible one.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    private ImageView searchpage_edt;

    private RecyclerView page_list_recycle;

    private LinearLayoutManager layoutManager;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Set to true by the scroll listener just before it requests a further page. It returns to
     * false only when a reply with errNum 1 arrives, and until then the scroll listener requests
     * no more pages.
     */
    private boolean isLoading;
    /**
     * The last page requested. It starts at 1, is reset to 1 by refreshGroups, and is incremented
     * by the scroll listener before each further fetch.
     */
    private Integer pageNo = 1;
    /**
     * The page total from the latest non-empty reply. While it is still 0, the scroll listener's
     * test pageNo < totalPageCount fails, so no further page is requested before the first reply.
     */
    private Integer totalPageCount = 0;
    private ImageView backicon;
    private TextView suggestion_txt;
    private TextView invitation;
    private TextView folowing;
    public ProgressBar progress_bar;
    private TextView request_page;
    private LinearLayout noDataLayout;
    /**
     * Assigned in onCreate and then replaced in deletegroup by the instance from
     * ViewModelProvider. getFeedsViewModel throws if it is read while still null.
     */
    public SocialFeedRepository feedsViewModel;
    private GroupViewModel groupViewModel;
    private RichLinkView richLinkView;
    private NestedScrollView idNestedSV;
    /**
     * Row index stored by ItemButtonListener before it opens GroupDetails. onActivityResult reads
     * it back to update that row's image.
     */
    private int clickedPostion;

    /**
     * Sends the delete request for groupId. On a reply with status 1, it removes index position
     * from grouplistdata, refreshes the given adapter and shows the server's message as a toast.
     * The loader shown first is cancelled as soon as a non-null response arrives, before the body
     * is read.
     */
    final void deletegroup(
            String groupId,
            int position,
            BannerAdapter userpageadapter
    ) {
        LoaderUtils.Show_loader(this, false, false);
        // The activity-scoped instance from ViewModelProvider replaces the plain one set in
        // onCreate before the request is made.
        this.setFeedsViewModel((SocialFeedRepository) (new ViewModelProvider(this)).get(SocialFeedRepository.class));
        SocialFeedRepository feedsViewModel = this.getFeedsViewModel();
        // A null groupId throws here, before any request is made.
        Intrinsics.checkNotNull(groupId);
        LiveData liveData = feedsViewModel.deleteGroup(groupId);

        if (liveData != null) {
            // The observer uses this activity as its lifecycle owner, so the callback runs only
            // while the activity is at least started and is removed when the activity is
            // destroyed.
            liveData.observe(this, (new Observer<ResponseBody>() {
                        @Override
                        public void onChanged(ResponseBody response) {
                            if (response != null) {

                                try {
                                    String message = null;
                                    try {
                                        LoaderUtils.cancel_loader();
                                        // string() reads the whole body in one go. An IOException
                                        // while reading is logged, and the method returns without
                                        // touching the list.
                                        String jsonData = response.string();
                                        JSONObject object = new JSONObject(jsonData);
                                        message = object.optString("message");
                                        // Any status other than 1 returns before the list changes.
                                        // This includes a missing status, for which optInt gives
                                        // 0.
                                        if (!Integer.valueOf(object.optInt("status")).equals(1)) {
                                            LoaderUtils.cancel_loader();
                                            return;
                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        LoaderUtils.cancel_loader();
                                        return;
                                    }

                                    try {
                                        if (grouplistdata != null && grouplistdata.size() > 0) {
                                            // position must be a valid index into grouplistdata.
                                            // An out-of-range index throws
                                            // IndexOutOfBoundsException, which the empty catch
                                            // below absorbs, so the toast is skipped too.
                                            grouplistdata.remove(position);
                                            RecyclerView.Adapter adapter = userpageadapter;
                                            Intrinsics.checkNotNull(adapter);

                                            // A full rebind is used so that the rows after the
                                            // removed one pick up their shifted positions.
                                            adapter.notifyDataSetChanged();
                                        }

                                        // optString returns an empty string when the reply has no
                                        // message field, so the toast then shows no text.
                                        Toast.makeText(GroupsList.this, message, Toast.LENGTH_LONG).show();
                                    } catch (Exception e) {

                                    }

                                } catch (JSONException e) {
                                    // A body that is not valid JSON is logged and leaves the list
                                    // untouched. The loader was already cancelled before parsing.
                                    e.printStackTrace();
                                }

                            }

                        }

                    })
            );
        }

    }

    /**
     * Requests one page of groups and hands the reply, tagged with this page number, to
     * handleGroupsLoaded. Each call adds another observer to the LiveData it gets back.
     */
    private final void getgroup(int id, int pageSize) {
        // The bar is hidden whenever the swipe layout is enabled. That is the case at start, after
        // a refresh and while the first row is at the top. It is disabled once the list scrolls
        // past that row, which is when paging fetches run.
        if (getSwipeRefreshLayout().isEnabled()) {
            getProgress_bar().setVisibility(View.GONE);
        } else {
            getProgress_bar().setVisibility(View.VISIBLE);
        }

        // ViewModelProvider returns the same activity-scoped GroupViewModel on every call. It
        // replaces the plain instance created in init.
        groupViewModel = (GroupViewModel) (new ViewModelProvider(this)).get(GroupViewModel.class);
        LiveData<GroupListResponse> liveData = groupViewModel.getgroupList(id, pageSize);
        if (liveData != null) {
            // id travels with the reply so that handleGroupsLoaded can tell a failed first page
            // from a failed later one.
            liveData.observe(GroupsList.this, response -> handleGroupsLoaded(GroupsList.this, id, response));

        }
    }

    /**
     * Applies one page reply. With errNum 1 and rows, it appends the rows, stores the page total
     * and sets a new adapter. With errNum 1 and no rows, it shows the no-data layout. Any other
     * errNum changes the screen only for page 1. A null reply hides only the progress bar, and a
     * thrown exception hides the shimmer and the progress bar.
     */
    private static final void handleGroupsLoaded(GroupsList activity, int id, GroupListResponse groupListResponse) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (groupListResponse != null) {
            try {
                Integer errNum = groupListResponse.getErrNum();
                // errNum is boxed and may be null. Null, or any value other than 1, goes to the
                // page-1 branch below.
                if (errNum != null && errNum.intValue() == 1) {
                    activity.getShimmerLayout().setVisibility(View.GONE);
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                    activity.getProgress_bar().setVisibility(View.GONE);
                    ArrayList<BannerItem> list;
                    // Cleared only on this errNum-1 path, which lets the scroll listener request
                    // the next page.
                    activity.isLoading = false;
                    List<BannerItem> result = groupListResponse.getResult();
                    // A null result throws here and lands in the catch, after refreshing has
                    // already been stopped above.
                    Intrinsics.checkNotNull(result);
                    if (!result.isEmpty()) {
                        View noDataView = activity.noDataLayout;
                        if (noDataView != null) {
                            noDataView.setVisibility(View.GONE);
                        }

                        activity.getShimmerLayout().setVisibility(View.GONE);
                        RecyclerView recyclerView = activity.page_list_recycle;
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Stored only when the page has rows, so an empty reply leaves the
                        // previous total in place.
                        activity.totalPageCount = groupListResponse.getTotalPage();
                        list = activity.grouplistdata;
                        if (list != null) {
                            List<BannerItem> items = groupListResponse.getResult();
                            Intrinsics.checkNotNull(items);
                            // Appending keeps the earlier pages. For example, after two replies of
                            // 30 rows each, the list holds 60 items in reply order.
                            list.addAll(items);
                        }
                        list = activity.grouplistdata;
                        Intrinsics.checkNotNull(list);
                        ItemButtonListener listener = new ItemButtonListener(activity);
                        // A new adapter and a new ItemButtonListener are built over the whole list
                        // on every non-empty reply, and the new adapter replaces grouplistAdapter.
                        BannerAdapter adapter = new BannerAdapter(activity, list, listener);
                        activity.grouplistAdapter = adapter;
                        RecyclerView grouplistRecycleView = activity.page_list_recycle;
                        if (grouplistRecycleView != null) {
                            grouplistRecycleView.setAdapter(adapter);
                        }

                        RecyclerView scrollRecycleView = activity.page_list_recycle;
                        Intrinsics.checkNotNull(scrollRecycleView);
                        scrollRecycleView.setNestedScrollingEnabled(false);
                        RecyclerView fixedSizeRecycleView = activity.page_list_recycle;
                        Intrinsics.checkNotNull(fixedSizeRecycleView);
                        fixedSizeRecycleView.setHasFixedSize(true);
                        RecyclerView.Adapter listAdapter = activity.grouplistAdapter;
                        Intrinsics.checkNotNull(listAdapter);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // On any page, later ones included, an empty result hides the list and
                        // shows the no-data layout.
                        View noDataView = activity.noDataLayout;
                        if (noDataView != null) {
                            noDataView.setVisibility(View.VISIBLE);
                        }

                        activity.getShimmerLayout().setVisibility(View.GONE);
                        RecyclerView recyclerView = activity.page_list_recycle;
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else if (id == 1) {
                    View noDataView = activity.noDataLayout;
                    if (noDataView != null) {
                        noDataView.setVisibility(View.VISIBLE);
                    }

                    RecyclerView recyclerView = activity.page_list_recycle;
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                    }
                    activity.getProgress_bar().setVisibility(View.GONE);
                    activity.getShimmerLayout().setVisibility(View.GONE);
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                }
            } catch (Exception e) {
                activity.getShimmerLayout().setVisibility(View.GONE);
                activity.getProgress_bar().setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            activity.getProgress_bar().setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the views by id. onCreate calls this after setContentView, because findViewById
     * needs the inflated layout. A missing id yields null, and the checkNotNull calls in onCreate
     * turn that null into an exception.
     */
    private final void init() {

        this.groupViewModel = new GroupViewModel();
        this.page_list_recycle = (RecyclerView) this.findViewById(R.id.page_list_recycle);
        this.idNestedSV = (NestedScrollView) this.findViewById(R.id.idNestedSV);
        this.createPage = (TextView) this.findViewById(R.id.create_page_txt);
        this.suggestion_txt = (TextView) this.findViewById(R.id.suggestion_txt);
        this.invitation = (TextView) this.findViewById(R.id.invitation);
        this.noDataLayout = (LinearLayout) this.findViewById(R.id.no_data_layout);
        this.backicon = (ImageView) this.findViewById(R.id.back_icon);
        this.richLinkView = (RichLinkView) this.findViewById(R.id.richLinkView);
        this.folowing = (TextView) this.findViewById(R.id.folowing);
        this.request_page = (TextView) this.findViewById(R.id.request_page);
        this.searchpage_edt = (ImageView) this.findViewById(R.id.searchpage_edt);
    }

    private static final void openCreateGroup(GroupsList activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, CreateGroup.class);
        intent.putExtra("from", "detail");
        activity.startActivity(intent);
    }

    /**
     * Four buttons open GroupSuggestions, and they differ only in the "from" extra: "suggestion",
     * "invitation", "folowing" or "request".
     */
    private static final void openGroupSuggestions(GroupsList activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, GroupSuggestions.class);
        intent.putExtra("from", "suggestion");
        activity.startActivity(intent);
    }

    /**
     * The back arrow behaves the same as the system back key.
     */
    private static final void handleBackClick(GroupsList activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    private static final void openInvitations(GroupsList activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, GroupSuggestions.class);
        intent.putExtra("from", "invitation");
        activity.startActivity(intent);
    }

    private static final void openFollowing(GroupsList activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, GroupSuggestions.class);
        intent.putExtra("from", "folowing");
        activity.startActivity(intent);
    }

    private static final void openRequests(GroupsList activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, GroupSuggestions.class);
        intent.putExtra("from", "request");
        activity.startActivity(intent);
    }

    /**
     * SearchGroup is started with no extras.
     */
    private static final void openSearch(GroupsList activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, SearchGroup.class);
        activity.startActivity(intent);
    }

    /**
     * Pull-to-refresh handler. It empties the shared list and notifies the adapter before anything
     * else, so the RecyclerView never lays out rows that the list no longer holds. It then
     * restarts paging at page 1.
     */
    private static final void refreshGroups(GroupsList activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList<BannerItem> list = null;
        if (activity.grouplistdata != null) {
            list = activity.grouplistdata;
            Intrinsics.checkNotNull(list);
            list.clear();
            if (activity.grouplistAdapter != null) {
                activity.grouplistAdapter.notifyDataSetChanged();
            }
        }

        // Enabling the swipe layout makes getgroup hide the progress bar, which leaves the refresh
        // spinner as the only indicator.
        activity.getSwipeRefreshLayout().setEnabled(true);
        Integer id = 1;
        // With pageNo back at 1, the next scroll-triggered fetch asks for page 2. totalPageCount
        // keeps its old value until the new reply replaces it.
        activity.pageNo = id;
        id = activity.pageNo;
        Intrinsics.checkNotNull(id);
        activity.getgroup(id, 30);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when a row opens GroupDetails. The returned
        // "profileurl" replaces the image of the row at clickedPostion.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String profile_url;
            if (data != null) {
                profile_url = data.getStringExtra("profileurl");
            } else {
                profile_url = null;
            }

            // A RESULT_OK reply without the "profileurl" extra throws here, before the list is
            // touched.
            Intrinsics.checkNotNull(profile_url);

            Log.i("profile_url", profile_url);
            ArrayList<BannerItem> list1 = this.grouplistdata;
            Intrinsics.checkNotNull(list1);
            // clickedPostion indexes grouplistdata as it stands now. The row at that index has its
            // image URL replaced in place, and the whole list then rebinds.
            list1.get(clickedPostion).setImages(profile_url);
            RecyclerView.Adapter listAdapter = this.grouplistAdapter;
            Intrinsics.checkNotNull(listAdapter);
            listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The order of steps matters. setContentView must run before init. The shimmer, swipe layout
     * and progress bar must be assigned before getgroup, because their getters throw while those
     * fields are null. grouplistdata must exist before the first reply, or the checkNotNull in
     * handleGroupsLoaded throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_groups_list);
        MediaHelpers.setStatusBarTranslucent(false, this);
        this.init();
        View shimmerview = this.findViewById(R.id.shimmerLayout);
        Intrinsics.checkNotNullExpressionValue(shimmerview, "findViewById(R.id.shimmerLayout)");
        this.setShimmerLayout((ShimmerFrameLayout) shimmerview);
        View swipeRefreshViewll = this.findViewById(R.id.swipeRefreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshViewll, "findViewById(R.id.swipeRefreshLayout)");
        this.setSwipeRefreshLayout((SwipeRefreshLayout) swipeRefreshViewll);
        View progressll = this.findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressll, "findViewById(R.id.progress_bar)");
        this.setProgress_bar((ProgressBar) progressll);
        // The shimmer placeholder stays visible until the first reply hides it.
        this.getShimmerLayout().setVisibility(View.VISIBLE);
        this.layoutManager = new LinearLayoutManager(this);
        RecyclerView grouplistRecycle = this.page_list_recycle;
        if (grouplistRecycle != null) {
            grouplistRecycle.setLayoutManager(this.layoutManager);
        }

        this.grouplistdata = new ArrayList<>();
        this.setFeedsViewModel(new SocialFeedRepository());
        View clickView = this.createPage;
        Intrinsics.checkNotNull(clickView);
        // Each of the three listener classes is attached to two buttons, told apart by the int
        // argument 0 or 1. The invitation button uses a lambda instead.
        clickView.setOnClickListener(new GroupsListItemClickListener(this, 0));
        clickView = this.suggestion_txt;
        Intrinsics.checkNotNull(clickView);
        clickView.setOnClickListener(new GroupsListClickListenerB(this, 0));
        clickView = this.backicon;
        Intrinsics.checkNotNull(clickView);
        clickView.setOnClickListener(new GroupsListClickListenerC(this, 0));
        clickView = this.invitation;
        Intrinsics.checkNotNull(clickView);
        clickView.setOnClickListener(v -> openInvitations(this, v));
        clickView = this.folowing;
        Intrinsics.checkNotNull(clickView);
        clickView.setOnClickListener(new GroupsListItemClickListener(this, 1));
        clickView = this.request_page;
        Intrinsics.checkNotNull(clickView);
        clickView.setOnClickListener(new GroupsListClickListenerB(this, 1));
        clickView = this.searchpage_edt;
        Intrinsics.checkNotNull(clickView);
        clickView.setOnClickListener(new GroupsListClickListenerC(this, 1));

        // A swipe empties the list and reloads it from page 1 through refreshGroups.
        this.getSwipeRefreshLayout().setOnRefreshListener(() -> refreshGroups(this));
        int page = this.pageNo;
        // pageNo is still 1 here, so the first request asks for page 1 with a page size of 30.
        this.getgroup(page, 30);
        // Paging is wired after the first request is sent. onScrolled compares pageNo against
        // totalPageCount, which is still 0 at this point.
        this.scrolllistner();
    }

    /**
     * A new intent delivered to an existing instance restarts the activity with no animation.
     * getIntent() still returns the original launch intent, not the intent passed in here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.finish();
        this.overridePendingTransition(0, 0);
        this.startActivity(this.getIntent());
        this.overridePendingTransition(0, 0);
    }

    /**
     * Adds ManageGroupDashboardFragment2 over the whole window (android.R.id.content) with slide
     * animations and puts the transaction on the back stack. The back key therefore pops the
     * fragment before it leaves the activity.
     */
    public final void openBottomDialog(int position, String pageId, boolean isFollowing, BannerAdapter userpageadapter, String userPic, String pageName, String userId) {
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        Intrinsics.checkNotNullParameter(userpageadapter, "userpageadapter");
        ManageGroupDashboardFragment2 fragmentBottomDialog = new ManageGroupDashboardFragment2(pageId, isFollowing, this, position, userpageadapter, userPic, pageName, userId);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(android.R.id.content, fragmentBottomDialog, "PageDashBoardBottomFragment");
        fragmentTransaction.commit();
    }

    /**
     * Rejects null. The matching getter can therefore only throw before the first call to this
     * setter.
     */
    public final void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        Intrinsics.checkNotNullParameter(feedsViewModel, "<set-?>");
        this.feedsViewModel = feedsViewModel;
    }

    public final void setProgress_bar(ProgressBar progress_bar) {
        Intrinsics.checkNotNullParameter(progress_bar, "<set-?>");
        this.progress_bar = progress_bar;
    }

    public final void setShimmerLayout(ShimmerFrameLayout shimmerLayout) {
        Intrinsics.checkNotNullParameter(shimmerLayout, "<set-?>");
        this.shimmerLayout = shimmerLayout;
    }

    public final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<set-?>");
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Builds a yes/no dialog that cannot be cancelled, so it closes only through its two buttons,
     * which DeleteConfirmListener handles. groupId, position and the adapter are captured now and
     * used when yes is pressed.
     */
    public final void showDeleteAlert(String groupId, int position, BannerAdapter userpageadapter) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(userpageadapter, "userpageadapter");
        ConfirmDialog2 dialogFragment = new ConfirmDialog2();
        dialogFragment.setMessage(this.getResources().getString(R.string.delete_group));
        dialogFragment.setPositiveButtonText(this.getResources().getString(R.string.yes));
        dialogFragment.setNegativeButtonText(this.getResources().getString(R.string.no));
        dialogFragment.setCancelable(false);
        dialogFragment.setCustomDialogCloseListener(new DeleteConfirmListener(dialogFragment, this, groupId, position, userpageadapter));
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        dialogFragment.show(fragmentManager, "Page Alert");
    }

    // Entry points used by the click, refresh and data listener classes.
    public static void onRequestClick(GroupsList groupsList, View view) {
        openRequests(groupsList, view);
    }

    public static void onRefresh(GroupsList groupsList) {
        refreshGroups(groupsList);
    }

    public static void onBackClick(GroupsList groupsList, View view) {
        handleBackClick(groupsList, view);
    }

    public static void onSearchClick(GroupsList groupsList, View view) {
        openSearch(groupsList, view);
    }

    public static void onFollowingClick(GroupsList groupsList, View view) {
        openFollowing(groupsList, view);
    }

    public static void onCreateClick(GroupsList groupsList, View view) {
        openCreateGroup(groupsList, view);
    }

    public static void onInvitationClick(GroupsList groupsList, View view) {
        openInvitations(groupsList, view);
    }

    public static void onSuggestionClick(GroupsList groupsList, View view) {
        openGroupSuggestions(groupsList, view);
    }

    /**
     * Forwards a page reply together with its page number, which decides how a failed reply is
     * shown.
     */
    public static void onGroupsLoaded(GroupsList groupsList, int page, GroupListResponse response) {
        handleGroupsLoaded(groupsList, page, response);
    }

    /**
     * Registers the paging logic and the swipe-toggle logic on the list. It does nothing if the
     * RecyclerView was not found.
     */
    private final void scrolllistner() {
        RecyclerView recyclerView = this.page_list_recycle;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrollStateChanged(recyclerView, newState);
                    recyclerView.canScrollVertically(1);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrolled(recyclerView, dx, dy);
                    // Reads the activity's layoutManager field, the same instance that onCreate
                    // set on the list.
                    RecyclerView.LayoutManager layoutManager = GroupsList.this.getLayoutManager();
                    Intrinsics.checkNotNull(layoutManager);
                    int visibleItemCount = layoutManager.getChildCount();
                    RecyclerView.LayoutManager layoutManager2 = GroupsList.this.getLayoutManager();
                    Intrinsics.checkNotNull(layoutManager2);
                    int totalItemCount = layoutManager2.getItemCount();
                    int pastVisiblesItems = GroupsList.this.getLayoutManager().findFirstVisibleItemPosition();
                    // Pull-to-refresh is allowed only while the first row is the topmost visible
                    // one. On an empty list, findFirstVisibleItemPosition returns -1, which
                    // disables it.
                    if (pastVisiblesItems == 0) {
                        GroupsList.this.getSwipeRefreshLayout().setEnabled(true);
                    } else {
                        GroupsList.this.getSwipeRefreshLayout().setEnabled(false);
                    }

                    // End-of-list test. For example, 10 rows on screen starting at index 20 out of
                    // 30 gives 10 + 20 >= 30. The check pastVisiblesItems >= 0 excludes the -1
                    // returned for an empty list.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount && pastVisiblesItems >= 0) {
                        Integer currentPage = GroupsList.this.getPageNo();
                        Intrinsics.checkNotNull(currentPage);
                        int currentPageValue = currentPage;
                        Integer totalPages = GroupsList.this.getTotalPageCount();
                        Intrinsics.checkNotNull(totalPages);
                        // With pageNo 2 and totalPageCount 3, page 3 is fetched. At pageNo 3 the
                        // test fails and paging stops. isLoading keeps the many onScrolled calls
                        // from a single fling from starting more than one fetch.
                        if (currentPageValue < totalPages.intValue() && !GroupsList.this.isLoading) {
                            GroupsList activity = GroupsList.this;
                            Integer nextPage = activity.getPageNo();
                            Intrinsics.checkNotNull(nextPage);
                            // The page number is advanced and isLoading is set before getgroup
                            // runs, so onScrolled calls that arrive before the reply fail the
                            // !isLoading test.
                            activity.setPageNo(nextPage + 1);
                            GroupsList.this.isLoading = true;
                            // Shown here, then hidden again by getgroup if the swipe layout is
                            // enabled. Past the first row the swipe layout is disabled, so the bar
                            // stays visible.
                            GroupsList.this.getProgress_bar().setVisibility(View.VISIBLE);
                            GroupsList loader = GroupsList.this;
                            nextPage = loader.getPageNo();
                            Intrinsics.checkNotNull(nextPage);
                            loader.getgroup(nextPage, 30);
                        }
                    }

                }
            });
        }

    }

    public final ImageView getBackicon() {
        return this.backicon;
    }

    public final int getClickedPostion() {
        return this.clickedPostion;
    }

    public final TextView getCreatePage() {
        return this.createPage;
    }

    /**
     * Throws UninitializedPropertyAccessException rather than returning null while feedsViewModel
     * is unset. The progress bar, shimmer and swipe layout getters below use the same check.
     */
    public final SocialFeedRepository getFeedsViewModel() {
        SocialFeedRepository feedsViewModel = this.feedsViewModel;
        if (feedsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedsViewModel");
        }

        return feedsViewModel;
    }

    public final TextView getFolowing() {
        return this.folowing;
    }

    public final GroupViewModel getGroupViewModel() {
        return this.groupViewModel;
    }

    public final BannerAdapter getGrouplistAdapter() {
        return this.grouplistAdapter;
    }

    public final ArrayList<BannerItem> getGrouplistdata() {
        return this.grouplistdata;
    }

    public final NestedScrollView getIdNestedSV() {
        return this.idNestedSV;
    }

    public final TextView getInvitation() {
        return this.invitation;
    }

    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public final LinearLayout getNoDataLayout() {
        return this.noDataLayout;
    }

    /**
     * Returns a boxed Integer, so callers unbox it after checkNotNull.
     */
    public final Integer getPageNo() {
        return this.pageNo;
    }

    public final RecyclerView getPage_list_recycle() {
        return this.page_list_recycle;
    }

    public final ProgressBar getProgress_bar() {
        ProgressBar progress_bar = this.progress_bar;
        if (progress_bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress_bar");
        }

        return progress_bar;
    }

    public final TextView getRequest_page() {
        return this.request_page;
    }

    public final RichLinkView getRichLinkView() {
        return this.richLinkView;
    }

    public final ImageView getSearchpage_edt() {
        return this.searchpage_edt;
    }

    public final ShimmerFrameLayout getShimmerLayout() {
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        if (shimmerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shimmerLayout");
        }

        return shimmerLayout;
    }

    public final TextView getSuggestion_txt() {
        return this.suggestion_txt;
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        }

        return swipeRefreshLayout;
    }

    public final Integer getTotalPageCount() {
        return this.totalPageCount;
    }


    public final void setBackicon(ImageView backicon) {
        this.backicon = backicon;
    }

    /**
     * Must be called before GroupDetails starts so that onActivityResult updates the right row.
     * ItemButtonListener does this.
     */
    public final void setClickedPostion(int clickedPostion) {
        this.clickedPostion = clickedPostion;
    }

    public final void setCreatePage(TextView createPage) {
        this.createPage = createPage;
    }

    public final void setFolowing(TextView folowing) {
        this.folowing = folowing;
    }


    public final void setGroupViewModel(GroupViewModel groupViewModel) {
        this.groupViewModel = groupViewModel;
    }

    public final void setGrouplistAdapter(BannerAdapter grouplistAdapter) {
        this.grouplistAdapter = grouplistAdapter;
    }

    public final void setGrouplistdata(ArrayList<BannerItem> grouplistdata) {
        this.grouplistdata = grouplistdata;
    }

    public final void setIdNestedSV(NestedScrollView idNestedSV) {
        this.idNestedSV = idNestedSV;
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

    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPage_list_recycle(RecyclerView page_list_recycle) {
        this.page_list_recycle = page_list_recycle;
    }


    public final void setRequest_page(TextView request_page) {
        this.request_page = request_page;
    }

    public final void setRichLinkView(RichLinkView richLinkView) {
        this.richLinkView = richLinkView;
    }


    public final void setSearchpage_edt(ImageView searchpage_edt) {
        this.searchpage_edt = searchpage_edt;
    }


    public final void setSuggestion_txt(TextView suggestion_txt) {
        this.suggestion_txt = suggestion_txt;
    }


    /**
     * A total above pageNo lets the scroll listener fetch further pages.
     */
    public final void setTotalPageCount(Integer totalPageCount) {
        this.totalPageCount = totalPageCount;
    }
}

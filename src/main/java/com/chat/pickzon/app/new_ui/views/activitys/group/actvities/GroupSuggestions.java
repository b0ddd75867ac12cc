/*
 * Shows one of four paged group lists in a single RecyclerView: suggestions, joined groups, join
 * requests or invitations, chosen by the "from" intent extra. onCreate and onSwipeRefresh pick a
 * loader for that mode. Each loader asks GroupViewModel for a LiveData page of 30, and its static
 * handler adds the payload to that mode's list. On page 1 the handler builds the adapter; on later
 * pages it notifies it. It also switches the shimmer, progress bar, refresh spinner and
 * empty-state layout. ScrollPaginationListener shares pageNo, totalPageCount and isLoading with
 * this activity to request later pages. Row taps come back through the adapter listener
 * interfaces, call GroupViewModel, and their handlers remove the row and update the empty state.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

import okhttp3.ResponseBody;
import app.pages.PageFollowingAdapter;
import app.pages.PageInviteAdapter;
import app.pages.PageRequestAdapter;
import app.pages.PageSuggestionAdapter;
import app.group.model.GroupInviteData;
import app.group.model.GroupInviteListModel;
import app.group.model.GroupRequestListModel;
import app.group.model.GroupSuggestData;
import app.group.model.GroupSuggestionModel;
import app.group.model.RequestListsData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements all four adapter callback interfaces so each list's adapter can be given this
 * activity as its click target. The result handlers are static methods that take the activity as
 * an argument and write its fields directly.
 */
public final class GroupSuggestions extends AppCompatActivity implements PageInviteAdapter.InviteActionListener,
        PageFollowingAdapter.FollowingDeleteListener, PageSuggestionAdapter.OnGroupSuggestionClickListener,
        PageRequestAdapter.OnGroupRequestClickListener {
    /**
     * The single RecyclerView shared by all four modes; whichever handler runs on page 1 sets its
     * adapter.
     */
    private RecyclerView suggest_recycle;
    private PageFollowingAdapter pagelFollowingAdapter;
    /**
     * Type from the new_ui adapter package, distinct from app.pages.PageInviteAdapter. The
     * invitation list built by handleInvitationResult is stored in groupInviteAdapter, and this
     * field is reached only through its getter and setter.
     */
    private com.chat.pickzon.app.new_ui.views.adapter.PageInviteAdapter pagelInviteAdapter;
    private PageInviteAdapter groupInviteAdapter;
    private PageRequestAdapter groupRequestAdapter;
    private PageSuggestionAdapter groupsuggestionAdapter;
    private ImageView ibBack;
    private ImageView searchpage_edt;
    private TextView head_txt;
    /**
     * 1-based page most recently requested. ScrollPaginationListener raises it before asking for
     * the next page, onSwipeRefresh sets it back to 1, and handleSuggestionResult reads it to
     * decide whether to build a new adapter.
     */
    private int pageNo = 1;
    private String from = "";
    /**
     * Page count from the latest successful response. Because it starts at 1, the scroll
     * listener's pageNo < totalPageCount test fails until a response reports more pages, so no
     * second page is requested before the first arrives.
     */
    private int totalPageCount = 1;
    private GroupViewModel groupViewModel;
    /**
     * One backing list per mode. Each page-1 handler hands its list to a new adapter, and later
     * pages add to that same list object before notifyDataSetChanged. onSwipeRefresh replaces all
     * four lists together and resets pageNo to 1, so the new list and the new adapter start in
     * step.
     */
    private ArrayList<GroupSuggestData> grouplistdata ;
    private ArrayList<GroupSuggestData> pageFollowingModeldata ;
    private ArrayList<RequestListsData> grouprequestdatadata ;
    private ArrayList<GroupInviteData> pageinvitedata ;
    /**
     * Empty-state view. Handlers show it in place of suggest_recycle when a list comes back empty
     * or a first page fails, and the action handlers toggle it after removing a row.
     */
    private LinearLayout nodata_layout;
    /**
     * Shown for next-page loads and by loaders when swipe-to-refresh is disabled; every list
     * handler hides it on success.
     */
    public ProgressBar progressBar ;
    public ShimmerFrameLayout shimmerLayout ;

    public  SwipeRefreshLayout pageSwipeRefersh ;

    private NestedScrollView idNestedSV;


    /**
     * Guard for next-page requests: ScrollPaginationListener sets it before calling a loader and
     * starts no new request while it is true. Only the status-1 branches of the four list handlers
     * set it back to false.
     */
    boolean isLoading;


    /**
     * The order of steps matters. init finds head_txt, suggest_recycle and the other views after
     * setContentView. progressBar, shimmerLayout and pageSwipeRefersh are found before the first
     * loader call because each loader reads pageSwipeRefersh.isEnabled() and each handler hides
     * these views.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_suggestion_page);
        init();
        MediaHelpers.setStatusBarTranslucent(false,this);
        // String.valueOf turns a missing extra into the text "null", which matches none of the
        // mode keys below, so the screen falls through to the invitations list.
        from = String.valueOf(getIntent().getStringExtra("from"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        if (suggest_recycle != null) {
            suggest_recycle.setLayoutManager(layoutManager);
        }


        progressBar = findViewById(R.id.progressBar);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        // The shimmer covers the list until the first non-null result reaches its handler, which
        // hides it on success, failure or exception.
        this.shimmerLayout.setVisibility(View.VISIBLE);
        pageSwipeRefersh = findViewById(R.id.pageSwipeRefersh);


        // Mode keys are matched exactly (ignoreCase false) and in this order: "suggestion",
        // "folowing", "request", then anything else loads invitations. onSwipeRefresh and
        // ScrollPaginationListener repeat the same chain, so the keys must stay the same in all
        // three.
        if (kotlin.text.StringsKt.equals(from, "suggestion", false)) {
            head_txt.setText("Suggestions List");
            getsuggestion(pageNo,30 );
        } else if (kotlin.text.StringsKt.equals(from, "folowing", false)) {
            getJoinedGroup(pageNo,30);
            head_txt.setText("Joined List");
        } else if (kotlin.text.StringsKt.equals(from, "request", false)) {
            getrequest(pageNo,30);
            head_txt.setText("Request List");
        } else {
            getinvitation(pageNo,30);
            head_txt.setText("Invitations List");
        }

        ibBack.setOnClickListener(this::onBackClick);
        searchpage_edt.setOnClickListener(this::onSearchClick);

        if (suggest_recycle != null) {
            // The listener gets the same LinearLayoutManager set on the RecyclerView above,
            // because it reads visible positions from it to decide when to load the next page.
            suggest_recycle.addOnScrollListener(new ScrollPaginationListener(layoutManager,this));
        }

        // Swipe-to-refresh starts enabled, so the loaders keep progressBar hidden on the first
        // request and the shimmer alone shows loading.
        pageSwipeRefersh.setEnabled(true);
        pageSwipeRefersh.setOnRefreshListener(this::onSwipeRefresh);

    }



    /**
     * Must run after setContentView because it looks up views in the inflated layout. The
     * GroupViewModel created here is replaced by the ViewModelProvider instance the first time a
     * loader or action runs.
     */
    private void init() {
        this.groupViewModel = new GroupViewModel();
        this.grouplistdata = new ArrayList<>();
        this.pageFollowingModeldata = new ArrayList<>();
        this.grouprequestdatadata = new ArrayList<>();
        this.pageinvitedata = new ArrayList<>();
        if (this.pageFollowingModeldata != null) {
            this.pageFollowingModeldata.clear();
        };
        if (this.pageinvitedata != null) {
            this.pageinvitedata.clear();
        }
        suggest_recycle = findViewById(R.id.suggest_recycle);
        nodata_layout = findViewById(R.id.nodata_layout);
        head_txt = findViewById(R.id.head_txt);
        searchpage_edt = findViewById(R.id.searchpage_edt);
        ibBack = findViewById(R.id.ibBack);

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(this, SearchGroup.class));
    }
    /**
     * Restarts the current mode from page 1 with fresh, empty lists for every mode. The adapter on
     * screen keeps the old list until the page-1 handler builds a new adapter over the new one.
     * Refresh stays enabled so the loader hides progressBar while the swipe spinner shows.
     */
    private void onSwipeRefresh() {
        pageSwipeRefersh.setEnabled(true);
        this.pageNo = 1;
        this.grouplistdata = new ArrayList<>();
        this.pageFollowingModeldata = new ArrayList<>();
        this.grouprequestdatadata = new ArrayList<>();
        this.pageinvitedata = new ArrayList<>();

        if (kotlin.text.StringsKt.equals(this.from, "suggestion", false)) {
            this.head_txt.setText("Suggestions List");
            getsuggestion(pageNo, 30);
        } else if (kotlin.text.StringsKt.equals(this.from, "folowing", false)) {
            getJoinedGroup(pageNo, 30);
            this.head_txt.setText("Joined List");
        } else if (kotlin.text.StringsKt.equals(this.from, "request", false)) {
            getrequest(pageNo, 30);
            this.head_txt.setText("Request List");
        } else {
            getinvitation(pageNo,30);
            this.head_txt.setText("Invitations List");
        }
    }

    /**
     * ViewModelProvider returns the same GroupViewModel for this activity on every call, but each
     * call observes a new LiveData for this page, with the activity as lifecycle owner.
     * progressBar is shown only when swipe-to-refresh is disabled, which ScrollPaginationListener
     * does once the first visible row is not row 0.
     */
    final void getsuggestion(int pageNumber, int pageLimit) {
        if (this.pageSwipeRefersh.isEnabled()) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);

        LiveData<GroupSuggestionModel> liveData = groupViewModel.getgroupSuggestion(pageNumber, pageLimit);
        if (liveData != null) {
            // pageNumber is captured so the handler knows which page this result belongs to.
            liveData.observe(this, result -> handleSuggestionResult(this, pageNumber, result));
        };



    }

    /**
     * Handles one page of suggestions; a null result is ignored. On status 1 it records the total
     * page count and adds the payload to grouplistdata. It then shows the empty state, builds the
     * adapter, or notifies the existing one. Any other status clears the indicators and shows the
     * empty state only when page 1 was requested. An exception only hides the loading indicators.
     */
    static final void handleSuggestionResult(GroupSuggestions groupSuggestions, int i, GroupSuggestionModel it) {
        if (it != null) {
            try {
                if (it.getStatus() == 1) {
                    groupSuggestions.isLoading = false;
                    groupSuggestions.getProgressBar().setVisibility(View.GONE);
                    groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
                    groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                    groupSuggestions.totalPageCount = it.getTotalPages();
                    if (it.getPayload() != null) {
                        // Added before the empty check, so the list already holds this page when
                        // the adapter is built or notified.
                        ArrayList<GroupSuggestData> arrayList = groupSuggestions.grouplistdata;
                        if (arrayList != null) {
                            arrayList.addAll(it.getPayload());
                        }
                        // The empty state is shown only for an empty first page. An empty later
                        // page falls to the else branch and just notifies the adapter.
                        if (it.getPayload().size() == 0 && i == 1) {
                            LinearLayout linearLayout = groupSuggestions.nodata_layout;
                            linearLayout.setVisibility(View.VISIBLE);
                            RecyclerView recyclerView = groupSuggestions.suggest_recycle;
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            groupSuggestions.suggest_recycle.setVisibility(View.VISIBLE);
                            groupSuggestions.nodata_layout.setVisibility(View.GONE);
                            // Tests the activity's pageNo, not the page argument. After a refresh
                            // pageNo is 1, so a new adapter wraps the new grouplistdata. Once the
                            // scroll listener has moved pageNo to 2, the page-2 rows already added
                            // to the same list appear through notifyDataSetChanged.
                            if (groupSuggestions.pageNo == 1) {
                                ArrayList<GroupSuggestData> arrayList2 = groupSuggestions.grouplistdata;
                                groupSuggestions.groupsuggestionAdapter = new PageSuggestionAdapter(groupSuggestions,arrayList2,"suggestion");
                                if (groupSuggestions.suggest_recycle != null) {
                                    RecyclerView recyclerView2 = groupSuggestions.suggest_recycle;
                                    RecyclerView.Adapter<?> adapter = groupSuggestions.groupsuggestionAdapter;
                                    recyclerView2.setAdapter(adapter);
                                }
                                RecyclerView recyclerView22 = groupSuggestions.suggest_recycle;
                                recyclerView22.setNestedScrollingEnabled(false);
                                RecyclerView recyclerView3 = groupSuggestions.suggest_recycle;
                                recyclerView3.setHasFixedSize(true);
                                RecyclerView.Adapter<?> adapter2 = groupSuggestions.groupsuggestionAdapter;
                                adapter2.notifyDataSetChanged();
                            } else {
                                RecyclerView.Adapter<?> adapter3 = groupSuggestions.groupsuggestionAdapter;
                                adapter3.notifyDataSetChanged();
                            }
                            PageSuggestionAdapter pageSuggestionAdapter = groupSuggestions.groupsuggestionAdapter;
                            // Registers the activity on every page so suggestion accept and reject
                            // taps reach OnCLickForGroupCallbacks.
                            pageSuggestionAdapter.setClick(groupSuggestions);
                        }


                    }
                    return;
                }
                // For a status other than 1, loading indicators are cleared for every page, but
                // the list is replaced by the empty state only when page 1 failed.
                groupSuggestions.getProgressBar().setVisibility(View.GONE);
                groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
                if (i == 1) {
                    LinearLayout linearLayout4 = groupSuggestions.nodata_layout;
                    if (linearLayout4 != null) {
                        linearLayout4.setVisibility(View.VISIBLE);
                    }
                    RecyclerView recyclerView4 = groupSuggestions.suggest_recycle;
                    if (recyclerView4 != null) {
                        recyclerView4.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                groupSuggestions.getProgressBar().setVisibility(View.GONE);
                groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
                e.printStackTrace();
            }
        }
    }

    /**
     * Same request pattern as getsuggestion, for the join-request list.
     */
    final void getrequest(int pageNumber, int pageLimit) {
        if (this.pageSwipeRefersh.isEnabled()) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        LiveData<GroupRequestListModel> liveData  = groupViewModel.getrequestlist(pageNumber, pageLimit);
        if (liveData != null) {
            liveData.observe(this, result -> handleRequestResult(this, pageNumber, result));
        }
    }

    /**
     * Handles one page of join requests. Unlike handleSuggestionResult, the page argument rather
     * than pageNo chooses between building and notifying the adapter. The payload is added inside
     * that choice, and the empty state is shown for an empty payload on any page.
     */
    static final void handleRequestResult(GroupSuggestions groupSuggestions, int i, GroupRequestListModel it) {
        if (it == null) {
            return;
        }
        try {
            if (it.getStatus() == 1) {
                groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                groupSuggestions.isLoading = false;
                groupSuggestions.totalPageCount = it.getTotalPage();
                groupSuggestions.getProgressBar().setVisibility(View.GONE);
                groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
                if (it.getPayload().size() == 0) {
                    LinearLayout linearLayout = groupSuggestions.nodata_layout;
                    linearLayout.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = groupSuggestions.suggest_recycle;
                    recyclerView.setVisibility(View.GONE);
                    groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                } else {
                    groupSuggestions.suggest_recycle.setVisibility(View.VISIBLE);
                    groupSuggestions.nodata_layout.setVisibility(View.GONE);
                }

                // Only page 1 builds the adapter. Later pages append the payload and call
                // notifyDataSetChanged.
                if (i == 1) {
                    ArrayList<RequestListsData> arrayList = groupSuggestions.grouprequestdatadata;
                    if (arrayList != null) {
                        arrayList.addAll(it.getPayload());
                    }
                    ArrayList<RequestListsData> arrayList2 = groupSuggestions.grouprequestdatadata;
                    Log.i("requESTapi", "" + arrayList2.size());
                    ArrayList<RequestListsData> arrayList3 = groupSuggestions.grouprequestdatadata;
                    groupSuggestions.groupRequestAdapter =
                            new PageRequestAdapter(groupSuggestions, arrayList3, "request");
                    if (groupSuggestions.suggest_recycle != null) {
                        RecyclerView recyclerView2 = groupSuggestions.suggest_recycle;
                        RecyclerView.Adapter<?> adapter = groupSuggestions.groupRequestAdapter;
                        recyclerView2.setAdapter(adapter);
                    }
                    RecyclerView recyclerView22 = groupSuggestions.suggest_recycle;
                    recyclerView22.setNestedScrollingEnabled(false);
                    RecyclerView recyclerView3 = groupSuggestions.suggest_recycle;
                    recyclerView3.setHasFixedSize(true);
                } else {
                    // Later pages add to the same list the adapter was built over, then notify it.
                    groupSuggestions.grouprequestdatadata.addAll(it.getPayload());
                    RecyclerView.Adapter<?> adapter2 = groupSuggestions.groupRequestAdapter;
                    adapter2.notifyDataSetChanged();
                }
                PageRequestAdapter pageRequestAdapter = groupSuggestions.groupRequestAdapter;
                if (pageRequestAdapter != null) {
                    pageRequestAdapter.setClick(groupSuggestions);
                }
                return;
            }
            // A failed later page returns without touching any view.
            if (i != 1) {
                return;
            }
            LinearLayout linearLayout4 = groupSuggestions.nodata_layout;
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(View.VISIBLE);
            }
            groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
            RecyclerView recyclerView4 = groupSuggestions.suggest_recycle;
            if (recyclerView4 != null) {
                recyclerView4.setVisibility(View.GONE);
            }
            groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
            groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
        }
    }

    // Accepting or rejecting a join request does nothing on this screen.
    public final void groupRequestAcceptRejectt(int i, String groupid, String userid, String action) {
    }

    /**
     * Same request pattern as getsuggestion, for the groups the user has joined.
     */
    final void getJoinedGroup(int pageNumber, int pageLimit) {
        if (this.pageSwipeRefersh.isEnabled()) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        LiveData<GroupSuggestionModel> liveData = groupViewModel.getJoinedGroup(pageNumber, pageLimit);
        if (liveData != null) {
            liveData.observe(this, result -> handleJoinedGroupResult(this, pageNumber, result));
        }
    }

    /**
     * Handles one page of joined groups. On status 1 the payload is added to
     * pageFollowingModeldata before any check, so it is in the list even when the empty state is
     * shown. An empty payload on any page shows the empty state and returns. Otherwise page 1
     * builds a PageFollowingAdapter and later pages notify it. Other statuses show the empty state
     * only for page 1.
     */
    static final void handleJoinedGroupResult(GroupSuggestions groupSuggestions, int i, GroupSuggestionModel it) {
        if (it != null) {
            try {
                if (it.getStatus() == 1) {
                    groupSuggestions.isLoading = false;
                    groupSuggestions.getProgressBar().setVisibility(View.GONE);
                    groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                    groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
                    groupSuggestions.totalPageCount = it.getTotalPages();
                    if (it.getPayload() != null) {
                        if (groupSuggestions.pageFollowingModeldata != null) {
                            ArrayList<GroupSuggestData> arrayList = groupSuggestions.pageFollowingModeldata;
                            arrayList.addAll(it.getPayload());
                        }

                        // Not limited to page 1: an empty later page also hides the list and
                        // returns before the adapter is notified.
                        if (it.getPayload().size() == 0 || it.getPayload().isEmpty()) {
                            LinearLayout linearLayout = groupSuggestions.nodata_layout;
                            linearLayout.setVisibility(View.VISIBLE);
                            groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                            RecyclerView recyclerView = groupSuggestions.suggest_recycle;
                            recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        RecyclerView recyclerView2 = groupSuggestions.suggest_recycle;
                        recyclerView2.setVisibility(View.VISIBLE);
                        if (i == 1) {
                            ArrayList<GroupSuggestData> arrayList2 = groupSuggestions.pageFollowingModeldata;
                            groupSuggestions.pagelFollowingAdapter = new PageFollowingAdapter(groupSuggestions,arrayList2, "following");
                            if (groupSuggestions.suggest_recycle != null) {
                                RecyclerView recyclerView3 = groupSuggestions.suggest_recycle;
                                RecyclerView.Adapter<?> adapter = groupSuggestions.pagelFollowingAdapter;
                                recyclerView3.setAdapter(adapter);
                            }
                            RecyclerView recyclerView4 = groupSuggestions.suggest_recycle;
                            recyclerView4.setNestedScrollingEnabled(false);
                            RecyclerView recyclerView5 = groupSuggestions.suggest_recycle;
                            recyclerView5.setHasFixedSize(true);
                            RecyclerView.Adapter<?> adapter2 = groupSuggestions.pagelFollowingAdapter;
                            adapter2.notifyDataSetChanged();
                        } else {
                            RecyclerView.Adapter<?> adapter3 = groupSuggestions.pagelFollowingAdapter;
                            adapter3.notifyDataSetChanged();
                        }
                        PageFollowingAdapter pageFollowingAdapter = groupSuggestions.pagelFollowingAdapter;
                        // Registers the activity as the delete listener so a row's delete tap
                        // arrives at OnCLickForDeletGroup.
                        pageFollowingAdapter.OnGroupDelet(groupSuggestions);
                        return;
                    }
                    return;
                }
                // For a non-success status, only a failed first page is replaced by the empty
                // state; the shimmer is hidden in either case.
                if (i == 1) {
                    LinearLayout linearLayout2 = groupSuggestions.nodata_layout;
                    if (linearLayout2 != null) {
                        linearLayout2.setVisibility(View.VISIBLE);
                    }
                    groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                    RecyclerView recyclerView6 = groupSuggestions.suggest_recycle;
                    if (recyclerView6 != null) {
                        recyclerView6.setVisibility(View.GONE);
                    }
                    groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
                }
                groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same request pattern as getsuggestion, for group invitations.
     */
    final void getinvitation(int pageNumber, int pageLimit) {
        if (this.pageSwipeRefersh.isEnabled()) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        LiveData<GroupInviteListModel> liveData = groupViewModel.getGroupinvitation(pageNumber, pageLimit);
        if (liveData != null) {
            liveData.observe(this, result -> handleInvitationResult(this, pageNumber, result));
        };
    }

    /**
     * Handles one page of invitations with the same structure as handleRequestResult. The page
     * argument chooses between building a PageInviteAdapter over pageinvitedata and adding rows
     * plus notifying. An empty payload on any page shows the empty state, and a failed later page
     * returns without touching the views.
     */
    private static final void handleInvitationResult(GroupSuggestions groupSuggestions, int pageNumber, GroupInviteListModel invitationListResp) {
        if (invitationListResp != null) {
            try {
                if (invitationListResp.getStatus() == 1) {
                    groupSuggestions.isLoading = false;
                    groupSuggestions.getProgressBar().setVisibility(View.GONE);
                    groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                    groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
                    groupSuggestions.totalPageCount = invitationListResp.getTotalPage();
                    if (invitationListResp.getPayload().size() == 0) {
                        LinearLayout linearLayout = groupSuggestions.nodata_layout;
                        linearLayout.setVisibility(View.VISIBLE);
                        RecyclerView recyclerView = groupSuggestions.suggest_recycle;
                        recyclerView.setVisibility(View.GONE);
                        groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                    } else {
                        RecyclerView recyclerView2 = groupSuggestions.suggest_recycle;
                        recyclerView2.setVisibility(View.VISIBLE);
                        LinearLayout linearLayout2 = groupSuggestions.nodata_layout;
                        linearLayout2.setVisibility(View.GONE);
                    }
                    // Only page 1 builds the adapter. Later pages append the payload and
                    // call notifyDataSetChanged.
                    if (pageNumber == 1) {
                        ArrayList<GroupInviteData> arrayList = groupSuggestions.pageinvitedata;
                        if (arrayList != null) {
                            arrayList.addAll(invitationListResp.getPayload());
                        }
                        ArrayList<GroupInviteData> arrayList2 = groupSuggestions.pageinvitedata;
                        groupSuggestions.groupInviteAdapter = new PageInviteAdapter(groupSuggestions,arrayList2,"invite");
                        if (groupSuggestions.suggest_recycle != null) {
                            RecyclerView recyclerView3 = groupSuggestions.suggest_recycle;
                            RecyclerView.Adapter<?> adapter = groupSuggestions.groupInviteAdapter;
                            recyclerView3.setAdapter(adapter);
                        }
                        RecyclerView recyclerView4 = groupSuggestions.suggest_recycle;
                        recyclerView4.setNestedScrollingEnabled(false);
                        RecyclerView recyclerView5 = groupSuggestions.suggest_recycle;
                        recyclerView5.setHasFixedSize(true);
                    } else {
                        groupSuggestions.pageinvitedata.addAll(invitationListResp.getPayload());
                        RecyclerView.Adapter<?> adapter2 = groupSuggestions.groupInviteAdapter;
                        adapter2.notifyDataSetChanged();
                    }
                    PageInviteAdapter pageInviteAdapter = groupSuggestions.groupInviteAdapter;
                    // Registers the activity as InviteActionListener, so accept and remove taps
                    // arrive at OnAcceptClick and OnRemoveClick.
                    pageInviteAdapter.OnCategoryItemClick(groupSuggestions);
                    return;
                }
                if (pageNumber == 1) {
                    groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
                    LinearLayout linearLayout3 = groupSuggestions.nodata_layout;
                    if (linearLayout3 != null) {
                        linearLayout3.setVisibility(View.VISIBLE);
                    }
                    RecyclerView recyclerView6 = groupSuggestions.suggest_recycle;
                    if (recyclerView6 != null) {
                        recyclerView6.setVisibility(View.GONE);
                    }
                    groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                groupSuggestions.getProgressBar().setVisibility(View.GONE);
                groupSuggestions.getShimmerLayout().setVisibility(View.GONE);
                groupSuggestions.getPageSwipeRefersh().setRefreshing(false);
            }
        }
    }

    /**
     * Handles the answer to a suggestion accept or reject. The loader opened by
     * acceptRejectGoupSuggestion is closed on every path, including a null body. The server
     * message is toasted whatever the status. Only status 1 removes the row at position i and then
     * uses the size of grouplistdata to choose between the list and the empty state.
     */
    static final void handleSuggestionActionResult(GroupSuggestions groupSuggestions, int i, ResponseBody groupSuggestionAcceptRejectResp) {
        if (groupSuggestionAcceptRejectResp != null) {
            try {
                LoaderUtils.cancel_loader();
                // ResponseBody.string() reads the whole body and can be read only once. optInt and
                // optString do not throw on a missing key; a missing status reads as 0 and so does
                // not count as success.
                JSONObject jsonObject = new JSONObject(groupSuggestionAcceptRejectResp.string());
                Toast.makeText(groupSuggestions, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                if (jsonObject.optInt("status") == 1) {
                    PageSuggestionAdapter pageSuggestionAdapter = groupSuggestions.groupsuggestionAdapter;
                    pageSuggestionAdapter.removeAt(i);
                    if (groupSuggestions.groupsuggestionAdapter != null) {
                        ArrayList<GroupSuggestData> arrayList = groupSuggestions.grouplistdata;
                        if (arrayList.size() != 0) {
                            LinearLayout linearLayout = groupSuggestions.nodata_layout;
                            if (linearLayout != null) {
                                linearLayout.setVisibility(View.GONE);
                            }
                            RecyclerView recyclerView = groupSuggestions.suggest_recycle;
                            if (recyclerView == null) {
                                return;
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    LinearLayout linearLayout2 = groupSuggestions.nodata_layout;
                    if (linearLayout2 != null) {
                        linearLayout2.setVisibility(View.VISIBLE);
                    }
                    RecyclerView recyclerView2 = groupSuggestions.suggest_recycle;
                    if (recyclerView2 != null) {
                        recyclerView2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                LoaderUtils.cancel_loader();
                return;
            }
        }
        LoaderUtils.cancel_loader();
    }

    /**
     * Handles the answer to an invitation accept or remove. The loader from acceptRejectGroup is
     * closed first. Status 1 removes row i, toasts the message and shows the empty state once
     * pageinvitedata is empty; other statuses only toast the message. Only nodata_layout is
     * toggled here, so suggest_recycle keeps its visibility.
     */
    static final void handleInviteActionResult(GroupSuggestions groupSuggestions, int i, ErrorResponse inviteResp) {
        if (inviteResp != null) {
            try {
                LoaderUtils.cancel_loader();
                if (inviteResp.getStatus() == 1) {
                    PageInviteAdapter pageInviteAdapter = groupSuggestions.groupInviteAdapter;
                    pageInviteAdapter.removeAt(i);
                    Toast.makeText(groupSuggestions,"" + inviteResp.getMessage(),Toast.LENGTH_SHORT).show();
                    if (groupSuggestions.groupInviteAdapter != null) {
                        ArrayList<GroupInviteData> arrayList = groupSuggestions.pageinvitedata;
                        if (arrayList.size() != 0) {
                            LinearLayout linearLayout = groupSuggestions.nodata_layout;
                            if (linearLayout == null) {
                                return;
                            }
                            linearLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                    LinearLayout linearLayout2 = groupSuggestions.nodata_layout;
                    if (linearLayout2 == null) {
                        return;
                    }
                    linearLayout2.setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(groupSuggestions,"" + inviteResp.getMessage(),Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                LoaderUtils.cancel_loader();
                return;
            }
        }
        LoaderUtils.cancel_loader();
    }

    public final void setGrouprequestdatadata(ArrayList<RequestListsData> arrayList) {
        this.grouprequestdatadata = arrayList;
    }

    public final String getFrom() {
        return this.from;
    }

    public final ArrayList<GroupSuggestData> getPageFollowingModeldata() {
        return this.pageFollowingModeldata;
    }

    public final PageFollowingAdapter getPagelFollowingAdapter() {
        return this.pagelFollowingAdapter;
    }

    public final ArrayList<GroupInviteData> getPageinvitedata() {
        return this.pageinvitedata;
    }

    public final com.chat.pickzon.app.new_ui.views.adapter.PageInviteAdapter getPagelInviteAdapter() {
        return this.pagelInviteAdapter;
    }

    public final PageInviteAdapter getGroupInviteAdapter() {
        return this.groupInviteAdapter;
    }

    public final PageRequestAdapter getGroupRequestAdapter() {
        return this.groupRequestAdapter;
    }

    public final PageSuggestionAdapter getGroupsuggestionAdapter() {
        return this.groupsuggestionAdapter;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getTotalPageCount() {
        return this.totalPageCount;
    }

    public final GroupViewModel getGroupViewModel() {
        return this.groupViewModel;
    }

    public final LinearLayout getNodata_layout() {
        return this.nodata_layout;
    }

    public final TextView getHead_txt() {
        return this.head_txt;
    }

    public final ImageView getIbBack() {
        return this.ibBack;
    }

    public final ImageView getSearchpage_edt() {
        return this.searchpage_edt;
    }

    public final RecyclerView getSuggest_recycle() {
        return this.suggest_recycle;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final ShimmerFrameLayout getShimmerLayout() {
        return this.shimmerLayout;
    }

    public final SwipeRefreshLayout getPageSwipeRefersh() {
        return this.pageSwipeRefersh;
    }

    public final NestedScrollView getIdNestedSV() {
        return this.idNestedSV;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final void setShimmerLayout(ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmerLayout = shimmerFrameLayout;
    }

    public final void setPageSwipeRefersh(SwipeRefreshLayout swipeRefreshLayout) {
        this.pageSwipeRefersh = swipeRefreshLayout;
    }

    public final void setIdNestedSV(NestedScrollView nestedScrollView) {
        this.idNestedSV = nestedScrollView;
    }

    public final void setSuggest_recycle(RecyclerView recyclerView) {
        this.suggest_recycle = recyclerView;
    }

    public final void setIbBack(ImageView imageView) {
        this.ibBack = imageView;
    }

    public final void setSearchpage_edt(ImageView imageView) {
        this.searchpage_edt = imageView;
    }

    public final void setHead_txt(TextView textView) {
        this.head_txt = textView;
    }

    public final void setGroupRequestAdapter(PageRequestAdapter pageRequestAdapter) {
        this.groupRequestAdapter = pageRequestAdapter;
    }

    public final void setGroupsuggestionAdapter(PageSuggestionAdapter pageSuggestionAdapter) {
        this.groupsuggestionAdapter = pageSuggestionAdapter;
    }

    public final void setTotalPageCount(int i) {
        this.totalPageCount = i;
    }

    public final void setGroupViewModel(GroupViewModel groupViewModel2) {
        this.groupViewModel = groupViewModel2;
    }

    public final void setNodata_layout(LinearLayout linearLayout) {
        this.nodata_layout = linearLayout;
    }

    public final void setFrom(String str) {
        this.from = str;
    }

    public final void setGroupInviteAdapter(PageInviteAdapter pageInviteAdapter) {
        this.groupInviteAdapter = pageInviteAdapter;
    }

    public final void setPagelInviteAdapter(com.chat.pickzon.app.new_ui.views.adapter.PageInviteAdapter pageInviteAdapter) {
        this.pagelInviteAdapter = pageInviteAdapter;
    }

    public final void setPageinvitedata(ArrayList<GroupInviteData> arrayList) {
        this.pageinvitedata = arrayList;
    }

    public final void setPageFollowingModeldata(ArrayList<GroupSuggestData> arrayList) {
        this.pageFollowingModeldata = arrayList;
    }



    public final void setPagelFollowingAdapter(PageFollowingAdapter pageFollowingAdapter) {
        this.pagelFollowingAdapter = pageFollowingAdapter;
    }

    /**
     * Called by ScrollPaginationListener before each next-page request.
     */
    public final void setPageNo(int i) {
        this.pageNo = i;
    }

    /**
     * Only the group id and the action are sent; userId is not used. The loader stays
     * up until handleSuggestionActionResult closes it.
     */
    public final void acceptRejectGoupSuggestion(int position, String groupId, String userId, String action) {
        LoaderUtils.Show_loader(this,false,false);
        this.groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        LiveData<ResponseBody> liveData = this.groupViewModel.groupSuggestionAcceptReject(groupId, action);
        if (liveData != null) {
            // Each tap observes a new LiveData. position is captured so the handler removes the
            // row that was tapped.
            liveData.observe(this, result -> handleSuggestionActionResult(this, position, result));
        }
    }

    /**
     * Only delegates to the superclass, so the list is not reloaded on return, for example from
     * SearchGroup.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Called by PageFollowingAdapter once handleJoinedGroupResult has registered this activity
     * through OnGroupDelet. The ids are logged and the removal request is sent.
     */
    @Override // PageFollowingAdapter.FollowingDeleteListener
    public void OnCLickForDeletGroup(int position, String groupid, String userid) {
        Log.d("TAG", " idssss " + groupid + " == " + userid);
        deleteJoinedGroup(position, groupid, userid);
    }


    /**
     * No loader is shown here; only the group id is sent, and userId is not used.
     */
    public final void deleteJoinedGroup(int position, String groupId, String userId) {
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        LiveData<ResponseBody> liveData = groupViewModel.removeJoinedGroup(groupId);
        if (liveData != null) {
            liveData.observe(this, result -> handleDeleteJoinedGroupResult(this, position, result));
        }
    }

    /**
     * Handles the leave-group response. Status 0 returns without a message, and any status other
     * than 0 or 1 is ignored. Status 1 removes row i from the joined list, toasts "Unfollowed" and
     * shows the empty state once pageFollowingModeldata is empty. A body that cannot be read or
     * parsed as JSON ends in a "Something went wrong" toast.
     */
    private static final void handleDeleteJoinedGroupResult(GroupSuggestions groupSuggestions, int i, ResponseBody responseBody) {
        if (responseBody != null) {
            try {
                LoaderUtils.cancel_loader();
                JSONObject jSONObject = new JSONObject(responseBody.string());
                int optInt = jSONObject.optInt("status");
                if (optInt == 0) {
                    LoaderUtils.cancel_loader();
                    return;
                } else if (optInt != 1) {
                    return;
                } else {
                    groupSuggestions.pagelFollowingAdapter.removeAt(i);
                    Toast.makeText(groupSuggestions,"Unfollowed",Toast.LENGTH_SHORT).show();
                    if (groupSuggestions.pagelFollowingAdapter != null) {
                        ArrayList<GroupSuggestData> arrayList = groupSuggestions.pageFollowingModeldata;
                        if (arrayList.size() != 0) {
                            LinearLayout linearLayout = groupSuggestions.nodata_layout;
                            if (linearLayout == null) {
                                return;
                            }
                            linearLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                    LinearLayout linearLayout2 = groupSuggestions.nodata_layout;
                    if (linearLayout2 == null) {
                        return;
                    }
                    linearLayout2.setVisibility(View.VISIBLE);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoaderUtils.cancel_loader();
                Toast.makeText(groupSuggestions,"Something went wrong",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        LoaderUtils.cancel_loader();
    }

    public final void setGrouplistdata(ArrayList<GroupSuggestData> arrayList) {
        this.grouplistdata = arrayList;
    }

    public final ArrayList<GroupSuggestData> getGrouplistdata() {
        return this.grouplistdata;
    }

    public final ArrayList<RequestListsData> getGrouprequestdatadata() {
        return this.grouprequestdatadata;
    }

    /**
     * Called by PageSuggestionAdapter after handleSuggestionResult registered this activity with
     * setClick.
     */
    @Override // PageSuggestionAdapter.OnGroupSuggestionClickListener
    public void OnCLickForGroupCallbacks(int position, String groupid, String userid, String action) {
        acceptRejectGoupSuggestion(position, groupid, userid, action);
    }

    /**
     * Called by PageRequestAdapter after handleRequestResult registered this activity with
     * setClick.
     */
    @Override // PageRequestAdapter.OnGroupRequestClickListener
    public void OnCLickForRequestGroupCallback(int position, String groupid, String userid, String action) {
        groupRequestAcceptRejectt(position, groupid, userid, action);
    }

    /**
     * Accept and remove both go to acceptRejectGroup; the status passed in by the adapter is what
     * tells the server which action was taken.
     */
    @Override // PageInviteAdapter.InviteActionListener
    public void OnAcceptClick(String groupId, int status, int position) {
        acceptRejectGroup(groupId, status, position);
    }

    @Override // PageInviteAdapter.InviteActionListener
    public void OnRemoveClick(String groupId, int status, int position) {
        acceptRejectGroup(groupId, status, position);
    }

    /**
     * Shows the loader, which handleInviteActionResult closes on every path, then sends the group
     * id and status. position is captured so the row can be removed on success.
     */
    public final void acceptRejectGroup(String groupId, int status, int position) {
        LoaderUtils.Show_loader(this,false,false);
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        LiveData<ErrorResponse> liveData = groupViewModel.groupInviteAcceptReject(groupId, status);
        if (liveData != null) {
            liveData.observe(this, result -> handleInviteActionResult(this, position, result));
        }
    }

}

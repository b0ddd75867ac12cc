/*
 * Shows a paged list of pages in one of four modes, chosen by the "from" intent extra:
 * "suggestion", "folowing", "request" (which loads nothing), or invitations for any other value.
 * Each fetch method gets the activity-scoped SocialFeedRepository and observes the LiveData it
 * returns. It then appends the rows to that mode's list, binds or notifies the matching adapter,
 * and stores the server's total page count. PageScrollListener reads pageNo, isLoading and
 * totalPageCount to request later pages, while a swipe reloads page 1. The follow, accept/reject
 * and remove-suggestion calls drop a row from the current adapter when the server answers with
 * status 1.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.ReferralViewModel;
import com.chat.pickzon.app.new_ui.views.adapter.PageFollowingAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PageInviteAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.SuggestionAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.model2.PageFollowerInfo;
import app.model2.PageFollowerListResponse;
import app.model2.PageInfo;
import app.model2.PageInfoListResponse;
import app.model2.PageSummary;
import app.model2.PageSummaryListResponse;
import kotlin.text.StringsKt;
import unnamed.UiHelpers;

public final class SuggestionPage extends AppCompatActivity {

    /**
     * Read through getPageSwipeRefersh, which throws until onCreate assigns it. Its enabled state
     * tells the fetch methods which spinner to show.
     */
    public SwipeRefreshLayout pageSwipeRefersh;

    private PageInviteAdapter pagelInviteAdapter;
    /**
     * One-based number of the last page requested. PageScrollListener raises it before each later
     * fetch, and refreshPage resets it to 1.
     */
    private int pageNo;

    private SuggestionAdapter pagesuggestionAdapter;

    public ProgressBar progressBar;

    private TextView txtfollowheader;

    private SocialFeedRepository feedsViewModel;

    /**
     * Replaced in onCreate by the intent extra, then compared case-sensitively against the mode
     * names.
     */
    private String from = "";

    /**
     * Suggestion rows accumulated across pages; the suggestion adapter is built from this list on
     * page 1.
     */
    private ArrayList<PageFollowerInfo> pagelistdata;

    /**
     * Followed-page rows accumulated across pages; the following adapter is built from this list
     * on page 1.
     */
    private ArrayList<PageInfo> pageFollowingModeldata;

    private PageFollowingAdapter pagelFollowingAdapter;

    /**
     * Invitation rows accumulated across pages; a new invite adapter is built from the whole list
     * on every page that has rows.
     */
    private ArrayList<PageSummary> pageinvitedata;

    private RecyclerView suggest_recycle;

    private LinearLayout noDataLayout;

    private TextView head_txt;

    private ImageView searchpage_edt;

    private ImageView ibBack;

    private LinearLayout nodata_layout;

    public ShimmerFrameLayout shimmerLayout;

    /**
     * Null until a response with rows arrives; PageScrollListener requires it to be non-null once
     * the list end is reached.
     */
    private Integer totalPageCount;

    private ReferralViewModel pageViewModel;
    /**
     * Set by PageScrollListener before it requests a later page, and cleared when a non-null
     * response is handled, so the listener does not start another fetch while one is pending.
     */
    boolean isLoading = false;

    /**
     * Page numbering starts at 1, the value sent by the first fetch in onCreate.
     */
    public SuggestionPage() {
        this.pageNo = 1;
    }

    /**
     * Sends an accept or reject for an invitation and removes that invitation's row when the
     * response status is 1. The action is parsed as an integer, so a non-numeric action throws
     * NumberFormatException.
     */
    public final void callAcceptRejectInvite(String pageId, String action, final int position) {
        Intrinsics.checkNotNullParameter(action, "action");
        // ViewModelProvider returns the same instance for this activity on every call, so every
        // method here shares one repository.
        SocialFeedRepository viewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        this.feedsViewModel = viewModel;
        Intrinsics.checkNotNull(pageId);
        LiveData<ErrorResponse> liveDataPageAcceptInviteAPI = viewModel.pageaccptrejectRequest(pageId, Integer.parseInt(action));
        // The item is captured now so the response removes the same invitation by lookup, even if
        // earlier removals shifted positions. This line needs the invite adapter to exist and
        // position to be in range, or it throws before any observer is attached.
        final PageSummary item = getPagelInviteAdapter().getData().get(position);
        if (liveDataPageAcceptInviteAPI != null) {
            liveDataPageAcceptInviteAPI.observe(this, new Observer<ErrorResponse>() {
                @Override
                public void onChanged(ErrorResponse value) {
                    if (value != null) {
                        try {
                            value.getStatus();
                            if (value.getStatus() == 1) {
                                PageInviteAdapter pagelInviteAdapter = SuggestionPage.this.getPagelInviteAdapter();
                                Intrinsics.checkNotNull(pagelInviteAdapter);
                                // indexOf gives -1 once the item is no longer in the list, and
                                // then nothing is removed.
                                int index = pagelInviteAdapter.getData().indexOf(item);
                                if (index >= 0) {
                                    pagelInviteAdapter.removeAt(index);
                                }
                            }
                        } catch (Exception e2) {
                            UiHelpers.logDebugException("value", e2, "String");
                        }
                    }
                }
            });
        }
    }

    /**
     * Follows or unfollows a page, with action parsed as an integer. On status 1 it removes the
     * row at position: type 2 from the following list, type 1 from the suggestion list, and any
     * other type from neither.
     */
    public final void followUnfollowPage(String pageId, String action, final int position, final int type) {
        Intrinsics.checkNotNullParameter(action, "action");
        SocialFeedRepository viewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        this.feedsViewModel = viewModel;
        Intrinsics.checkNotNull(pageId);
        LiveData<ErrorResponse> liveDataPageFollowAPI = viewModel.pagefollowAPI(pageId, Integer.parseInt(action));
        if (liveDataPageFollowAPI != null) {
            liveDataPageFollowAPI.observe(this, new Observer<ErrorResponse>() {
                @Override
                public void onChanged(ErrorResponse value) {
                    if (value != null) {
                        try {
                            if (value.getMessage() != null) {
                                // The server message is shown whatever the status.
                                Toast.makeText(SuggestionPage.this, value.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            value.getStatus();
                            if (value.getStatus() == 1) {
                                if (type == 2) {
                                    PageFollowingAdapter pagelFollowingAdapter = SuggestionPage.this.getPagelFollowingAdapter();
                                    Intrinsics.checkNotNull(pagelFollowingAdapter);
                                    // Removal uses the position given at call time, unlike the
                                    // invite case, which looks the item up again.
                                    pagelFollowingAdapter.removeAt(position);
                                } else if (type == 1) {
                                    SuggestionAdapter pagesuggestionAdapter = SuggestionPage.this.getPagesuggestionAdapter();
                                    Intrinsics.checkNotNull(pagesuggestionAdapter);
                                    pagesuggestionAdapter.removeAt(position);
                                }
                            }
                        } catch (Exception e2) {
                            UiHelpers.logDebugException("value", e2, "String");
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests one page of followed pages and applies the response. Status 1 with rows stores the
     * total and appends the rows. Page 1 then binds a new following adapter, while later pages
     * only notify the existing one. An empty or failed page 1 shows the no-data layout; an empty
     * later page leaves the shown rows as they are.
     */
    final void getfollowing(final int pageNo, int pagesize) {
        View pageSwipeRefersh = getPageSwipeRefersh();
        Intrinsics.checkNotNull(pageSwipeRefersh);
        // The swipe layout is enabled only while the list is at the top or during a refresh, and
        // then its own spinner is shown. Otherwise the inline progress bar shows the load.
        if (pageSwipeRefersh.isEnabled()) {
            ProgressBar progressBar = getProgressBar();
            Intrinsics.checkNotNull(progressBar);
            progressBar.setVisibility(View.GONE);
        } else {
            ProgressBar progressBar2 = getProgressBar();
            Intrinsics.checkNotNull(progressBar2);
            progressBar2.setVisibility(View.VISIBLE);
        }
        // Replaces the instance that init created directly with the activity-scoped one.
        SocialFeedRepository socialFeedRepository = new ViewModelProvider(this).get(SocialFeedRepository.class);
        this.feedsViewModel = socialFeedRepository;
        LiveData<PageInfoListResponse> liveDataGetfolowerRequest = socialFeedRepository.getfollowing(pageNo, pagesize);
        if (liveDataGetfolowerRequest != null) {
            liveDataGetfolowerRequest.observe(this, new Observer<PageInfoListResponse>() {
                @Override
                public void onChanged(PageInfoListResponse value) {
                    if (value != null) {
                        try {
                            // Cleared first so that the early returns below leave the spinners
                            // hidden and the scroll listener free to load again.
                            SuggestionPage.this.isLoading = false;
                            SuggestionPage.this.getProgressBar().setVisibility(View.GONE);
                            SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                            SuggestionPage.this.getPageSwipeRefersh().setRefreshing(false);
                            if (value.getStatus() == 1) {
                                List<PageInfo> result = value.getResult();
                                Intrinsics.checkNotNull(result);
                                if (result.size() > 0) {
                                    // Refreshed on every page with rows. For example, with a total
                                    // of 4 the scroll listener stops once pageNo reaches 4.
                                    SuggestionPage.this.totalPageCount = value.getTotalPage();
                                    ArrayList<PageInfo> pageFollowingModeldata = SuggestionPage.this.pageFollowingModeldata;
                                    // Appends rather than replaces, so after two pages of 30 rows
                                    // the list holds 60; refreshPage swaps in a fresh list to
                                    // start over.
                                    if (pageFollowingModeldata != null) {
                                        List<PageInfo> result2 = value.getResult();
                                        Intrinsics.checkNotNull(result2);
                                        pageFollowingModeldata.addAll(result2);
                                    }
                                    List<PageInfo> result3 = value.getResult();
                                    Intrinsics.checkNotNull(result3);
                                    if (result3.size() == 0) {
                                        LinearLayout linearLayout = SuggestionPage.this.nodata_layout;
                                        Intrinsics.checkNotNull(linearLayout);
                                        linearLayout.setVisibility(View.VISIBLE);
                                        RecyclerView recyclerView = SuggestionPage.this.suggest_recycle;
                                        Intrinsics.checkNotNull(recyclerView);
                                        recyclerView.setVisibility(View.GONE);
                                        SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                                        SuggestionPage.this.getProgressBar().setVisibility(View.GONE);
                                    }
                                    // Page 1, whether at start or after a refresh that replaced
                                    // the list field, builds a new adapter from the current list.
                                    // Later pages only call notifyDataSetChanged on the adapter
                                    // already bound.
                                    if (pageNo == 1) {
                                        ArrayList<PageInfo> pageFollowingModeldata2 = SuggestionPage.this.pageFollowingModeldata;
                                        Intrinsics.checkNotNull(pageFollowingModeldata2);
                                        SuggestionPage.this.pagelFollowingAdapter = new PageFollowingAdapter(SuggestionPage.this, pageFollowingModeldata2, "following");
                                        RecyclerView recyclerView2 = SuggestionPage.this.suggest_recycle;
                                        if (recyclerView2 != null) {
                                            recyclerView2.setAdapter(SuggestionPage.this.pagelFollowingAdapter);
                                            recyclerView2.setVisibility(View.VISIBLE);
                                        }
                                        LinearLayout noDataLayout = SuggestionPage.this.noDataLayout;
                                        if (noDataLayout != null) {
                                            noDataLayout.setVisibility(View.GONE);
                                        }
                                        RecyclerView recyclerView3 = SuggestionPage.this.suggest_recycle;
                                        Intrinsics.checkNotNull(recyclerView3);
                                        recyclerView3.setNestedScrollingEnabled(false);
                                        RecyclerView recyclerView4 = SuggestionPage.this.suggest_recycle;
                                        Intrinsics.checkNotNull(recyclerView4);
                                        recyclerView4.setHasFixedSize(true);
                                        return;
                                    }
                                    PageFollowingAdapter pagelFollowingAdapter = SuggestionPage.this.pagelFollowingAdapter;
                                    Intrinsics.checkNotNull(pagelFollowingAdapter);
                                    pagelFollowingAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                            // Reached for a non-1 status or an empty result. Only page 1 switches
                            // to the no-data view, so an empty later page keeps the rows already
                            // shown.
                            if (pageNo == 1) {
                                LinearLayout linearLayout2 = SuggestionPage.this.noDataLayout;
                                if (linearLayout2 != null) {
                                    linearLayout2.setVisibility(View.VISIBLE);
                                }
                                RecyclerView recyclerView5 = SuggestionPage.this.suggest_recycle;
                                if (recyclerView5 != null) {
                                    recyclerView5.setVisibility(View.GONE);
                                }
                                SuggestionPage.this.getProgressBar().setVisibility(View.GONE);
                                SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                                SuggestionPage.this.getPageSwipeRefersh().setRefreshing(false);
                            }
                        } catch (Exception e2) {
                            // An exception while applying the response only hides the spinners and
                            // prints the trace; the rows already shown stay.
                            SuggestionPage.this.getProgressBar().setVisibility(View.GONE);
                            SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                            SuggestionPage.this.getPageSwipeRefersh().setRefreshing(false);
                            e2.printStackTrace();
                        }
                    } else {
                        // A null response hides the spinners without touching the list.
                        SuggestionPage.this.getProgressBar().setVisibility(View.GONE);
                        SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                        SuggestionPage.this.getPageSwipeRefersh().setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Requests one page of invitations. Unlike the other modes, it builds a new invite adapter
     * from the full accumulated list on every page with rows, not just page 1, then notifies it.
     */
    final void getinvitation(final int pageNo, int pagesize) {
        View pageSwipeRefersh = getPageSwipeRefersh();
        Intrinsics.checkNotNull(pageSwipeRefersh);
        if (pageSwipeRefersh.isEnabled()) {
            ProgressBar progressBar = getProgressBar();
            Intrinsics.checkNotNull(progressBar);
            progressBar.setVisibility(View.GONE);
        } else {
            ProgressBar progressBar2 = getProgressBar();
            Intrinsics.checkNotNull(progressBar2);
            progressBar2.setVisibility(View.VISIBLE);
        }
        SocialFeedRepository socialFeedRepository = new ViewModelProvider(this).get(SocialFeedRepository.class);
        this.feedsViewModel = socialFeedRepository;
        LiveData<PageSummaryListResponse> liveDataGetPageInviterequest = socialFeedRepository.getpageinvitation(pageNo, pagesize);
        if (liveDataGetPageInviterequest != null) {
            liveDataGetPageInviterequest.observe(this, new Observer<PageSummaryListResponse>() {
                @Override
                public void onChanged(PageSummaryListResponse response) {
                    if (response != null) {
                        try {
                            SuggestionPage.this.getProgressBar().setVisibility(View.GONE);
                            SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                            SuggestionPage.this.getPageSwipeRefersh().setRefreshing(false);
                            SuggestionPage.this.isLoading = false;
                            // The status is a boxed Integer here; a null status is handled like a
                            // failure and falls through to the page-1 no-data check.
                            Integer status = response.getStatus();
                            if (status != null && status.intValue() == 1) {
                                List<PageSummary> result = response.getResult();
                                Intrinsics.checkNotNull(result);
                                if (result.size() > 0) {
                                    SuggestionPage.this.isLoading = false;
                                    SuggestionPage.this.totalPageCount = response.getTotalPage();
                                    List<PageSummary> result2 = response.getResult();
                                    Intrinsics.checkNotNull(result2);
                                    if (result2.size() == 0) {
                                        LinearLayout linearLayout = SuggestionPage.this.nodata_layout;
                                        Intrinsics.checkNotNull(linearLayout);
                                        linearLayout.setVisibility(View.VISIBLE);
                                        RecyclerView recyclerView = SuggestionPage.this.suggest_recycle;
                                        Intrinsics.checkNotNull(recyclerView);
                                        recyclerView.setVisibility(View.GONE);
                                        SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                                    }
                                    ArrayList<PageSummary> pageinvitedata = SuggestionPage.this.pageinvitedata;
                                    if (pageinvitedata != null) {
                                        List<PageSummary> result3 = response.getResult();
                                        Intrinsics.checkNotNull(result3);
                                        pageinvitedata.addAll(result3);
                                    }
                                    ArrayList<PageSummary> pageinvitedata2 = SuggestionPage.this.pageinvitedata;
                                    Intrinsics.checkNotNull(pageinvitedata2);
                                    // Rebuilt on each page. For example, after page 2 the new
                                    // adapter is built from all 60 accumulated rows and replaces
                                    // the one bound for page 1.
                                    SuggestionPage.this.pagelInviteAdapter = new PageInviteAdapter(SuggestionPage.this, pageinvitedata2, "invite");
                                    RecyclerView recyclerView2 = SuggestionPage.this.suggest_recycle;
                                    if (recyclerView2 != null) {
                                        recyclerView2.setAdapter(SuggestionPage.this.pagelInviteAdapter);
                                        recyclerView2.setVisibility(View.VISIBLE);
                                    }
                                    LinearLayout noDataLayout = SuggestionPage.this.noDataLayout;
                                    if (noDataLayout != null) {
                                        noDataLayout.setVisibility(View.GONE);
                                    }
                                    RecyclerView recyclerView3 = SuggestionPage.this.suggest_recycle;
                                    Intrinsics.checkNotNull(recyclerView3);
                                    recyclerView3.setNestedScrollingEnabled(false);
                                    RecyclerView recyclerView4 = SuggestionPage.this.suggest_recycle;
                                    Intrinsics.checkNotNull(recyclerView4);
                                    recyclerView4.setHasFixedSize(true);
                                    PageInviteAdapter pagelInviteAdapter = SuggestionPage.this.pagelInviteAdapter;
                                    Intrinsics.checkNotNull(pagelInviteAdapter);
                                    pagelInviteAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                            // As in the other modes, a failed or empty response shows the no-data
                            // view only on page 1.
                            if (pageNo == 1) {
                                LinearLayout linearLayout2 = SuggestionPage.this.noDataLayout;
                                if (linearLayout2 != null) {
                                    linearLayout2.setVisibility(View.VISIBLE);
                                }
                                RecyclerView recyclerView5 = SuggestionPage.this.suggest_recycle;
                                if (recyclerView5 != null) {
                                    recyclerView5.setVisibility(View.GONE);
                                }
                                SuggestionPage.this.getProgressBar().setVisibility(View.GONE);
                                SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                                SuggestionPage.this.getPageSwipeRefersh().setRefreshing(false);
                            }
                        } catch (Exception unused) {
                            // Failures while applying the response hide the spinners and are not
                            // logged.
                            SuggestionPage.this.getProgressBar().setVisibility(View.GONE);
                            SuggestionPage.this.getPageSwipeRefersh().setRefreshing(false);
                            SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests one page of suggested pages. Status 1 with rows stores the total and appends to
     * pagelistdata. Page 1 binds a new suggestion adapter and notifies it, and later pages only
     * notify the adapter already bound.
     */
    final void getsuggestion(final int pageNo, int pagesize) {
        View pageSwipeRefersh = getPageSwipeRefersh();
        Intrinsics.checkNotNull(pageSwipeRefersh);
        if (pageSwipeRefersh.isEnabled()) {
            ProgressBar progressBar = getProgressBar();
            Intrinsics.checkNotNull(progressBar);
            progressBar.setVisibility(View.GONE);
        } else {
            ProgressBar progressBar2 = getProgressBar();
            Intrinsics.checkNotNull(progressBar2);
            progressBar2.setVisibility(View.VISIBLE);
        }
        SocialFeedRepository socialFeedRepository = new ViewModelProvider(this).get(SocialFeedRepository.class);
        this.feedsViewModel = socialFeedRepository;
        LiveData<PageFollowerListResponse> liveDataGetpageSuggestion = socialFeedRepository.getpageSuggestion(pageNo, pagesize);
        if (liveDataGetpageSuggestion != null) {
            liveDataGetpageSuggestion.observe(this, new Observer<PageFollowerListResponse>() {
                @Override
                public void onChanged(PageFollowerListResponse value) {
                    if (value != null) {
                        try {
                            SuggestionPage.this.isLoading = false;
                            SuggestionPage.this.getProgressBar().setVisibility(View.GONE);
                            SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                            SuggestionPage.this.getPageSwipeRefersh().setRefreshing(false);
                            if (value.getStatus() == 1) {
                                List<PageFollowerInfo> result = value.getResult();
                                Intrinsics.checkNotNull(result);
                                if (result.size() > 0) {
                                    SuggestionPage.this.totalPageCount = value.getTotalPage();
                                    List<PageFollowerInfo> result2 = value.getResult();
                                    Intrinsics.checkNotNull(result2);
                                    int i2 = 0;
                                    while (true) {
                                        if (i2 >= result2.size()) {
                                            break;
                                        } else {
                                            i2++;
                                        }
                                    }
                                    ArrayList<PageFollowerInfo> arrayList = SuggestionPage.this.pagelistdata;
                                    if (arrayList != null) {
                                        List<PageFollowerInfo> result3 = value.getResult();
                                        Intrinsics.checkNotNull(result3);
                                        arrayList.addAll(result3);
                                    }
                                    List<PageFollowerInfo> result4 = value.getResult();
                                    Intrinsics.checkNotNull(result4);
                                    if (result4.size() == 0) {
                                        LinearLayout linearLayout = SuggestionPage.this.nodata_layout;
                                        Intrinsics.checkNotNull(linearLayout);
                                        linearLayout.setVisibility(View.VISIBLE);
                                        RecyclerView recyclerView = SuggestionPage.this.suggest_recycle;
                                        Intrinsics.checkNotNull(recyclerView);
                                        recyclerView.setVisibility(View.GONE);
                                        SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                                    }
                                    if (pageNo == 1) {
                                        ArrayList<PageFollowerInfo> pagelistdata = SuggestionPage.this.pagelistdata;
                                        Intrinsics.checkNotNull(pagelistdata);
                                        SuggestionPage.this.pagesuggestionAdapter = new SuggestionAdapter(SuggestionPage.this, pagelistdata, "suggestion");
                                        RecyclerView recyclerView2 = SuggestionPage.this.suggest_recycle;
                                        if (recyclerView2 != null) {
                                            recyclerView2.setAdapter(SuggestionPage.this.pagesuggestionAdapter);
                                            recyclerView2.setVisibility(View.VISIBLE);
                                        }
                                        LinearLayout noDataLayout = SuggestionPage.this.noDataLayout;
                                        if (noDataLayout != null) {
                                            noDataLayout.setVisibility(View.GONE);
                                        }
                                        RecyclerView recyclerView3 = SuggestionPage.this.suggest_recycle;
                                        Intrinsics.checkNotNull(recyclerView3);
                                        recyclerView3.setNestedScrollingEnabled(false);
                                        RecyclerView recyclerView4 = SuggestionPage.this.suggest_recycle;
                                        Intrinsics.checkNotNull(recyclerView4);
                                        recyclerView4.setHasFixedSize(true);
                                        SuggestionAdapter suggestionAdapter = SuggestionPage.this.pagesuggestionAdapter;
                                        Intrinsics.checkNotNull(suggestionAdapter);
                                        suggestionAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    SuggestionAdapter suggestionAdapter2 = SuggestionPage.this.pagesuggestionAdapter;
                                    Intrinsics.checkNotNull(suggestionAdapter2);
                                    suggestionAdapter2.notifyDataSetChanged();
                                    return;
                                }
                            }
                            // On page 1, an empty or failed response swaps the list for the
                            // no-data layout; the spinners were already cleared at the top of the
                            // handler.
                            if (pageNo == 1) {
                                LinearLayout linearLayout2 = SuggestionPage.this.noDataLayout;
                                if (linearLayout2 != null) {
                                    linearLayout2.setVisibility(View.VISIBLE);
                                }
                                SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                                RecyclerView recyclerView5 = SuggestionPage.this.suggest_recycle;
                                if (recyclerView5 != null) {
                                    recyclerView5.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e2) {
                            // The exception path hides the progress bar and shimmer and prints the
                            // trace.
                            SuggestionPage.this.getProgressBar().setVisibility(View.GONE);
                            SuggestionPage.this.getShimmerLayout().setVisibility(View.GONE);
                            e2.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates empty lists for all three modes, looks up the views in the content layout, and shows
     * the shimmer placeholder until a response hides it. It must run after setContentView, since
     * every lookup reads that layout. The progress bar and shimmer lookups throw if either view is
     * absent.
     */
    private final void init() {
        this.pagelistdata = new ArrayList<>();
        this.pageFollowingModeldata = new ArrayList<>();
        this.pageinvitedata = new ArrayList<>();
        ArrayList<PageInfo> arrayList = this.pageFollowingModeldata;
        Intrinsics.checkNotNull(arrayList);
        arrayList.clear();
        ArrayList<PageFollowerInfo> arrayList2 = this.pagelistdata;
        Intrinsics.checkNotNull(arrayList2);
        arrayList2.clear();
        ArrayList<PageSummary> arrayList3 = this.pageinvitedata;
        Intrinsics.checkNotNull(arrayList3);
        arrayList3.clear();
        // Used only until a fetch or action method replaces it with the activity-scoped instance.
        this.feedsViewModel = new SocialFeedRepository();
        this.suggest_recycle = (RecyclerView) findViewById(R.id.suggest_recycle);
        this.noDataLayout = (LinearLayout) findViewById(R.id.nodata_layout);
        this.head_txt = (TextView) findViewById(R.id.head_txt);
        this.searchpage_edt = (ImageView) findViewById(R.id.searchpage_edt);
        this.ibBack = (ImageView) findViewById(R.id.ibBack);
        View viewFindViewById = findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.progressBar)");
        setProgressBar((ProgressBar) viewFindViewById);
        View viewFindViewById2 = findViewById(R.id.shimmerLayout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.shimmerLayout)");
        setShimmerLayout((ShimmerFrameLayout) viewFindViewById2);
        // Stays visible until a response handler hides it; in "request" mode no fetch runs, so it
        // is not hidden.
        getShimmerLayout().setVisibility(View.VISIBLE);
    }

    // Swipe-to-refresh: reset the lists and reload the first page of the current mode
    private void refreshPage() {
        // With the layout enabled, the fetch method hides the inline progress bar and lets the
        // swipe spinner show the load.
        getPageSwipeRefersh().setEnabled(true);
        this.pagelistdata = new ArrayList<>();
        this.pageFollowingModeldata = new ArrayList<>();
        this.pageinvitedata = new ArrayList<>();
        // Resetting to 1 makes the response handler build a new adapter from the fresh list.
        // totalPageCount keeps its old value until that response replaces it.
        this.pageNo = 1;
        if (StringsKt.equals(this.from, "suggestion", false)) {
            TextView textView = this.head_txt;
            Intrinsics.checkNotNull(textView);
            textView.setText("Suggestions List");
            getsuggestion(this.pageNo, 30);
            return;
        }
        if (StringsKt.equals(this.from, "folowing", false)) {
            TextView textView2 = this.head_txt;
            Intrinsics.checkNotNull(textView2);
            textView2.setText("Followings Pages");
            getfollowing(this.pageNo, 30);
            return;
        }
        if (StringsKt.equals(this.from, "request", false)) {
            TextView textView3 = this.head_txt;
            Intrinsics.checkNotNull(textView3);
            textView3.setText("Request List");
            // "request" mode has nothing to load, so the swipe spinner is stopped at once.
            getPageSwipeRefersh().setRefreshing(false);
        } else {
            TextView textView4 = this.head_txt;
            Intrinsics.checkNotNull(textView4);
            textView4.setText("Invitations List");
            getinvitation(this.pageNo, 30);
        }
    }

    public final SocialFeedRepository getFeedsViewModel() {
        return this.feedsViewModel;
    }

    public final String getFrom() {
        return this.from;
    }

    public final TextView getHead_txt() {
        return this.head_txt;
    }

    public final ImageView getIbBack() {
        return this.ibBack;
    }

    public final LinearLayout getNoDataLayout() {
        return this.noDataLayout;
    }

    public final LinearLayout getNodata_layout() {
        return this.nodata_layout;
    }

    public final ArrayList<PageInfo> getPageFollowingModeldata() {
        return this.pageFollowingModeldata;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate assigns the layout;
     * the null return is never reached.
     */
    public final SwipeRefreshLayout getPageSwipeRefersh() {
        SwipeRefreshLayout swipeRefreshLayout = this.pageSwipeRefersh;
        if (swipeRefreshLayout != null) {
            return swipeRefreshLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pageSwipeRefersh");
        return null;
    }

    public final ArrayList<PageSummary> getPageinvitedata() {
        return this.pageinvitedata;
    }

    public final PageFollowingAdapter getPagelFollowingAdapter() {
        return this.pagelFollowingAdapter;
    }

    public final PageInviteAdapter getPagelInviteAdapter() {
        return this.pagelInviteAdapter;
    }

    public final ArrayList<PageFollowerInfo> getPagelistdata() {
        return this.pagelistdata;
    }

    public final SuggestionAdapter getPagesuggestionAdapter() {
        return this.pagesuggestionAdapter;
    }

    /**
     * Same guard as getPageSwipeRefersh; the bar is assigned in init.
     */
    public final ProgressBar getProgressBar() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        return null;
    }

    public final ImageView getSearchpage_edt() {
        return this.searchpage_edt;
    }

    /**
     * Same guard; the shimmer is assigned in init.
     */
    public final ShimmerFrameLayout getShimmerLayout() {
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
        if (shimmerFrameLayout != null) {
            return shimmerFrameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shimmerLayout");
        return null;
    }

    public final RecyclerView getSuggest_recycle() {
        return this.suggest_recycle;
    }

    /**
     * Null until a response with rows arrives.
     */
    public final Integer getTotalPageCount() {
        return this.totalPageCount;
    }

    public final TextView getTxtfollowheader() {
        return this.txtfollowheader;
    }

    /**
     * Builds the UI, picks the mode from the "from" extra and starts the first fetch, then wires
     * the scroll listener and swipe refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_page);
        MediaHelpers.setStatusBarTranslucent(false, this);
        // init needs the content view set above, since it looks up the views in that layout.
        init();
        String stringExtra = getIntent().getStringExtra("from");
        // String.valueOf turns a missing extra into the text "null", which matches no mode name
        // and so loads invitations.
        this.from = String.valueOf(stringExtra);
        // The same manager is handed to PageScrollListener so it reads positions from this list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = this.suggest_recycle;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        View viewFindViewById = findViewById(R.id.pageSwipeRefersh);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.pageSwipeRefersh)");
        // Must be assigned before any fetch below, because each fetch method reads the layout's
        // enabled state.
        setPageSwipeRefersh((SwipeRefreshLayout) viewFindViewById);
        this.pageViewModel = new ReferralViewModel();
        ImageView imageView = this.ibBack;
        Intrinsics.checkNotNull(imageView);
        imageView.setOnClickListener(view -> onBackPressed());
        if (StringsKt.equals(this.from, "suggestion", false)) {
            TextView textView = this.head_txt;
            Intrinsics.checkNotNull(textView);
            textView.setText("Suggestions List");
            getsuggestion(this.pageNo, 30);
        } else if (StringsKt.equals(this.from, "folowing", false)) {
            getfollowing(this.pageNo, 30);
            TextView textView2 = this.head_txt;
            Intrinsics.checkNotNull(textView2);
            textView2.setText("Followings Pages");
        } else if (StringsKt.equals(this.from, "request", false)) {
            TextView textView3 = this.head_txt;
            Intrinsics.checkNotNull(textView3);
            textView3.setText("Request List");
        } else {
            getinvitation(this.pageNo, 30);
            TextView textView4 = this.head_txt;
            Intrinsics.checkNotNull(textView4);
            textView4.setText("Invitations List");
        }
        ImageView imageView2 = this.searchpage_edt;
        Intrinsics.checkNotNull(imageView2);
        imageView2.setOnClickListener(view -> startActivity(new Intent(this, PageSearchActivity.class)));
        RecyclerView recyclerView2 = this.suggest_recycle;
        if (recyclerView2 != null) {
            // The listener reads totalPageCount, which only a response with rows sets.
            recyclerView2.addOnScrollListener(new PageScrollListener(linearLayoutManager, this));
        }
        // A swipe reloads page 1 of the current mode through refreshPage.
        getPageSwipeRefersh().setOnRefreshListener(this::refreshPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks the server to drop a suggested page by account id, and on status 1 removes the row at
     * position from the suggestion adapter. A null id throws before the request is made.
     */
    public final void removeSuggestionPage(String accoutid, String action, final int position) {
        Intrinsics.checkNotNullParameter(action, "action");
        SocialFeedRepository viewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        this.feedsViewModel = viewModel;
        Intrinsics.checkNotNull(accoutid);
        LiveData<ErrorResponse> liveDataRemoveSuggestionPageAPI = viewModel.removepageSuggestionAPI(accoutid);
        if (liveDataRemoveSuggestionPageAPI != null) {
            liveDataRemoveSuggestionPageAPI.observe(this, new Observer<ErrorResponse>() {
                @Override
                public void onChanged(ErrorResponse value) {
                    if (value != null) {
                        try {
                            value.getStatus();
                            if (value.getStatus() == 1) {
                                SuggestionAdapter pagesuggestionAdapter = SuggestionPage.this.getPagesuggestionAdapter();
                                Intrinsics.checkNotNull(pagesuggestionAdapter);
                                pagesuggestionAdapter.removeAt(position);
                            }
                        } catch (Exception e2) {
                            UiHelpers.logDebugException("value", e2, "String");
                        }
                    }
                }
            });
        }
    }

    public final void setFeedsViewModel(SocialFeedRepository socialFeedRepository) {
        this.feedsViewModel = socialFeedRepository;
    }

    public final void setFrom(String str) {
        this.from = str;
    }

    public final void setHead_txt(TextView textView) {
        this.head_txt = textView;
    }

    public final void setIbBack(ImageView imageView) {
        this.ibBack = imageView;
    }

    public final void setNoDataLayout(LinearLayout linearLayout) {
        this.noDataLayout = linearLayout;
    }

    public final void setNodata_layout(LinearLayout linearLayout) {
        this.nodata_layout = linearLayout;
    }

    public final void setPageFollowingModeldata(ArrayList<PageInfo> arrayList) {
        this.pageFollowingModeldata = arrayList;
    }

    /**
     * Called by PageScrollListener to advance the page, and to undo that advance in "request"
     * mode.
     */
    public final void setPageNo(int i2) {
        this.pageNo = i2;
    }

    /**
     * Rejects null, as setProgressBar and setShimmerLayout do, so the getters' checks pass once
     * these run.
     */
    public final void setPageSwipeRefersh(SwipeRefreshLayout swipeRefreshLayout) {
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<set-?>");
        this.pageSwipeRefersh = swipeRefreshLayout;
    }

    public final void setPageinvitedata(ArrayList<PageSummary> arrayList) {
        this.pageinvitedata = arrayList;
    }

    public final void setPagelFollowingAdapter(PageFollowingAdapter pageFollowingAdapter) {
        this.pagelFollowingAdapter = pageFollowingAdapter;
    }

    public final void setPagelInviteAdapter(PageInviteAdapter pageInviteAdapter) {
        this.pagelInviteAdapter = pageInviteAdapter;
    }

    public final void setPagelistdata(ArrayList<PageFollowerInfo> arrayList) {
        this.pagelistdata = arrayList;
    }

    public final void setPagesuggestionAdapter(SuggestionAdapter suggestionAdapter) {
        this.pagesuggestionAdapter = suggestionAdapter;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
        this.progressBar = progressBar;
    }

    public final void setSearchpage_edt(ImageView imageView) {
        this.searchpage_edt = imageView;
    }

    public final void setShimmerLayout(ShimmerFrameLayout shimmerFrameLayout) {
        Intrinsics.checkNotNullParameter(shimmerFrameLayout, "<set-?>");
        this.shimmerLayout = shimmerFrameLayout;
    }

    public final void setSuggest_recycle(RecyclerView recyclerView) {
        this.suggest_recycle = recyclerView;
    }

    /**
     * PageScrollListener requires this to be non-null once the list end is reached.
     */
    public final void setTotalPageCount(Integer num) {
        this.totalPageCount = num;
    }

    public final void setTxtfollowheader(TextView textView) {
        this.txtfollowheader = textView;
    }
}

/*
 * Shows a paged list of users who liked a post, liked a comment or viewed a status, chosen by the
 * "page_type" intent extra. onCreate wires the views and a scroll listener, then callApi clears
 * the matching list and fetches page 1. Each fetch observes LiveData from a view model. On
 * success, page 1 builds a new adapter, while later pages append to the shared list and notify the
 * existing adapter. pageNo, totalPageCount and isLoading are shared with LikeListScrollListener,
 * which requests later pages, and Follow_unFollow_User posts a follow change and updates the row
 * when the server confirms it.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.OutlinedCalls;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Following.FollowingUser;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse;
import com.chat.pickzon.app.new_ui.model_class.CommentLike;
import com.chat.pickzon.app.new_ui.model_class.UserInfo2;
import com.chat.pickzon.app.new_ui.model_class.UserProfile2;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.adapter.PostLikeAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PostLikeAdapter2;
import com.chat.pickzon.app.new_ui.views.adapter.StatusLikeAdapter;
import com.chat.pickzon.core.SessionManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.network.task.HttpPostTask;

import java.io.IOException;
import java.util.ArrayList;

public final class ShowViewLikeUserListActivity extends AppCompatActivity {
    private String postId;
    /**
     * Highest page the server reports for the current list. It starts at 1 so no extra page is
     * requested before the first response, and each successful response overwrites it.
     */
    private int totalPageCount = 1;
    /**
     * True while a next-page request is in flight. It is set by the scroll listener and cleared by
     * the fetch callbacks, so scrolling cannot request the same page twice.
     */
    boolean isLoading;
    private ArrayList<UserProfile2> postLikeList;
    private ArrayList<CommentLike> commentLike;
    private RecyclerView likeViewRecyclerView;
    public SwipeRefreshLayout swipeRefresh;
    private ImageView backButton;
    private SocialFeedRepository feedsViewModel;
    private ClipViewModel clipsViewModel;
    private ProgressBar progressBar;
    /**
     * Page last requested: 1 after a refresh, then incremented by the scroll listener before each
     * later fetch.
     */
    private int pageNo = 1;
    private PostLikeAdapter2 postLikeListAdapter;
    private TextView noDataTextView;
    private ShimmerFrameLayout shimmerLayout;
    private TextView title_tv;
    private PostLikeAdapter commentLikeListAdapter;
    private String commentId;
    private boolean isfromComment;
    private ArrayList<UserInfo2> statusViewList;
    private StatusLikeAdapter statusViewListAdapter;

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_view_like_user_list);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Created before callApi so the status path has a list to clear and fill on the first
        // load.
        statusViewList = new ArrayList<>();

        MediaHelpers.setStatusBarTranslucent(false, this);

        likeViewRecyclerView = findViewById(R.id.notificationRecyclerView);
        backButton = findViewById(R.id.backButton);
        progressBar = findViewById(R.id.progressBar);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        setSwipeRefresh(findViewById(R.id.swipeRefreshLayout));
        noDataTextView = findViewById(R.id.noDataTextView);
        title_tv = findViewById(R.id.title_tv);


        likeViewRecyclerView.setNestedScrollingEnabled(false);
        likeViewRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        feedsViewModel = new SocialFeedRepository();
        clipsViewModel = new ClipViewModel();

        if (likeViewRecyclerView != null)
            likeViewRecyclerView.setLayoutManager(layoutManager);

        if (backButton != null)
            backButton.setOnClickListener(v -> onBackPressed());

        postLikeList = new ArrayList<>();
        commentLike = new ArrayList<>();

        // postId is read once here and reused for every like page request; a refresh does not
        // re-read it.
        postId = getIntent().getStringExtra("wallpostId");

        // Swipe refresh starts enabled, which the fetch methods treat as being at the top, so the
        // bottom progress bar stays hidden during the first load.
        getSwipeRefresh().setEnabled(true);
        callApi(true);

        // A refresh resets pageNo to 1 and reloads. callApi clears the active list first, because
        // page-1 responses add to the list rather than replace it.
        getSwipeRefresh().setOnRefreshListener(() -> {
            getSwipeRefresh().setEnabled(true);
            pageNo = 1;
            callApi(true);
        });

        // Attached after the first load starts; it shares this layout manager to read the visible
        // positions.
        if (likeViewRecyclerView != null)
            likeViewRecyclerView.addOnScrollListener(new LikeListScrollListener(layoutManager, this));
    }

    /**
     * Chooses the list from the "page_type" extra: "status" loads viewers, "commentType" loads
     * comment likes, and any other value, including a missing extra, loads post likes. Each branch
     * clears its own list before asking for page 1 and sets the matching title.
     */
    private void callApi(boolean showLoader) {
        if (StringsKt.equals(getIntent().getStringExtra("page_type"), "status", false)) {
            if (statusViewList != null)
                statusViewList.clear();
            getStatusViewData(1);
            if (title_tv != null)
                title_tv.setText(R.string.viewer);

        } else if (StringsKt.equals(getIntent().getStringExtra("page_type"), "commentType", false)) {
            if (commentLike != null)
                commentLike.clear();
            // commentId is taken from the intent here, so it is set before the comment-like fetch
            // reads it.
            commentId = getIntent().getStringExtra("commentId");
            getCommentLikePostData(1);
            if (title_tv != null)
                title_tv.setText(R.string.likes);
        } else {
            if (postLikeList != null)
                postLikeList.clear();
            getLikePostData(1);
            if (title_tv != null)
                title_tv.setText(R.string.likes);
        }

    }

    /**
     * Fetches one page of status viewers for the "statusId" extra and the current user's phone
     * number. Page 1 swaps the list for the shimmer placeholder until the response arrives; later
     * pages rely on the bottom progress bar instead.
     */
    final void getStatusViewData(int pgNo) {
        if (pgNo == 1) {
            shimmerLayout.setVisibility(View.VISIBLE);
            likeViewRecyclerView.setVisibility(View.GONE);
        }
        // The bottom progress bar shows only when swipe refresh is disabled, which the scroll
        // listener does once the list has left the top.
        if (getSwipeRefresh().isEnabled()) {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }

        // The view model is fetched through ViewModelProvider on each call, replacing the instance
        // made in onCreate; with this activity as owner, repeated calls return the same instance.
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);

        feedsViewModel.getStatusViewPostList(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), String.valueOf(getIntent().getStringExtra("statusId")), pgNo).observe(this, responseBody -> {
            if (responseBody != null) {
                try {
                    // the calls below do not declare IOException; this keeps the handler legal
                    if (false) {
                        throw new IOException();
                    }
                    // Placeholder, bottom progress bar and refresh spinner are cleared as soon as
                    // any non-null response arrives, whatever its status.
                    shimmerLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    getSwipeRefresh().setRefreshing(false);
                    // Success needs status 1 and at least one entry. An empty page goes to the
                    // else branch and shows the no-data text, even on a later page.
                    if (responseBody.getStatus() == 1 && responseBody.getViewData().size() > 0) {
                        if (noDataTextView != null)
                            noDataTextView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        shimmerLayout.setVisibility(View.GONE);

                        // For example, a total of 3 lets the scroll listener go on to request
                        // pages 2 and 3, then stop once pageNo reaches 3.
                        totalPageCount = responseBody.getTotalPage().intValue();
                        // Later pages append to the same list the adapter already holds, so a
                        // notify is enough; page 1 builds a new adapter over the list callApi just
                        // cleared.
                        if (pgNo > 1) {
                            if (statusViewList != null) {
                                statusViewList.addAll(responseBody.getViewData());
                            }
                            if (statusViewListAdapter != null)
                                statusViewListAdapter.notifyDataSetChanged();

                        } else {
                            if (statusViewList != null)
                                statusViewList.addAll(responseBody.getViewData());
                            // Row taps in the viewer list take no action.
                            statusViewListAdapter = new StatusLikeAdapter(this, statusViewList, (position, item) -> {

                            });
                            if (likeViewRecyclerView != null)
                                likeViewRecyclerView.setAdapter(statusViewListAdapter);
                            likeViewRecyclerView.setVisibility(View.VISIBLE);

                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        if (noDataTextView != null)
                            noDataTextView.setVisibility(View.VISIBLE);
                        isLoading = false;
                        shimmerLayout.setVisibility(View.GONE);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (noDataTextView != null)
                        noDataTextView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    shimmerLayout.setVisibility(View.GONE);
                }
            } else {
                // A null response ends loading and shows the no-data text without removing rows
                // already listed.
                shimmerLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                if (noDataTextView != null)
                    noDataTextView.setVisibility(View.VISIBLE);
                getSwipeRefresh().setRefreshing(false);
                isLoading = false;

            }
        });
    }

    /**
     * Fetches one page of up to 15 post likes for postId. It uses whatever feedsViewModel
     * currently holds: the instance built in onCreate unless a status or comment fetch replaced
     * it.
     */
    final void getLikePostData(int pgNo) {
        if (getSwipeRefresh().isEnabled()) {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }

        feedsViewModel.getLikePostList(String.valueOf(postId), pgNo, 15).observe(this, responseBody -> {
            // For page 1, the list is shown as soon as any response arrives, including a null one.
            if (pgNo == 1) {
                shimmerLayout.setVisibility(View.GONE);
                likeViewRecyclerView.setVisibility(View.VISIBLE);
            }
            if (responseBody != null) {
                try {
                    // the calls below do not declare IOException; this keeps the handler legal
                    if (false) {
                        throw new IOException();
                    }
                    progressBar.setVisibility(View.GONE);
                    getSwipeRefresh().setRefreshing(false);
                    isLoading = false;
                    // errNum "1" marks success. Any other value only hides the progress bar and
                    // leaves the list and totalPageCount unchanged.
                    if (StringsKt.equals(responseBody.getErrNum(), "1", false)) {
                        totalPageCount = responseBody.getTotalPages();

                        if (pgNo > 1) {

                            if (postLikeList != null)
                                postLikeList.addAll(responseBody.getPostLike());
                            if (postLikeListAdapter != null)
                                postLikeListAdapter.notifyDataSetChanged();
                        } else {
                            if (postLikeList != null)
                                postLikeList.addAll(responseBody.getPostLike());

                            // A fresh adapter is built on each page-1 load with
                            // PostLikeUserClickListener, which routes follow taps to
                            // Follow_unFollow_User. CancelRequestObserver later reaches this
                            // adapter through getPostLikeListAdapter.
                            postLikeListAdapter = new PostLikeAdapter2(this, postLikeList, new PostLikeUserClickListener(this));
                            if (likeViewRecyclerView != null)
                                likeViewRecyclerView.setAdapter(postLikeListAdapter);
                            if (noDataTextView != null)
                                noDataTextView.setVisibility(View.GONE);
                            // The no-data text is hidden first, then shown again only if page 1
                            // came back empty.
                            if (postLikeList.size() <= 0) {
                                if (noDataTextView != null)
                                    noDataTextView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);

                }
            } else {
                progressBar.setVisibility(View.GONE);
                getSwipeRefresh().setRefreshing(false);
                isLoading = false;
            }
        });
    }

    /**
     * Toggles following for one row. isfromCommentLike picks where the status and id come from:
     * true reads item, false reads commentLikeUser. Status 0 sends new status 1. Status 2 also
     * starts cancelRequest and sends a null status, which String.valueOf turns into the text
     * "null". Any other status, including null, sends 0. The follow request is posted in every
     * case, and the row changes only when the reply has status 1 and a payload.
     */
    public final void Follow_unFollow_User(int position, UserProfile2 item, CommentLike commentLikeUser, boolean isfromCommentLike) {
        // This loader is dismissed by the HTTP callback when a response arrives, or by
        // CancelRequestObserver on the status-2 path.
        LoaderUtils.Show_loader(this, false, false);
        String phoneNo;
        Integer newStatus = 0;
        if (isfromCommentLike) {
            Integer status = item.getStatus();
            if (status != null && status == 0) {
                newStatus = 1;
            } else if (status != null && status == 2) {
                cancelRequest(position, item);
                newStatus = null;
            }
            phoneNo = item.getId();
        } else {
            Integer status = commentLikeUser.getStatus();
            if (status != null && status == 0) {
                newStatus = 1;
            } else if (status != null && status == 2) {
                cancelRequest(position, item);
                newStatus = null;
            }
            phoneNo = commentLikeUser.getId();
        }
        HttpPostTask followTask = new HttpPostTask(this, 0, getString(R.string.please_wait_msg), response -> {
            if (response != null) {
                LoaderUtils.cancel_loader();

                // The response text is parsed into FollowingUser; its status and statusType are
                // then copied onto the row object the adapter displays.
                FollowingUser jsonResponse = (FollowingUser) OutlinedCalls.fromJson(response.toString(), FollowingUser.class);

                if (jsonResponse.status != null && jsonResponse.status == 1 && jsonResponse.getPayload() != null) {
                    if (isfromCommentLike) {
                        item.setStatus(jsonResponse.status);
                        item.setStatusType(jsonResponse.statusType);
                        if (postLikeListAdapter != null) {
                            postLikeListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        commentLikeUser.setStatus(jsonResponse.status);
                        commentLikeUser.setStatusType(jsonResponse.statusType);
                        if (commentLikeListAdapter != null) {
                            commentLikeListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Posts to the "user/follow-user" path on the base URL from ApiRequestUtils, carrying the
        // target id and the new status as text.
        followTask.setConfig(ApiRequestUtils.INSTANCE.getBuildUrlNew(), "user/follow-user", ApiRequestUtils.passFollowedID(phoneNo, String.valueOf(newStatus)));
        followTask.execute();
    }

    /**
     * Asks ClipViewModel to cancel the pending request to item's username on behalf of the current
     * user, then lets CancelRequestObserver reset that row when the result arrives.
     */
    private void cancelRequest(int position, UserProfile2 item) {
        LoaderUtils.Show_loader(this, false, false);
        clipsViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        LiveData<CancelRequestResponse> cancelRequest = clipsViewModel.getCancelRequest(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), String.valueOf(item.getUsername()));
        // Observation happens only when the view model returns a LiveData; a null return leaves
        // the row unchanged here.
        if (cancelRequest != null) {
            cancelRequest.observe(this, new CancelRequestObserver(item, this));

        }
    }


    /**
     * Fetches one page of likes on commentId. It follows the same page-1 and later-page pattern as
     * the post-like fetch, but clears the refresh spinner and isLoading as soon as any response
     * arrives, and shows the server message as a toast when errNum is not "1".
     */
    private void getCommentLikePostData(int pgNo) {
        if (pgNo == 1) {
            shimmerLayout.setVisibility(View.VISIBLE);
            likeViewRecyclerView.setVisibility(View.GONE);
        }
        if (getSwipeRefresh().isEnabled()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }

        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);

        feedsViewModel.getCommentLikePostList(commentId, pgNo).observe(this, responseBody -> {
            // Cleared before the null check, so a failed reply still lets the scroll listener
            // request again.
            getSwipeRefresh().setRefreshing(false);
            isLoading = false;
            if (responseBody != null) {
                try {
                    // the calls below do not declare IOException; this keeps the handler legal
                    if (false) {
                        throw new IOException();
                    }
                    progressBar.setVisibility(View.GONE);
                    if (StringsKt.equals(responseBody.getErrNum(), "1", false)) {
                        shimmerLayout.setVisibility(View.GONE);
                        likeViewRecyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                        // totalPageCount is refreshed on every successful page. Page 1 builds a
                        // PostLikeAdapter whose click handler takes no action on taps.
                        if (pgNo > 1) {
                            totalPageCount = responseBody.getTotalPages();
                            if (commentLike != null)
                                commentLike.addAll(responseBody.getCommentLike());
                            if (commentLikeListAdapter != null)
                                commentLikeListAdapter.notifyDataSetChanged();
                        } else {
                            totalPageCount = responseBody.getTotalPages();
                            if (commentLike != null)
                                commentLike.addAll(responseBody.getCommentLike());
                            commentLikeListAdapter = new PostLikeAdapter(this, commentLike, new PostLikeAdapter.PostLikeClickListener() {
                                @Override
                                public void onBtnClick(int position, CommentLike item, @NonNull View view) {
                                    view.getId();
                                }
                            });
                            if (likeViewRecyclerView != null)
                                likeViewRecyclerView.setAdapter(commentLikeListAdapter);
                            if (noDataTextView != null)
                                noDataTextView.setVisibility(View.GONE);
                            // Shows the no-data text again when page 1 returned no comment likes.
                            if (commentLike.size() <= 0) {
                                if (noDataTextView != null)
                                    noDataTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        Toast.makeText(this, responseBody.getMessage(), Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The scroll listener toggles this layout's enabled state and the fetch methods read it, so
     * setSwipeRefresh must run in onCreate before any fetch.
     */
    public final SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefresh;
    }

    public final void setSwipeRefresh(@NonNull SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefresh = swipeRefreshLayout;
    }

    /**
     * Read by the scroll listener, which stops paging once pageNo reaches this value.
     */
    public final int getTotalPageCount() {
        return this.totalPageCount;
    }

    public final void setTotalPageCount(int i) {
        this.totalPageCount = i;
    }

    @Nullable
    public final ArrayList<UserProfile2> getPostLikeList() {
        return this.postLikeList;
    }

    public final void setPostLikeList(@Nullable ArrayList<UserProfile2> postLikeList) {
        this.postLikeList = postLikeList;
    }

    @Nullable
    public final ArrayList<CommentLike> getCommentLike() {
        return this.commentLike;
    }

    public final void setCommentLike(@Nullable ArrayList<CommentLike> commentLike) {
        this.commentLike = commentLike;
    }

    @Nullable
    public final RecyclerView getLikeViewRecyclerView() {
        return this.likeViewRecyclerView;
    }

    public final void setLikeViewRecyclerView(@Nullable RecyclerView recyclerView) {
        this.likeViewRecyclerView = recyclerView;
    }

    @Nullable
    public final ImageView getBackButton() {
        return this.backButton;
    }

    public final void setBackButton(@Nullable ImageView imageView) {
        this.backButton = imageView;
    }

    @Nullable
    public final ClipViewModel getClipsViewModel() {
        return this.clipsViewModel;
    }

    public final void setClipsViewModel(@Nullable ClipViewModel clipViewModel) {
        this.clipsViewModel = clipViewModel;
    }

    @Nullable
    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final void setProgressBar(@Nullable ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Read and written by the scroll listener around each next-page request.
     */
    public final int getPageNo() {
        return this.pageNo;
    }

    public final void setPageNo(int i) {
        this.pageNo = i;
    }

    /**
     * Read by CancelRequestObserver to redraw the list after a cancellation; it is null until the
     * first successful page-1 like fetch.
     */
    @Nullable
    public final PostLikeAdapter2 getPostLikeListAdapter() {
        return this.postLikeListAdapter;
    }

    public final void setPostLikeListAdapter(@Nullable PostLikeAdapter2 postLikeAdapter) {
        this.postLikeListAdapter = postLikeAdapter;
    }

    @Nullable
    public final TextView getNoDataTextView() {
        return this.noDataTextView;
    }

    public final void setNoDataTextView(@Nullable TextView textView) {
        this.noDataTextView = textView;
    }

    @Nullable
    public final ShimmerFrameLayout getShimmerLayout() {
        return this.shimmerLayout;
    }

    public final void setShimmerLayout(@Nullable ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmerLayout = shimmerFrameLayout;
    }

    @Nullable
    public final TextView getTitle_tv() {
        return this.title_tv;
    }

    public final void setTitle_tv(@Nullable TextView textView) {
        this.title_tv = textView;
    }

    @Nullable
    public final PostLikeAdapter getCommentLikeListAdapter() {
        return this.commentLikeListAdapter;
    }

    public final void setCommentLikeListAdapter(@Nullable PostLikeAdapter postLikeAdapter) {
        this.commentLikeListAdapter = postLikeAdapter;
    }

    @Nullable
    public final String getCommentId() {
        return this.commentId;
    }

    public final void setCommentId(@Nullable String commentId) {
        this.commentId = commentId;
    }

    public final boolean getIsfromComment() {
        return this.isfromComment;
    }

    public final void setIsfromComment(boolean isfromComment) {
        this.isfromComment = isfromComment;
    }

    @Nullable
    public final String getPostId() {
        return postId;
    }

    public final void setPostId(@Nullable String postId) {
        this.postId = postId;
    }

    @Nullable
    public final ArrayList<UserInfo2> getStatusViewList() {
        return statusViewList;
    }

    public final void setStatusViewList(@Nullable ArrayList<UserInfo2> statusViewList) {
        this.statusViewList = statusViewList;
    }

    @Nullable
    public final StatusLikeAdapter getStatusViewListAdapter() {
        return statusViewListAdapter;
    }

    public final void setStatusViewListAdapter(@Nullable StatusLikeAdapter statusLikeAdapter) {
        statusViewListAdapter = statusLikeAdapter;
    }

}

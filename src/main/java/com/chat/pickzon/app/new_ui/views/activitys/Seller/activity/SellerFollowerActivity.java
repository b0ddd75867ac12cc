/*
 * Shows a paged list of followers or of following accounts for the user named by the intent's
 * "user_id" extra, and the intent's "type" extra chooses which list. Each request to
 * SellerViewModel asks for 25 entries. onCreate inflates the layout and calls initi, which binds
 * the views, sets the title, requests page 1 and attaches the back and scroll listeners. Each
 * reply goes to onFollowersLoaded or onFollowingLoaded, which switch on errNum to fill the
 * adapter, show the empty layout or only end loading. The scroll handler and those reply handlers
 * share pageNumber, totalPageCount and isLoading: reaching the bottom advances the page and sets
 * isLoading, and every reply clears it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import app.model4.FollowerResponse;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter.SellerFollowingAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel.SellerViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The view fields and followerAdapter are assigned only in initi. Every read of them in this class
 * goes through an Intrinsics check that throws UninitializedPropertyAccessException if initi has
 * not run yet.
 */
public final class SellerFollowerActivity extends AppCompatActivity {
    private String type = "";
    private String userid = "";
    private TextView tvTitle;
    private ProgressBar progressbar;
    private RecyclerView recyclerview;
    private LinearLayout noDataLayout;
    private ImageView back_btn;
    public NestedScrollView nestedScrollview;
    private SellerFollowingAdapter followerAdapter;
    private SellerViewModel sellerViewModel;
    /**
     * The 1-based page to request. initi asks for page 1, and the scroll handler increments this
     * before each further request.
     */
    private int pageNumber = 1;
    /**
     * Sent as the page size with every request. The scroll handler also uses it as the highest
     * page number this screen will ask for.
     */
    private final int pageLimit = 25;
    /**
     * Starts at 1, so scrolling requests nothing until a "99" reply with a result stores the
     * server's total page count here.
     */
    private int totalPageCount = 1;
    /**
     * True while a scroll-triggered request is pending. It blocks further page requests until a
     * reply clears it.
     */
    private boolean isLoading;
    private GridLayoutManager layoutManager;

    /**
     * Requests one page of followers for userid. Each LiveData emission goes to onFollowersLoaded
     * while this activity is at least started.
     */
    private final void getFollowers(String userid, int pageNumber) {
        // Replaces sellerViewModel with the instance scoped to this activity, so repeated calls
        // reuse that one instance instead of the one built in initi.
        this.sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);
        LiveData<FollowerResponse> sellerFollower = this.sellerViewModel.getSellerFollower(userid, pageNumber, this.pageLimit);
        sellerFollower.observe(this, new Observer<FollowerResponse>() {
            @Override
            public final void onChanged(FollowerResponse followerResponse) {
                onFollowersLoaded(SellerFollowerActivity.this, followerResponse);
            }
        });
    }

    /**
     * This is the observer body for the followers request. activity owns the views and paging
     * state.
     */
    private static final void onFollowersLoaded(SellerFollowerActivity activity, FollowerResponse followerResponse) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // errNum is matched case-sensitively. A null response yields null, which matches neither
        // "99" nor "100", so loading only ends and the progress bar is hidden.
        if (StringsKt.equals(followerResponse != null ? followerResponse.getErrNum() : null, "99", false)) {
            ProgressBar progressBar = activity.progressbar;
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs. The same guard wraps every view and adapter read in these
            // handlers.
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                progressBar = null;
            }
            progressBar.setVisibility(View.GONE);
            activity.isLoading = false;
            // When errNum is "99" but there is no result list, the list is hidden and the empty
            // layout is shown instead.
            if ((followerResponse != null ? followerResponse.getResult() : null) == null) {
                ProgressBar progressBar2 = activity.progressbar;
                if (progressBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                    progressBar2 = null;
                }
                progressBar2.setVisibility(View.GONE);
                RecyclerView recyclerView = activity.recyclerview;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
                    recyclerView = null;
                }
                recyclerView.setVisibility(View.GONE);
                LinearLayout linearLayout = activity.noDataLayout;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noDataLayout");
                    linearLayout = null;
                }
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                // The response is non-null here because its errNum matched "99". For example,
                // totalPages 3 lets the scroll handler go on to request pages 2 and 3.
                activity.totalPageCount = followerResponse.getTotalPages();
                SellerFollowingAdapter adapter = activity.followerAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("followerAdapter");
                    adapter = null;
                }
                // Each "99" reply passes only its own page of results to setData.
                adapter.setData(followerResponse != null ? followerResponse.getResult() : null);
                RecyclerView recyclerView = activity.recyclerview;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
                    recyclerView = null;
                }
                SellerFollowingAdapter adapter2 = activity.followerAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("followerAdapter");
                    adapter2 = null;
                }
                // The same adapter is set on the list on every "99" reply. notifyDataSetChanged
                // then redraws all rows.
                recyclerView.setAdapter(adapter2);
                RecyclerView recyclerView2 = activity.recyclerview;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
                    recyclerView2 = null;
                }
                recyclerView2.setHasFixedSize(true);
                RecyclerView.Adapter adapter3 = activity.followerAdapter;
                if (adapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("followerAdapter");
                    adapter3 = null;
                }
                adapter3.notifyDataSetChanged();
            }
        } else if (StringsKt.equals(followerResponse != null ? followerResponse.getErrNum() : null, "100", false)
                && ((followerResponse != null ? followerResponse.getResult() : null) == null
                        || (followerResponse != null ? followerResponse.getResult() : null).isEmpty())) {
            // "100" with a null or empty result only ends loading and shows the empty layout. The
            // list keeps its visibility and earlier rows. A "100" reply with rows only ends
            // loading.
            activity.isLoading = false;
            ProgressBar progressBar = activity.progressbar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                progressBar = null;
            }
            progressBar.setVisibility(View.GONE);
            LinearLayout linearLayout = activity.noDataLayout;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noDataLayout");
                linearLayout = null;
            }
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            // Reached for every errNum other than "99" and "100". totalPageCount stays as it was,
            // so scrolling stays within the last known page count.
            activity.isLoading = false;
            ProgressBar progressBar = activity.progressbar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                progressBar = null;
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Works like getFollowers but calls getSellerFollowwing and sends each reply to
     * onFollowingLoaded.
     */
    private final void getFollowing(String userid, int pageNumber) {
        this.sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);
        LiveData<FollowerResponse> sellerFollowwing = this.sellerViewModel.getSellerFollowwing(userid, pageNumber, this.pageLimit);
        sellerFollowwing.observe(this, new Observer<FollowerResponse>() {
            @Override
            public final void onChanged(FollowerResponse followerResponse) {
                onFollowingLoaded(SellerFollowerActivity.this, followerResponse);
            }
        });
    }

    /**
     * Handles each following reply with the same errNum rules as onFollowersLoaded. "99" fills the
     * adapter, or shows the empty layout when there is no result. "100" with no rows shows the
     * empty layout. Anything else only ends loading and hides the progress bar.
     */
    private static final void onFollowingLoaded(SellerFollowerActivity activity, FollowerResponse followerResponse) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The match is case-sensitive. A null response gives a null errNum, which fails both
        // checks and lands in the final branch.
        if (StringsKt.equals(followerResponse != null ? followerResponse.getErrNum() : null, "99", false)) {
            ProgressBar progressBar = activity.progressbar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                progressBar = null;
            }
            progressBar.setVisibility(View.GONE);
            activity.isLoading = false;
            if ((followerResponse != null ? followerResponse.getResult() : null) == null) {
                ProgressBar progressBar2 = activity.progressbar;
                if (progressBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                    progressBar2 = null;
                }
                progressBar2.setVisibility(View.GONE);
                RecyclerView recyclerView = activity.recyclerview;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
                    recyclerView = null;
                }
                recyclerView.setVisibility(View.GONE);
                LinearLayout linearLayout = activity.noDataLayout;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noDataLayout");
                    linearLayout = null;
                }
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                // This total caps how far the scroll handler pages through the following list.
                activity.totalPageCount = followerResponse.getTotalPages();
                SellerFollowingAdapter adapter = activity.followerAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("followerAdapter");
                    adapter = null;
                }
                adapter.setData(followerResponse != null ? followerResponse.getResult() : null);
                RecyclerView recyclerView = activity.recyclerview;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
                    recyclerView = null;
                }
                SellerFollowingAdapter adapter2 = activity.followerAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("followerAdapter");
                    adapter2 = null;
                }
                recyclerView.setAdapter(adapter2);
                RecyclerView recyclerView2 = activity.recyclerview;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
                    recyclerView2 = null;
                }
                recyclerView2.setHasFixedSize(true);
                RecyclerView.Adapter adapter3 = activity.followerAdapter;
                if (adapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("followerAdapter");
                    adapter3 = null;
                }
                adapter3.notifyDataSetChanged();
            }
        } else if (StringsKt.equals(followerResponse != null ? followerResponse.getErrNum() : null, "100", false)
                && ((followerResponse != null ? followerResponse.getResult() : null) == null
                        || (followerResponse != null ? followerResponse.getResult() : null).isEmpty())) {
            activity.isLoading = false;
            ProgressBar progressBar = activity.progressbar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                progressBar = null;
            }
            progressBar.setVisibility(View.GONE);
            LinearLayout linearLayout = activity.noDataLayout;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noDataLayout");
                linearLayout = null;
            }
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            activity.isLoading = false;
            ProgressBar progressBar = activity.progressbar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                progressBar = null;
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views, picks followers or following from the intent extras, requests the first
     * page and attaches the back and scroll listeners. onCreate runs it after setContentView
     * because every findViewById here needs the inflated layout.
     */
    private final void initi() {
        // This instance is replaced by the activity-scoped one as soon as getFollowers or
        // getFollowing runs below.
        this.sellerViewModel = new SellerViewModel();
        View findViewById = findViewById(R.id.tvTitle);
        // checkNotNullExpressionValue throws if the layout has no view with this id, so a missing
        // view fails here rather than at its first use.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tvTitle)");
        this.tvTitle = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.pbar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.pbar)");
        this.progressbar = (ProgressBar) findViewById2;
        View findViewById3 = findViewById(R.id.recyclerview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.recyclerview)");
        this.recyclerview = (RecyclerView) findViewById3;
        View findViewById4 = findViewById(R.id.noDataLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.noDataLayout)");
        this.noDataLayout = (LinearLayout) findViewById4;
        View findViewById5 = findViewById(R.id.back_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.back_btn)");
        this.back_btn = (ImageView) findViewById5;
        View findViewById6 = findViewById(R.id.nestedScrollview);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.nestedScrollview)");
        // Stored through the setter, which rejects null. pagination later reads it back through
        // getNestedScrollview.
        setNestedScrollview((NestedScrollView) findViewById6);
        // Created empty here. Only a "99" reply with a result fills it and attaches it to the
        // list.
        this.followerAdapter = new SellerFollowingAdapter();
        RecyclerView recyclerView = this.recyclerview;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
            recyclerView = null;
        }
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between
        // vertically stacked rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // An exact, case-sensitive match on "Followers". Any other value, or a missing extra,
        // selects the following list; for example, "followers" shows the Following title.
        if (StringsKt.equals(getIntent().getStringExtra("type"), "Followers", false)) {
            TextView textView = this.tvTitle;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                textView = null;
            }
            textView.setText("Followers");
            // If there is no "user_id" extra, no request is sent, and the progress bar keeps the
            // visibility the layout gave it.
            String stringExtra = getIntent().getStringExtra("user_id");
            if (stringExtra != null) {
                getFollowers(stringExtra, this.pageNumber);
            }
        } else {
            TextView textView2 = this.tvTitle;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                textView2 = null;
            }
            textView2.setText("Following");
            String stringExtra2 = getIntent().getStringExtra("user_id");
            if (stringExtra2 != null) {
                getFollowing(stringExtra2, this.pageNumber);
            }
        }
        ImageView imageView = this.back_btn;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("back_btn");
            imageView = null;
        }
        // The back arrow calls onBackButtonClick, which hands off to onBackPressed, the same path
        // the system back key uses.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackButtonClick(SellerFollowerActivity.this, view);
            }
        });
        // Attached last, after the scroll view has been stored, because getNestedScrollview throws
        // before that.
        pagination();
    }

    private static final void onBackButtonClick(SellerFollowerActivity activity, View view) {
        // Throws if the activity reference is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    // Loads the next page once the scroll view reaches its bottom.
    private static final void onNestedScrollChange(SellerFollowerActivity activity, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Bottom is reached when scrollY equals the child's height minus the viewport's height.
        // For example, a 1000 px child in an 800 px viewport reaches bottom at scrollY 200.
        // Once this screen's own page number reaches pageLimit (25), no further page is requested.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && activity.pageNumber < activity.pageLimit) {
            int pageNumber = activity.pageNumber;
            // A request also needs fewer pages loaded than the server reported and no reply
            // pending. For example, with totalPageCount 3 and pageNumber 3, nothing is requested.
            if (pageNumber < activity.totalPageCount && !activity.isLoading) {
                // Incremented before the request so the call below asks for the next page; from
                // pageNumber 1 it asks for page 2.
                activity.pageNumber = pageNumber + 1;
                // isLoading is cleared by every reply that arrives, whatever its errNum, so
                // scrolling can request pages again afterwards.
                activity.isLoading = true;
                ProgressBar progressBar = activity.progressbar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                    progressBar = null;
                }
                progressBar.setVisibility(View.VISIBLE);
                // The extras are read again on each scroll, so the list chosen here matches the
                // one initi chose.
                if (StringsKt.equals(activity.getIntent().getStringExtra("type"), "Followers", false)) {
                    String stringExtra = activity.getIntent().getStringExtra("user_id");
                    if (stringExtra != null) {
                        activity.getFollowers(stringExtra, activity.pageNumber);
                    }
                } else {
                    String stringExtra2 = activity.getIntent().getStringExtra("user_id");
                    if (stringExtra2 != null) {
                        activity.getFollowing(stringExtra2, activity.pageNumber);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the views inflated from the layout use this theme.
        setTheme(R.style.CustomActionBar);
        setContentView(R.layout.activity_seller_follower);
        // Must follow setContentView, since initi looks up every view in the layout set above.
        initi();
    }

    /**
     * Returns the scroll view stored in initi. Before it is stored, the call throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final NestedScrollView getNestedScrollview() {
        NestedScrollView nestedScrollView = this.nestedScrollview;
        if (nestedScrollView != null) {
            return nestedScrollView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nestedScrollview");
        return null;
    }

    public final void setNestedScrollview(NestedScrollView nestedScrollView) {
        // Throws for a null argument, so any value stored through this setter is non-null.
        Intrinsics.checkNotNullParameter(nestedScrollView, "<set-?>");
        this.nestedScrollview = nestedScrollView;
    }

    /**
     * Sends every scroll change of the NestedScrollView to onNestedScrollChange. Paging is driven
     * by this scroll view's offset, not by RecyclerView scroll events.
     */
    private final void pagination() {
        getNestedScrollview().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onNestedScrollChange(SellerFollowerActivity.this, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }
}

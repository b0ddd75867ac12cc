/*
 * Shows a paged list of coin purchase transactions. onCreateView binds the views, creates the
 * empty list and the layout manager, installs the scroll listener and requests page 1. Each
 * successful response is appended to purchaseDatalist, and page 1 also builds the adapter that
 * wraps that same list. The scroll listener raises page and requests the next one once the last
 * row is visible, guarded by isLoading and by totalPageCount from the latest response. The
 * progress bar is shown before each request and hidden when its result arrives.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PurchaseHistoryAdapter;

import app.billing.PurchaseDatalist;
import app.billing.PurchasesTransactionModel;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCoinFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * The repository created in onCreateView is replaced by the ViewModelProvider instance inside
     * getPurchaseTransactions before any call reads it.
     */
    public SocialFeedRepository feedsViewModel;
    /**
     * Set by the scroll listener before a next-page request and cleared on a successful response,
     * so scrolling during a fetch does not start a second request.
     */
    private boolean isLoading;
    private LinearLayoutManager layoutManager;
    private RelativeLayout no_data_layout;
    private String param1;
    private String param2;
    private ProgressBar progressBar;
    /**
     * The adapter holds this same list instance, so responses append here and the adapter is only
     * notified; swapping in another list after page 1 would detach it from what is shown.
     */
    private ArrayList<PurchaseDatalist> purchaseDatalist;
    private PurchaseHistoryAdapter purchaseHistoryAdapter;
    private RecyclerView recycler_view;
    /**
     * Starts equal to page, so no next page is requested until a response reports more; for
     * example, totalPages 3 lets scrolling load pages 2 and 3.
     */
    private int totalPageCount = 1;
    /**
     * The page number last requested; it is boxed, so each read is null-checked before unboxing.
     */
    private Integer page = 1;

    private final void getPurchaseTransactions(int page) {
        // progressBar must already be bound by onCreateView; checkNotNull throws otherwise, so
        // this must not run before the views exist.
        View view = this.progressBar;
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        // ViewModelProvider(this) returns the same SocialFeedRepository instance for this fragment
        // on every call, so repeated page requests share one repository.
        setFeedsViewModel(new ViewModelProvider(this).get(SocialFeedRepository.class));
        // Each call registers an observer tied to the view lifecycle, so results stop being
        // delivered once the fragment's view is destroyed; the captured page argument decides
        // between first-load and append behaviour.
        getFeedsViewModel().getPurchaseTransactions(page, 1).observe(getViewLifecycleOwner(), new Observer<PurchasesTransactionModel>() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(PurchasesTransactionModel purchasesTransactionModel) {
                View progressBarView = PurchaseCoinFragment.this.getProgressBar();
                Intrinsics.checkNotNull(progressBarView);
                // The progress bar is hidden before the null check, so a null result still clears
                // the spinner.
                progressBarView.setVisibility(View.GONE);
                if (purchasesTransactionModel == null) {
                    return;
                }
                try {
                    // keeps the IOException handler below legal for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // Status 1 is treated as success; any other status only changes the screen
                    // when it is the response for page 1.
                    if (purchasesTransactionModel.getStatus() == 1) {
                        View recyclerView = PurchaseCoinFragment.this.getRecycler_view();
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.setVisibility(View.VISIBLE);
                        View no_data_layout = PurchaseCoinFragment.this.getNo_data_layout();
                        Intrinsics.checkNotNull(no_data_layout);
                        no_data_layout.setVisibility(View.GONE);
                        ArrayList<PurchaseDatalist> purchaseDatalist = PurchaseCoinFragment.this.getPurchaseDatalist();
                        Intrinsics.checkNotNull(purchaseDatalist);
                        // Page 1 also appends, which fills the list that onCreateView created
                        // empty.
                        purchaseDatalist.addAll(purchasesTransactionModel.getPayload());
                        PurchaseCoinFragment.this.isLoading = false;
                        // Every successful response overwrites the page limit that the scroll
                        // listener compares against.
                        PurchaseCoinFragment.this.totalPageCount = purchasesTransactionModel.getTotalPages();
                        if (page == 1) {
                            PurchaseCoinFragment fragmentPurchase = PurchaseCoinFragment.this;
                            Context context = PurchaseCoinFragment.this.getContext();
                            ArrayList<PurchaseDatalist> purchaseDatalist2 = PurchaseCoinFragment.this.getPurchaseDatalist();
                            Intrinsics.checkNotNull(purchaseDatalist2);
                            // The adapter receives the same ArrayList instance, so rows added
                            // later by addAll appear after notifyDataSetChanged without the
                            // adapter being rebuilt.
                            fragmentPurchase.setPurchaseHistoryAdapter(new PurchaseHistoryAdapter(context, purchaseDatalist2, "agency", new PurchaseItemClickCallback()));
                            RecyclerView recycler_view = PurchaseCoinFragment.this.getRecycler_view();
                            if (recycler_view != null) {
                                RecyclerView.Adapter adapter3 = PurchaseCoinFragment.this.getPurchaseHistoryAdapter();
                                recycler_view.setAdapter(adapter3);
                            }
                            RecyclerView currentRecyclerView = PurchaseCoinFragment.this.getRecycler_view();
                            RecyclerView.Adapter adapter2;
                            if (currentRecyclerView != null && (adapter2 = currentRecyclerView.getAdapter()) != null) {
                                // A full refresh is used because the appended rows are not
                                // reported as an inserted range.
                                adapter2.notifyDataSetChanged();
                            }
                        } else {
                            RecyclerView currentRecyclerView = PurchaseCoinFragment.this.getRecycler_view();
                            RecyclerView.Adapter adapter;
                            if (currentRecyclerView != null && (adapter = currentRecyclerView.getAdapter()) != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (page == 1) {
                        Toast.makeText(PurchaseCoinFragment.this.getContext(), purchasesTransactionModel.getMessage(), Toast.LENGTH_LONG).show();
                        View recyclerView = PurchaseCoinFragment.this.getRecycler_view();
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.setVisibility(View.GONE);
                        View noDataLayout = PurchaseCoinFragment.this.getNo_data_layout();
                        Intrinsics.checkNotNull(noDataLayout);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.param1 = arguments.getString("param1");
            this.param2 = arguments.getString("param2");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_purchase_coin, viewGroup, false);
        this.recycler_view = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        this.no_data_layout = (RelativeLayout) inflate.findViewById(R.id.no_data_layout);
        setFeedsViewModel(new SocialFeedRepository());
        // The list must exist before the first response arrives, because the observer null-checks
        // it and then appends to it.
        this.purchaseDatalist = new ArrayList<>();
        this.layoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = this.recycler_view;
        Intrinsics.checkNotNull(recyclerView);
        // The layout manager is set before the scroll listener is installed, because that listener
        // reads it through getLayoutManager on every scroll event.
        recyclerView.setLayoutManager(this.layoutManager);
        setPagiNation();
        Integer page = this.page;
        Intrinsics.checkNotNull(page);
        getPurchaseTransactions(page);
        return inflate;
    }

    public final void setFeedsViewModel(SocialFeedRepository socialFeedRepository) {
        Intrinsics.checkNotNullParameter(socialFeedRepository, "<set-?>");
        this.feedsViewModel = socialFeedRepository;
    }

    /**
     * Static entry point that delegates to the Companion factory.
     */
    public static final PurchaseCoinFragment newInstance(String str, String str2) {
        return Companion.newInstance(str, str2);
    }

    /**
     * Installs the listener that drives paging; nothing is installed if the RecyclerView was not
     * found in the layout.
     */
    private final void setPagiNation() {
        RecyclerView recyclerView = this.recycler_view;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrollStateChanged(RecyclerView recyclerView2, int i) {
                    Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
                    super.onScrollStateChanged(recyclerView2, i);
                    recyclerView2.canScrollVertically(1);
                }

                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                    Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
                    super.onScrolled(recyclerView2, dx, dy);
                    RecyclerView.LayoutManager layoutManager = PurchaseCoinFragment.this.getLayoutManager();
                    Intrinsics.checkNotNull(layoutManager);
                    int visibleItemCount = layoutManager.getChildCount();
                    RecyclerView.LayoutManager layoutManager2 = PurchaseCoinFragment.this.getLayoutManager();
                    Intrinsics.checkNotNull(layoutManager2);
                    int totalItemCount = layoutManager2.getItemCount();
                    LinearLayoutManager layoutManager3 = PurchaseCoinFragment.this.getLayoutManager();
                    Intrinsics.checkNotNull(layoutManager3);
                    int position = layoutManager3.findFirstVisibleItemPosition();
                    // True once the last item is on screen. For example, 8 visible children
                    // starting at position 42 out of 50 items gives 50 >= 50.
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, and the
                    // second test excludes that case.
                    if (visibleItemCount + position >= totalItemCount && position >= 0) {
                        Integer page = PurchaseCoinFragment.this.getPage();
                        Intrinsics.checkNotNull(page);
                        // Requests only while pages remain and none is pending; for example, at
                        // page 2 with totalPageCount 3, page 3 is requested, and from then on the
                        // page test fails.
                        if (page.intValue() < PurchaseCoinFragment.this.totalPageCount && !PurchaseCoinFragment.this.isLoading) {
                            // The flag is set before page changes, so scroll events that fire
                            // during the fetch cannot request the same page again.
                            PurchaseCoinFragment.this.isLoading = true;
                            PurchaseCoinFragment purchaseCoinFragmentThis = PurchaseCoinFragment.this;
                            Integer page2 = purchaseCoinFragmentThis.getPage();
                            Intrinsics.checkNotNull(page2);
                            purchaseCoinFragmentThis.setPage(Integer.valueOf(page2.intValue() + 1));
                            PurchaseCoinFragment purchaseCoinFragmentThis2 = PurchaseCoinFragment.this;
                            Integer page3 = purchaseCoinFragmentThis2.getPage();
                            Intrinsics.checkNotNull(page3);
                            purchaseCoinFragmentThis2.getPurchaseTransactions(page3.intValue());
                        }
                    }
                }
            });
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when read before any repository has been set.
     */
    public final SocialFeedRepository getFeedsViewModel() {
        SocialFeedRepository socialFeedRepository = this.feedsViewModel;
        if (socialFeedRepository != null) {
            return socialFeedRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedsViewModel");
        throw null;
    }

    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public final RelativeLayout getNo_data_layout() {
        return this.no_data_layout;
    }

    public final Integer getPage() {
        return this.page;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final ArrayList<PurchaseDatalist> getPurchaseDatalist() {
        return this.purchaseDatalist;
    }

    public final PurchaseHistoryAdapter getPurchaseHistoryAdapter() {
        return this.purchaseHistoryAdapter;
    }

    public final RecyclerView getRecycler_view() {
        return this.recycler_view;
    }

    public final void setLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    public final void setNo_data_layout(RelativeLayout relativeLayout) {
        this.no_data_layout = relativeLayout;
    }

    public final void setPage(Integer num) {
        this.page = num;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final void setPurchaseDatalist(ArrayList<PurchaseDatalist> arrayList) {
        this.purchaseDatalist = arrayList;
    }

    public final void setPurchaseHistoryAdapter(PurchaseHistoryAdapter purchaseHistoryAdapter) {
        this.purchaseHistoryAdapter = purchaseHistoryAdapter;
    }

    public final void setRecycler_view(RecyclerView recyclerView) {
        this.recycler_view = recyclerView;
    }

    public static final class Companion {
        /**
         * Intrinsics throws if either parameter is null; otherwise both values are stored under
         * the keys that onCreate reads back.
         */
        public final PurchaseCoinFragment newInstance(String param1, String param2) {
            Intrinsics.checkNotNullParameter(param1, "param1");
            Intrinsics.checkNotNullParameter(param2, "param2");
            PurchaseCoinFragment fragment = new PurchaseCoinFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }

        /**
         * The outer class uses this public overload to build the singleton while the no-argument
         * constructor stays private; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

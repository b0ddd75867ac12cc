/*
 * Shows a seller's posts in a two-column grid and loads more pages as the user scrolls.
 * onViewCreated binds the views, creates the adapter, requests page 1 through callApi and installs
 * the scroll listener. Each page request observes LiveData from SellerViewModel, and the observer
 * either fills the adapter or shows the empty-state layout. The fields isLoading, pageNumber and
 * totalPageCount are shared between that observer and the scroll handler, and together they decide
 * whether another page may be requested.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter.SellerPostAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel.SellerViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.model4.SellerWallPostResponse;
import kotlin.text.StringsKt;

public final class SellerAvailableItemFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    public RecyclerView rvSellerAvailableItem;
    /**
     * Set by the scroll handler before a page request and cleared by the observer, so that only
     * one page request is in flight at a time.
     */
    private boolean isLoading;
    private SellerPostAdapter sellerAdapter;
    private SellerViewModel sellerViewModel;
    private NestedScrollView nested;
    private ProgressBar progress_bar;
    private GridLayoutManager layoutManager;
    private LinearLayout noDataLayout;
    private String TAG = SellerAvailableItemFragment.class.getName();
    private int pageNumber = 1;
    /**
     * Used only by the scroll handler, as an upper bound on the page number, and never as the page
     * size.
     */
    private final int pageLimit = 20;
    /**
     * Starts at 1 so that, before any response arrives, the scroll handler (which needs pageNumber
     * below it) cannot request page 2.
     */
    private int totalPageCount = 1;
    private String userid = "";
    private ArrayList<SellerWallPostResponse> sellerPostList;
    /**
     * Passed as-is to every request. Nothing in this class assigns it, so it keeps its default
     * value of 0.
     */
    private int isSold;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        return inflater.inflate(R.layout.fragment_seller_available_item, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserVisibleHint();

    }

    /**
     * Resets paging to the first page. It does not clear isLoading or totalPageCount, which the
     * next response overwrites.
     */
    public final void callApi() {
        pageNumber = 1;
        getTabData(1);

    }

    /**
     * Resolves the view model scoped to this fragment and observes one page of the seller's posts.
     * The seller id is read from SellerProfileActivity's companion and not from this fragment.
     */
    private final void getTabData(Integer pageNo) {
        sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);
        // Every call adds a new observer tied to the fragment view's lifecycle; the page size
        // is the literal 20 here, separate from pageLimit.
        sellerViewModel.getSellerPostData(SellerProfileActivity.Companion.getSeller_id(), isSold, pageNo, 20).observe(getViewLifecycleOwner(), new Observer<SellerWallPostResponse>() {
            @Override
            public void onChanged(SellerWallPostResponse sellerWallPostResponse) {
                // Any response, including a null one, ends the current load.
                isLoading = false;
                progress_bar.setVisibility(View.GONE);
                // The comparison is case-sensitive, and a null response fails both checks.
                if (StringsKt.equals(sellerWallPostResponse != null ? sellerWallPostResponse.getErrNum() : null, "99", false)) {
                    progress_bar.setVisibility(View.GONE);
                    isLoading = false;
                    if ((sellerWallPostResponse != null ? sellerWallPostResponse.getResult() : null) == null) {
                        progress_bar.setVisibility(View.GONE);
                        getRvSellerAvailableItem().setVisibility(View.GONE);
                        View noDataView = getNoDataLayout();
                        if (noDataView != null) {
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Taken from each successful response, so the last page received decides
                        // how far the scroll handler may page.
                        totalPageCount = ((Number) (sellerWallPostResponse != null ? sellerWallPostResponse.getTotalPages() : null)).intValue();

                        SellerPostAdapter adapters = sellerAdapter;
                        if (adapters != null) {
                            adapters.setData(sellerWallPostResponse != null ? sellerWallPostResponse.getResult() : null);
                        }
                        // The adapter is reattached and refreshed after every successful page,
                        // replacing whatever list setData now holds.
                        getRvSellerAvailableItem().setAdapter(sellerAdapter);
                        getRvSellerAvailableItem().setHasFixedSize(true);
                        RecyclerView.Adapter adapter = sellerAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (StringsKt.equals(sellerWallPostResponse != null ? sellerWallPostResponse.getErrNum() : null, "100", false) && ((sellerWallPostResponse != null ? sellerWallPostResponse.getResult() : null) == null || (sellerWallPostResponse != null ? sellerWallPostResponse.getResult() : null).isEmpty())) {
                    // Reached only for the "100" code with a null or empty result. Any other code,
                    // or "100" with items, leaves the list and empty view unchanged apart from
                    // hiding the progress bar.
                    isLoading = false;
                    progress_bar.setVisibility(View.GONE);
                    View noDataView = getNoDataLayout();
                    if (noDataView != null) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }


                // A new delete callback is registered on every response. Its body only null-checks
                // offerId and does nothing else.
                SellerPostAdapter adapters = sellerAdapter;
                if (adapters != null) {
                    adapters.OnDeletOfferItem(new SellerPostAdapter.PostClickCallback() {
                        @Override
                        public void OntemClickCallBack(int pos, String offerId) {
                            Intrinsics.checkNotNullParameter(offerId, "offerId");
                        }
                    });
                }

            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The views must be bound and the adapter created before callApi, because the observer
        // dereferences progress_bar, the RecyclerView and sellerAdapter.
        super.onViewCreated(view, savedInstanceState);
        sellerViewModel = new SellerViewModel();

        View foundView = view.findViewById(R.id.rvSellerAvailableItem);

        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById<Recycl\u2026id.rvSellerAvailableItem)");
        setRvSellerAvailableItem((RecyclerView) foundView);
        foundView = view.findViewById(R.id.pbar);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.pbar)");
        this.progress_bar = (ProgressBar) foundView;

        foundView = view.findViewById(R.id.nested);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.nested)");
        this.nested = (NestedScrollView) foundView;
        // Unlike the other views this one is not null-checked, so getNoDataLayout callers guard
        // against null themselves.
        this.noDataLayout = (LinearLayout) view.findViewById(R.id.no_data_layout);
        // Two columns per row, with scrolling driven by the enclosing NestedScrollView, whose
        // listener performs pagination.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        getRvSellerAvailableItem().setLayoutManager(layoutManager);
        sellerAdapter = new SellerPostAdapter();
        getRvSellerAvailableItem().setNestedScrollingEnabled(true);
        // Page 1 is requested before the scroll listener exists, so scrolling cannot trigger page
        // 2 ahead of the first load.
        callApi();
        setPagination();
    }

    /**
     * Throws the uninitialized-property exception if called before onViewCreated has set the
     * field.
     */
    public final RecyclerView getRvSellerAvailableItem() {
        RecyclerView rvSellerAvailableItem = this.rvSellerAvailableItem;
        if (rvSellerAvailableItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvSellerAvailableItem");
        }
        return rvSellerAvailableItem;
    }

    public final void setRvSellerAvailableItem(RecyclerView rvSellerAvailableItem) {
        Intrinsics.checkNotNullParameter(rvSellerAvailableItem, "<set-?>");
        this.rvSellerAvailableItem = rvSellerAvailableItem;
    }

    @Override
    public void setUserVisibleHint(boolean isFormFragmentVisibleToUser) {
        super.setUserVisibleHint(isFormFragmentVisibleToUser);

        if (isFormFragmentVisibleToUser) {
            isResumed();
        }
    }

    // Loads the next page once the scroll view has reached the bottom of its content
    private static final void onScrollChanged(SellerAvailableItemFragment this$0, NestedScrollView sv, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Matches only when scrolled exactly to the bottom. For example, a content height of 3000
        // and a view height of 1200 fire only at scrollY 1800.
        if (scrollY == (sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight()))

            if (this$0.pageNumber < this$0.pageLimit && this$0.pageNumber < this$0.totalPageCount && !this$0.isLoading) {
                ++this$0.pageNumber;

                // isLoading is set before the request so repeated bottom hits during one load
                // don't request the same page twice; every emitted response clears it again.
                this$0.isLoading = true;
                this$0.progress_bar.setVisibility(View.VISIBLE);
                this$0.getTabData(this$0.pageNumber);

            }

    }

    // Entry point used by the scroll listener to reach the private pagination handler
    public static void handleScrollChange(SellerAvailableItemFragment fragment, NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onScrollChanged(fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Requires nested to be bound first, otherwise it throws. The lambda captures this fragment so
     * that the static handler can update its paging fields.
     */
    private final void setPagination() {
        NestedScrollView nestedView = this.nested;
        if (nestedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nested");
        }
        nestedView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> handleScrollChange(this, v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * May return null if the layout lacks no_data_layout.
     */
    public final LinearLayout getNoDataLayout() {
        return this.noDataLayout;
    }

    public final void setNoDataLayout(LinearLayout noDataLayout) {
        this.noDataLayout = noDataLayout;
    }

    public final ArrayList<SellerWallPostResponse> getSellerPostList() {
        return this.sellerPostList;
    }

    public final void setSellerPostList(ArrayList<SellerWallPostResponse> arrayList) {
        this.sellerPostList = arrayList;
    }

    /**
     * Static shortcut to the companion factory, which builds a fragment with no arguments.
     */
    public static final SellerAvailableItemFragment getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SellerAvailableItemFragment getInstance() {
            return new SellerAvailableItemFragment();
        }
    }
}

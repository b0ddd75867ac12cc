/*
 * Shows a seller's sold items in a two-column grid, fetched page by page from SellerViewModel as
 * LiveData. onViewCreated wires up the views and adapter, requests page 1 through callApi, then
 * attaches a scroll listener. When the NestedScrollView reaches its bottom, the listener requests
 * the next page through getTabData. The observer in getTabData shows the items or an empty-state
 * layout depending on the response's error code and result. pageNumber, totalPageCount and
 * isLoading are shared between the observer and the scroll listener and decide whether another
 * page may be requested.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter.SellerPostAdapter2;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel.SellerViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity;

import app.model4.SellerWallPostResponse;

public final class SoldItemsFragment extends Fragment {

    /**
     * Static holder whose getInstance builds a new fragment on each call; the static getInstance
     * below delegates to it.
     */
    public static final Companion Companion = new Companion();

    private SellerViewModel sellerViewModel;
    private SellerPostAdapter2 soldAdapter;
    private RecyclerView rvSellerSoldItem;
    private LinearLayout noDataLayout;
    private ProgressBar progress_bar;
    /**
     * Set when a next-page request starts; cleared in every branch of the response observer.
     */
    private boolean isLoading;
    public NestedScrollView nested;
    private int pageNumber = 1;
    private final int pageLimit = 20;
    /**
     * Starts at 1, so no further page is requested until a response sets the server's totalPages
     * here.
     */
    private int totalPageCount = 1;
    /**
     * Passed to the view model as the sold filter on every request.
     */
    private final int isSold = 1;
    private GridLayoutManager layoutManager;
    private String userid = "";

    /**
     * Resets paging to the first page and requests it with pageLimit (20) items.
     */
    private void callApi() {
        setPageNumber(1);
        getTabData(getPageNumber(), getPageLimit());
    }

    /**
     * Loads one page of the seller's sold items and binds it to the list.
     */
    private void getTabData(Integer pageNumber, Integer limit) {
        // Each call adds a new observer tied to the fragment view's lifecycle, so observers from
        // earlier pages of the same view keep receiving updates.
        sellerViewModel.getSellerPostData(SellerProfileActivity.Companion.getSeller_id(), isSold, pageNumber, limit).observe(getViewLifecycleOwner(), new Observer<SellerWallPostResponse>() {
            @Override
            public void onChanged(@Nullable SellerWallPostResponse it) {
                // Only "99" is handled as a successful response; a null response falls through to
                // the final else branch and only stops the loading state.
                if ("99".equals(it != null ? it.getErrNum() : null)) {
                    progress_bar.setVisibility(View.GONE);
                    setLoading(false);


                    // A "99" response without a result hides the list and shows the empty-state
                    // layout instead.
                    if ((it != null ? it.getResult() : null) == null) {
                        progress_bar.setVisibility(View.GONE);
                        rvSellerSoldItem.setVisibility(View.GONE);
                        LinearLayout ll = getNoDataLayout();
                        if (ll != null) {
                            ll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Stores the server's page count so the scroll listener can stop at the
                        // last page.
                        Integer totalPages = it != null ? it.getTotalPages() : null;
                        setTotalPageCount(totalPages);
                        SellerPostAdapter2 adapter = getSoldAdapter();
                        if (adapter != null) adapter.setData(it != null ? it.getResult() : null);

                        // The adapter is re-attached and refreshed after every successful page.
                        rvSellerSoldItem.setAdapter(getSoldAdapter());
                        rvSellerSoldItem.setHasFixedSize(true);
                        if (getSoldAdapter() != null) {
                            getSoldAdapter().notifyDataSetChanged();
                        }
                    }
                } else if ("100".equals(it != null ? it.getErrNum() : null) && ((it != null ? it.getResult() : null) == null || (it != null ? it.getResult() : null).isEmpty())) {
                    setLoading(false);
                    progress_bar.setVisibility(View.GONE);
                    LinearLayout ll = getNoDataLayout();
                    if (ll != null) {
                        ll.setVisibility(View.VISIBLE);
                    }
                } else {
                    setLoading(false);
                    progress_bar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_seller_sold_item, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserVisibleHint();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view model instance is created each time the view is created.
        sellerViewModel = new SellerViewModel();
        rvSellerSoldItem = (RecyclerView) view.findViewById(R.id.rvSellerSoldItem);
        progress_bar = (ProgressBar) view.findViewById(R.id.pbar);
        noDataLayout = view.findViewById(2131364128);
        nested = (NestedScrollView) view.findViewById(R.id.nested);
        // Two items per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        rvSellerSoldItem.setLayoutManager(layoutManager);
        soldAdapter = new SellerPostAdapter2();
        // The first page is requested before the scroll listener exists, so only scrolling can
        // trigger later pages.
        callApi();
        setPagination();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isResumed();
        }
    }

    /**
     * Loads the next page when the nested scroll view reaches its bottom.
     */
    private static final void paginationScroll(SoldItemsFragment this$0, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom is reached when scrollY equals the content height minus the viewport height.
        // For example, with content 3000 px tall and a viewport of 1800 px, this fires only at
        // scrollY 1200.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // Counted on this list's own pages, which grow only when a page is requested and start
            // again at 1 on every full reload: once page pageLimit (20) is loaded, no more pages.
            if (this$0.pageNumber < this$0.pageLimit) {
                // isLoading blocks a second request until a response clears it. Every
                // response resets it.
                if ((this$0.pageNumber < this$0.totalPageCount) && !this$0.isLoading) {
                    // For example, with pageNumber 1 and totalPageCount 3, a bottom scroll
                    // requests page 2 and blocks further requests until its response arrives.
                    this$0.pageNumber = this$0.pageNumber + 1;
                    this$0.isLoading = true;
                    this$0.progress_bar.setVisibility(View.VISIBLE);
                    // The page size is hard-coded here and matches pageLimit.
                    this$0.getTabData(this$0.pageNumber, 20);
                }
            }
        }
    }

    /**
     * Static entry point that returns a new fragment through Companion.
     */
    public static final SoldItemsFragment getInstance() {
        return Companion.getInstance();
    }

    /**
     * Must run after nested is bound in onViewCreated, since it registers the listener on that
     * view.
     */
    private void setPagination() {
        getNested().setOnScrollChangeListener((NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) ->
                paginationScroll(this, v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    public final void setNested(NestedScrollView nestedScrollView) {
        nested = nestedScrollView;
    }

    public final NestedScrollView getNested() {
        return nested;
    }

    public final int getPageLimit() {
        return pageLimit;
    }

    public final void setUserid(String str) {
        userid = str;
    }

    public final LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public final void setNoDataLayout(LinearLayout linearLayout) {
        noDataLayout = linearLayout;
    }

    public final boolean isLoading() {
        return isLoading;
    }

    public final void setLoading(boolean z) {
        isLoading = z;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    public final void setPageNumber(int i) {
        pageNumber = i;
    }

    public final int getTotalPageCount() {
        return totalPageCount;
    }

    public final void setTotalPageCount(int i) {
        totalPageCount = i;
    }

    public final SellerPostAdapter2 getSoldAdapter() {
        return soldAdapter;
    }

    public final void setSoldAdapter(SellerPostAdapter2 sellerPostAdapter2) {
        soldAdapter = sellerPostAdapter2;
    }

    public final String getUserid() {
        return userid;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns a new fragment with no arguments set.
         */
        public final SoldItemsFragment getInstance() {
            return new SoldItemsFragment();
        }
    }
}

/*
 * Shows one seller's offers in a two-column grid inside a scroll view, loads them page by page
 * through SellerViewModel, and lets the viewer delete an offer after confirming. onViewCreated
 * binds the views, builds an adapter over the shared offer list, requests page 1 and hooks
 * scrolling. Reaching the bottom of the scroll view requests the next page while pageNumber,
 * isLoading and totalPageCount allow it. Each page reply either clears the list (page 1) or
 * appends to it, chooses which of the grid, the no-data layout and the create-offer prompt to
 * show, and installs the delete callback that leads through a dialog to deletOffer. The seller id
 * is read from SellerProfileActivity.Companion, and comparing it with the session user decides
 * whether an empty list shows the create prompt.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.CreateSellerOfferActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter.SellerOfferAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel.SellerViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity;
import com.chat.pickzon.core.SessionManager;

import app.model4.OfferPostResult;
import app.model4.SellerOfferResponse;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fragment state is held in plain fields. Views are bound in onViewCreated, and one final
 * ArrayList is handed to every adapter built, so the fragment and the adapter read and change the
 * same list.
 */
public final class SellerOfferFragment extends Fragment {

    /**
     * Static factory holder: getInstance builds a fresh fragment with no arguments, so the seller
     * to show is not passed in and is read from SellerProfileActivity.Companion at request time.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Bound in onViewCreated. Each use is preceded by a null check that throws
     * UninitializedPropertyAccessException, so it must not be touched before the view exists.
     */
    private RecyclerView rvSellerOfferRecycler;
    private GridLayoutManager layoutManager;
    /**
     * Starts as the adapter made in onViewCreated and is replaced when a non-empty first page
     * arrives. The delete callback is installed on whichever instance is current.
     */
    private SellerOfferAdapter sellerOfferAdapter;
    /**
     * noDataLayout and createOfferLayout are looked up without a non-null check, so every use
     * tests them for null and skips the visibility change if the layout is absent.
     */
    private LinearLayout noDataLayout;
    /**
     * Set to a plain instance in onViewCreated, then replaced by the ViewModelProvider instance
     * scoped to this fragment on each getOffers and deletOffer call.
     */
    private SellerViewModel sellerViewModel;
    private LinearLayout createOfferLayout;

    @NotNull
    private String TAG = SellerOfferFragment.class.getName();

    /**
     * Set true in onScrollChanged before a next-page request and cleared by every getOffers reply,
     * whatever its code. While true, further bottom-of-scroll events do not request another page.
     */
    private boolean isLoading;

    /**
     * One-based number of the page last requested. callApi resets it to 1, and onScrollChanged
     * raises it by one before each next-page request.
     */
    private int pageNumber = 1;

    /**
     * Static shortcut to Companion.getInstance, so Java callers need not go through the Companion
     * field.
     */
    public static final SellerOfferFragment getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final SellerOfferFragment getInstance() {
            return new SellerOfferFragment();
        }

        /**
         * Constructor used by the static Companion field, which passes null for the marker; it
         * only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Asks for confirmation before deleting the offer with id offerId at the given adapter position.
     * The dialog is not cancelable, so only Yes or No closes it, and No does nothing.
     */
    final void aletDialog(String offerId, final int position) {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must run while it is.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Are you sure want to delet Selected Offer ?");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // Yes passes the same offerId and adapter position straight to deletOffer, which relies on
        // that position still matching the list.
        builder.setPositiveButton("Yes", (dialog, which) -> deletOffer(offerId, position));
        builder.setNegativeButton("No", (dialog, which) -> {
        });
        Dialog dialogCreate = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialogCreate, "builder.create()");
        dialogCreate.setCancelable(false);
        dialogCreate.show();
    }

    /**
     * Restarts paging at page 1. Because getOffers clears the list for page 1, a reload replaces
     * the offers instead of appending to them.
     */
    private final void callApi() {
        pageNumber = 1;
        getOffers(pageNumber);
    }

    /**
     * Shows the progress bar and asks the view model to delete the offer. A "99" reply removes the
     * item at pos from the shared list, while other replies leave the list as it is; either way
     * the server message is shown.
     */
    private final void deletOffer(String offerId, final int pos) {
        View view = progress_bar;
        SellerViewModel sellerViewModel2 = null;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress_bar");
        }
        view.setVisibility(View.VISIBLE);
        // ViewModelProvider scoped to this fragment returns the same SellerViewModel instance on
        // repeated calls while the fragment lives, so this and getOffers share one.
        sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);
        if (sellerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sellerViewModel");
        } else {
            sellerViewModel2 = sellerViewModel;
        }
        // Using the view lifecycle owner keeps this observer active only while this fragment's
        // view exists.
        sellerViewModel2.deletOffer(offerId).observe(getViewLifecycleOwner(), new Observer<SellerOfferResponse>() {
            @Override
            public void onChanged(@NotNull SellerOfferResponse respose) {
                Intrinsics.checkNotNullParameter(respose, "respose");
                View progressView = SellerOfferFragment.this.progress_bar;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress_bar");
                }
                progressView.setVisibility(View.GONE);
                // StringsKt.equals with ignoreCase false is a case-sensitive comparison that also
                // tolerates a null error number, treating it as no match instead of throwing.
                if (StringsKt.equals(respose.getErrNum(), "99", false)) {
                    // Removing shifts every later offer down by one. notifyItemRangeChanged from
                    // pos then rebinds those rows so the positions their callbacks report match
                    // the list again. For example, deleting position 1 of five offers leaves four,
                    // and the offers that were at 2 to 4 are rebound at 1 to 3.
                    SellerOfferFragment.this.getArrayList().remove(pos);
                    RecyclerView.Adapter adapter = SellerOfferFragment.this.sellerOfferAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sellerOfferAdapter");
                    }
                    adapter.notifyItemRemoved(pos);
                    RecyclerView.Adapter adapter2 = SellerOfferFragment.this.sellerOfferAdapter;
                    if (adapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sellerOfferAdapter");
                    }
                    adapter2.notifyItemRangeChanged(pos, SellerOfferFragment.this.getArrayList().size());
                    // Once the last offer is deleted, the create-offer prompt is shown; the grid
                    // and the no-data layout are left as they were.
                    if (SellerOfferFragment.this.getArrayList().isEmpty()) {
                        View createOfferView = SellerOfferFragment.this.createOfferLayout;
                        if (createOfferView != null) {
                            createOfferView.setVisibility(View.VISIBLE);
                        }
                    }
                    Toast.makeText(SellerOfferFragment.this.requireContext(), respose.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                // Any non-"99" reply only shows the server message, leaving the list and the views
                // unchanged.
                Toast.makeText(SellerOfferFragment.this.requireContext(), respose.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests page pageNumber of pageLimit offers for the seller id held by
     * SellerProfileActivity.Companion. The "99" and "100" replies each set up the views, and any
     * other reply only hides the progress bar and clears the loading flag.
     */
    private final void getOffers(final int pageNumber) {
        sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);
        SellerProfileActivity.Companion sellerIdCompanion = SellerProfileActivity.Companion;

        SellerViewModel sellerViewModel2 = null;
        if (sellerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sellerViewModel");
        } else {
            sellerViewModel2 = sellerViewModel;
        }
        // The seller id is read when the request is made, and pageLimit (20) is sent as the page
        // size. The observer is tied to the view lifecycle, so each call adds its own observer for
        // its own LiveData.
        sellerViewModel2.getOfferListing(sellerIdCompanion.getSeller_id(), pageNumber, pageLimit).observe(getViewLifecycleOwner(), new Observer<SellerOfferResponse>() {
            @Override
            public void onChanged(@NotNull SellerOfferResponse respose) {
                Intrinsics.checkNotNullParameter(respose, "respose");
                Log.d(SellerOfferFragment.this.getTAG(), " offer respnese " + respose);
                // Every reply first clears the loading flag and hides the progress bar, so paging
                // is re-enabled even after an error code.
                SellerOfferFragment.this.setLoading(false);
                View progressView = SellerOfferFragment.this.progress_bar;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress_bar");
                }
                progressView.setVisibility(View.GONE);
                if (StringsKt.equals(respose.getErrNum(), "99", false)) {
                    // The list is cleared only for the first page, so later pages are added to
                    // the offers already loaded.
                    if (pageNumber == 1) {
                        SellerOfferFragment.this.getArrayList().clear();
                    }
                    View progressBarView = SellerOfferFragment.this.progress_bar;
                    if (progressBarView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progress_bar");
                    }
                    progressBarView.setVisibility(View.GONE);
                    SellerOfferFragment.this.setLoading(false);
                    if (respose.getResult().isEmpty()) {
                        SellerProfileActivity.Companion sellerIdCompanion = SellerProfileActivity.Companion;
                        String seller_id = sellerIdCompanion.getSeller_id();
                        SessionManager sessionManager = SessionManager.getInstance(SellerOfferFragment.this.getContext());
                        // When the viewer is the seller, an empty result shows the create-offer
                        // prompt instead of the no-data layout; any other viewer sees the no-data
                        // layout. The grid is hidden in both cases.
                        if (seller_id.equals(sessionManager.getCurrentUserID())) {
                            View noDataView = SellerOfferFragment.this.noDataLayout;
                            if (noDataView != null) {
                                noDataView.setVisibility(View.GONE);
                            }
                            View createOfferView = SellerOfferFragment.this.createOfferLayout;
                            if (createOfferView != null) {
                                createOfferView.setVisibility(View.VISIBLE);
                            }
                            View view = SellerOfferFragment.this.rvSellerOfferRecycler;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rvSellerOfferRecycler");
                            }
                            view.setVisibility(View.GONE);
                        } else {
                            View noDataView = SellerOfferFragment.this.noDataLayout;
                            if (noDataView != null) {
                                noDataView.setVisibility(View.VISIBLE);
                            }
                            LinearLayout linearLayout2 = SellerOfferFragment.this.createOfferLayout;
                            if (linearLayout2 != null) {
                                linearLayout2.setVisibility(View.GONE);
                            }
                            View view = SellerOfferFragment.this.rvSellerOfferRecycler;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rvSellerOfferRecycler");
                            }
                            view.setVisibility(View.GONE);
                        }
                    } else {
                        View offerGrid = SellerOfferFragment.this.rvSellerOfferRecycler;
                        if (offerGrid == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvSellerOfferRecycler");
                        }
                        offerGrid.setVisibility(View.VISIBLE);
                        LinearLayout linearLayout3 = SellerOfferFragment.this.createOfferLayout;
                        if (linearLayout3 != null) {
                            linearLayout3.setVisibility(View.GONE);
                        }
                        View noDataView = SellerOfferFragment.this.noDataLayout;
                        if (noDataView != null) {
                            noDataView.setVisibility(View.GONE);
                        }
                        SellerOfferFragment sellerOfferFragment = SellerOfferFragment.this;
                        Integer totalPages = respose.getTotalPages();
                        // Intrinsics.checkNotNull throws if a non-empty reply has no total page
                        // count. The value becomes the cap that onScrollChanged checks before
                        // requesting another page.
                        Intrinsics.checkNotNull(totalPages);
                        sellerOfferFragment.setTotalPageCount(totalPages.intValue());
                        // Appended after the optional clear, so with page 1 cleared the list holds
                        // exactly that page, and later pages add to the end.
                        SellerOfferFragment.this.getArrayList().addAll(respose.getResult());
                        // A new adapter is built for a non-empty first page, replacing the one
                        // created in onViewCreated, and later pages reuse it. The delete callback
                        // below is set on whichever adapter is current.
                        if (pageNumber == 1) {
                            SellerOfferFragment.this.sellerOfferAdapter = new SellerOfferAdapter(SellerOfferFragment.this.getArrayList());
                        }
                        RecyclerView recyclerView = SellerOfferFragment.this.rvSellerOfferRecycler;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvSellerOfferRecycler");
                        }
                        SellerOfferAdapter offerAdapter = SellerOfferFragment.this.sellerOfferAdapter;
                        if (offerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sellerOfferAdapter");
                        }
                        // The adapter is set only when the grid does not already hold it, so
                        // appending a later page does not reset the grid; notifyDataSetChanged
                        // below then rebinds all rows, including the appended ones.
                        if (recyclerView.getAdapter() != offerAdapter) {
                            recyclerView.setAdapter(offerAdapter);
                        }
                        RecyclerView offerRecycler = SellerOfferFragment.this.rvSellerOfferRecycler;
                        if (offerRecycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvSellerOfferRecycler");
                        }
                        // Tells the RecyclerView its own size does not depend on its contents,
                        // which the grid inside the scroll view relies on here.
                        offerRecycler.setHasFixedSize(true);
                        RecyclerView.Adapter adapter = SellerOfferFragment.this.sellerOfferAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sellerOfferAdapter");
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (StringsKt.equals(respose.getErrNum(), "100", false)) {
                    // On "100", the loading flag and the progress bar have already been reset
                    // above for every reply.
                    if (respose.getResult() == null || respose.getResult().isEmpty()) {
                        SellerOfferFragment.this.setLoading(false);
                        View progressBarView = SellerOfferFragment.this.progress_bar;
                        if (progressBarView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progress_bar");
                        }
                        progressBarView.setVisibility(View.GONE);
                        View noDataView = SellerOfferFragment.this.noDataLayout;
                        if (noDataView != null) {
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs right after the block above under the same condition. For the viewing
                    // seller it hides the no-data layout just shown and shows the create prompt
                    // instead; for other viewers it also hides the create prompt and the grid. A
                    // non-empty "100" result changes no views.
                    if (respose.getResult() == null || respose.getResult().isEmpty()) {
                        SellerProfileActivity.Companion sellerIdCompanion2 = SellerProfileActivity.Companion;
                        Log.i("seller_id", sellerIdCompanion2.getSeller_id());
                        String seller_id2 = sellerIdCompanion2.getSeller_id();
                        SessionManager sessionManager2 = SessionManager.getInstance(SellerOfferFragment.this.getContext());
                        if (seller_id2.equals(sessionManager2.getCurrentUserID())) {
                            View noDataView = SellerOfferFragment.this.noDataLayout;
                            if (noDataView != null) {
                                noDataView.setVisibility(View.GONE);
                            }
                            LinearLayout linearLayout4 = SellerOfferFragment.this.createOfferLayout;
                            if (linearLayout4 != null) {
                                linearLayout4.setVisibility(View.VISIBLE);
                            }
                            View offerGrid = SellerOfferFragment.this.rvSellerOfferRecycler;
                            if (offerGrid == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rvSellerOfferRecycler");
                            }
                            offerGrid.setVisibility(View.GONE);
                        } else {
                            View noDataView = SellerOfferFragment.this.noDataLayout;
                            if (noDataView != null) {
                                noDataView.setVisibility(View.VISIBLE);
                            }
                            LinearLayout linearLayout5 = SellerOfferFragment.this.createOfferLayout;
                            if (linearLayout5 != null) {
                                linearLayout5.setVisibility(View.GONE);
                            }
                            View offerGrid = SellerOfferFragment.this.rvSellerOfferRecycler;
                            if (offerGrid == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rvSellerOfferRecycler");
                            }
                            offerGrid.setVisibility(View.GONE);
                        }
                    }
                }
                // Installed after every reply, whatever its code. sellerOfferAdapter is never null
                // here because onViewCreated creates one before the first request, so this check
                // does not throw even when page 1 comes back empty.
                SellerOfferAdapter currentAdapter = SellerOfferFragment.this.sellerOfferAdapter;
                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sellerOfferAdapter");
                }
                currentAdapter.OnDeletOfferItem(new SellerOfferAdapter.OfferClickCallback() {

                    @Override
                    public void OntemClickCallBack(int pos, @NotNull String offerId) {
                        Intrinsics.checkNotNullParameter(offerId, "offerId");
                        SellerOfferFragment.this.aletDialog(offerId, pos);
                    }
                });
            }
        });
    }

    // Loads the next page once the scroll view has reached its bottom
    private static final void onScrollChanged(SellerOfferFragment this$0, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Scrolling is at the bottom only when scrollY equals the content height minus the
        // viewport height. For example, with content 3000 px tall in a 1200 px view, only scrollY
        // 1800 qualifies.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // Paging stops once this list's own page number reaches pageLimit (20), and also while
            // a load is still in progress.
            if (this$0.pageNumber < this$0.pageLimit && this$0.pageNumber < this$0.totalPageCount && !this$0.isLoading) {
                // With totalPageCount 3, two bottom-of-scroll events request pages 2 and 3, after
                // which pageNumber < totalPageCount fails. Setting isLoading before the request
                // keeps further bottom events from sending the same page again.
                this$0.pageNumber++;
                this$0.isLoading = true;
                View view = this$0.progress_bar;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress_bar");
                }
                view.setVisibility(View.VISIBLE);
                this$0.getOffers(this$0.pageNumber);
            }
        }
    }

    /**
     * Opens CreateSellerOfferActivity with the current seller id under the extra key "id".
     */
    private static final void onCreateButtonClick(SellerOfferFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.requireContext(), CreateSellerOfferActivity.class);
        intent.putExtra("id", SellerProfileActivity.Companion.getSeller_id());
        this$0.startActivity(intent);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_seller_offer, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            getOffers(pageNumber);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        sellerViewModel = new SellerViewModel();
        View findViewById = view.findViewById(R.id.rvSellerOfferRecycler);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<Recycl…id.rvSellerOfferRecycler)");
        rvSellerOfferRecycler = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.pbar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.pbar)");
        progress_bar = (ProgressBar) findViewById2;
        View findViewById3 = view.findViewById(R.id.nested);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.nested)");
        nested = (NestedScrollView) findViewById3;
        createOfferLayout = (LinearLayout) view.findViewById(R.id.createOfferLayout);
        noDataLayout = (LinearLayout) view.findViewById(R.id.include_no_data);
        createOfferLayout = (LinearLayout) view.findViewById(R.id.createOfferLayout);
        // Two columns, so offers are laid out in a grid of pairs.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        RecyclerView recyclerView = rvSellerOfferRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvSellerOfferRecycler");
        }
        recyclerView.setLayoutManager(layoutManager);
        // Built over the shared list so that a non-null adapter exists before any reply arrives.
        sellerOfferAdapter = new SellerOfferAdapter(arrayList);
        View progressView = progress_bar;
        if (progressView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress_bar");
        }
        // Hidden at start; only next-page loads and deletes show it, and every reply hides it
        // again.
        progressView.setVisibility(View.GONE);
        LinearLayout linearLayout = createOfferLayout;
        if (linearLayout != null) {
            // The click listener is set only if the layout exists; a tap opens the create-offer
            // screen for the current seller.
            linearLayout.setOnClickListener(v -> onCreateButtonClick(this, v));
        }
        callApi();
        setPagination();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records the visibility hint that onResume checks before reloading.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isResumed();
        }
    }

    /**
     * Non-null setter for userid; the Intrinsics check throws on a null argument.
     */
    public final void setUserid(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userid = str;
    }

    /**
     * Must run after nested is bound. Every scroll change is forwarded to onScrollChanged with
     * this fragment as the receiver.
     */
    private final void setPagination() {
        View view = nested;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nested");
        }
        ((NestedScrollView) view).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                SellerOfferFragment.onScrollChanged(SellerOfferFragment.this, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }

    @NotNull
    public final ArrayList<OfferPostResult> getArrayList() {
        return arrayList;
    }

    public final int getPageLimit() {
        return pageLimit;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    public final String getTAG() {
        return TAG;
    }

    /**
     * Total page count from the last non-empty "99" reply; onScrollChanged stops paging once
     * pageNumber reaches it.
     */
    public final int getTotalPageCount() {
        return totalPageCount;
    }

    @NotNull
    public final String getUserid() {
        return userid;
    }

    public final boolean isLoading() {
        return isLoading;
    }

    /**
     * Written by getOffers replies to clear the flag, and read by onScrollChanged to block
     * overlapping page requests.
     */
    public final void setLoading(boolean z) {
        isLoading = z;
    }

    public final void setPageNumber(int i) {
        pageNumber = i;
    }

    public final void setTAG(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        TAG = str;
    }

    /**
     * Called with the reply's totalPages for each non-empty page, so the latest reply's count
     * always applies.
     */
    public final void setTotalPageCount(int i) {
        totalPageCount = i;
    }

    /**
     * Used both as the page size sent with each request and as the cap on pageNumber.
     */
    private final int pageLimit = 20;

    /**
     * Starts at 1, so no next-page request can be made until a non-empty reply raises it above the
     * current page number.
     */
    private int totalPageCount = 1;

    @NotNull
    private final ArrayList<OfferPostResult> arrayList = new ArrayList<>();
    @NotNull
    private String userid = "";
    /**
     * Bound in onViewCreated; uses are guarded by checks that throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private ProgressBar progress_bar;
    private NestedScrollView nested;
}

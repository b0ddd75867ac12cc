/*
 * Lists suggested pages in search results, one row per PageSuggested, with name, description,
 * verification badge and profile image. Rows accumulate through setData, which also stores the
 * SearchFragment that follow and cancel taps call into; taps on the image or row body go to the
 * OnPageClickListener instead. The Context is captured in onCreateViewHolder and read through
 * getContext while binding. Each bind chooses which of the row, follow button and cancel control
 * are shown from ownership, follow, block and sub-admin state.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Search.SearchFragment;
import com.chat.pickzon.core.SessionManager;

import app.page.suggested.PageSuggested;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.UninitializedPropertyAccessException;

/**
 * PageSearchAdapter - RecyclerView adapter for displaying page suggestions in search results.
 * 
 * This adapter handles the display of page suggestions, including:
 * - Page profile information (name, image, verification status)
 * - Follow/unfollow functionality
 * - Admin and block status visibility control
 */
public final class PageSearchAdapter extends RecyclerView.Adapter<PageSearchAdapter.PageViewHolder> {

    /**
     * Owned by the adapter and changed here only by setData and removeAt; getArrayList hands out
     * this live list, so outside edits need a notify call to appear.
     */
    private final ArrayList<PageSuggested> arrayList = new ArrayList<>();
    private OnPageClickListener click;
    /**
     * Public, and also overwritten from onCreateViewHolder with the parent's context, replacing
     * any value given through setContext.
     */
    public Context context;
    private SearchFragment fragment;

    /**
     * Interface for page click events.
     */
    public interface OnPageClickListener {
        /**
         * Receives the bound row position and the page id of the tapped row.
         */
        void OnItemClickPageFollow(int position, String pageId);
    }

    public final ArrayList<PageSuggested> getArrayList() {
        return arrayList;
    }

    public final OnPageClickListener getClick() {
        return click;
    }

    public final void setClick(OnPageClickListener onPageClickListener) {
        click = onPageClickListener;
    }

    /**
     * Behaves like a lateinit getter: reading before onCreateViewHolder or setContext has stored a
     * context throws UninitializedPropertyAccessException instead of returning null.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        throw new UninitializedPropertyAccessException("lateinit property context has not been initialized");
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final SearchFragment getFragment() {
        return fragment;
    }

    public final void setFragment(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    /**
     * Same effect as setClick; both replace the single stored listener.
     */
    public final void OnSearchPageClickCallback(OnPageClickListener onPageClickListener) {
        click = onPageClickListener;
    }

    /**
     * Remove a page suggestion at the specified position.
     */
    public final void removeAt(int i) {
        // After removing the row, the range change rebinds rows from i onward so their click
        // lambdas capture the shifted positions; without it a later tap would report its old
        // index. An index outside the list throws IndexOutOfBoundsException from ArrayList.remove.
        arrayList.remove(i);
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, arrayList.size());
    }

    /**
     * Set page data for the adapter.
     */
    public final void setData(ArrayList<PageSuggested> arrayList, SearchFragment searchFragment) {
        // Appends rather than replaces, so passing the same list twice shows each page twice; the
        // fragment is stored on every call and is the one the follow and cancel taps use.
        this.arrayList.addAll(arrayList);

        this.fragment = searchFragment;
        notifyDataSetChanged();
    }

    /**
     * Bind data to the ViewHolder at the specified position.
     */
    @Override
    public void onBindViewHolder(PageViewHolder pageViewHolder, int i) {
        PageSuggested pageSuggested = arrayList.get(i);
        PageSuggested pageSuggested2 = pageSuggested;
        
        // Set page name
        pageViewHolder.getName().setText(pageSuggested2.getPageName());

        // Show/hide verification badge based on verified status
        if (pageSuggested2.getVerify() == 1) {
            pageViewHolder.getVerifyImageView().setVisibility(View.VISIBLE);
        } else {
            pageViewHolder.getVerifyImageView().setVisibility(View.GONE);
        }

        // Set page description
        pageViewHolder.getSuggestionTextViewName().setText(pageSuggested2.getDescription());
        
        // Load page profile image
        String images = pageSuggested2.getImages();
        // Every "./" in the stored image path is replaced with an absolute base URL before
        // loading, and the placeholder covers the row until the image arrives.
        Glide.with(getContext())
                .load(images != null ? images.replace("./", "https://apps.example/") : null)
                .placeholder(R.drawable.placeholder_icon)
                .into(pageViewHolder.getUserImageView());

        // Control visibility based on page ownership, admin status, and block status
        pageViewHolder.getRootLayouttForBlock().setVisibility(View.VISIBLE);
        // These resets come first because rows are recycled: without them a row that once hid its
        // follow button would keep it hidden for the next page bound into it.
        pageViewHolder.getCancelImageView().setVisibility(View.GONE);
        pageViewHolder.getFollowLinear().setVisibility(View.VISIBLE);
        // Checks run in order and the first match wins: the owner's page hides the whole row; a
        // followed page (isLike 1) swaps the follow button for the cancel control; otherwise a
        // blocked page, or one listing the current user among sub-admins, hides the row. For
        // example a followed page that is also blocked stays visible with only the cancel control.
        if (pageSuggested2.getUserId().equals(SessionManager.getInstance(getContext()).getCurrentUserID())) {
            // Hide for page owner
            pageViewHolder.getRootLayouttForBlock().setVisibility(View.GONE);
        } else if (pageSuggested2.isLike() == 1) {
            // Hide follow button if already followed
            pageViewHolder.getFollowLinear().setVisibility(View.GONE);
            pageViewHolder.getCancelImageView().setVisibility(View.VISIBLE);

        } else {
            if (pageSuggested2.isBlock() == 1) {
                pageViewHolder.getRootLayouttForBlock().setVisibility(View.GONE);
            } else {
                if (pageSuggested2.getSubAdmin() != null) {
                    String[] subAdmin = pageSuggested2.getSubAdmin();
                    // Arrays.asList wraps the array so contains compares each sub-admin id with
                    // the current user id using equals.
                    if (Arrays.asList(subAdmin).contains(SessionManager.getInstance(getContext()).getCurrentUserID())) {
                        // Hide for sub-admin
                        pageViewHolder.getRootLayouttForBlock().setVisibility(View.GONE);
                    } else {
                        // Show follow button
                        pageViewHolder.getRootLayouttForBlock().setVisibility(View.VISIBLE);
                    }
                } else {
                    // Show follow button
                    pageViewHolder.getRootLayouttForBlock().setVisibility(View.VISIBLE);

                    // Every row resets the block, cancel and follow views before this chain; this
                    // branch sets them to the same state again.
                    pageViewHolder.getCancelImageView().setVisibility(View.GONE);

                    pageViewHolder.getFollowLinear().setVisibility(View.VISIBLE);
                }
            }
        }

        // Set follow/unfollow click listener
         pageViewHolder.getFollowLinear().setOnClickListener(view -> onFollowClick(pageViewHolder, this, pageSuggested2, i));

        // Set unfollow/cancel click listener
        pageViewHolder.getCancelImageView().setOnClickListener(view -> onCancelClick(this, pageSuggested2, i));

        // Set profile image click listener
        pageViewHolder.getUserImageView().setOnClickListener(view -> onPageClick(this, pageSuggested2, i));

        // Set row click listener
        pageViewHolder.getLinearClcik().setOnClickListener(view -> onPageClick(this, pageSuggested2, i));
    }

    /**
     * Create and return a new ViewHolder.
     */
    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Stores the parent's context for getContext, which onBindViewHolder needs for Glide and
        // SessionManager; a holder is always created before it is bound, so the context is set by
        // the first bind.
        Context context = viewGroup.getContext();
        setContext(context);
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_suggestion_page_item_layout, viewGroup, false);
        return new PageViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * ViewHolder class for page items.
     */
    public final class PageViewHolder extends RecyclerView.ViewHolder {

        private ImageView verifyImageView;
        private TextView name;
        private TextView suggestionTextViewName;
        private ImageView userImageView;
        private LinearLayout rootLayouttForBlock;
        private TextView follow_unfollow_textView;
        private LinearLayout followLinear;
        private LinearLayout cancelImageView;
        private LinearLayout linearClcik;
        private LinearLayout mainLayout;

        /**
         * Each cast assumes search_suggestion_page_item_layout declares these ids with these
         * types; cancelImageView is looked up as a LinearLayout, and linearClcik comes from
         * R.id.linear.
         */
        public PageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.userNameTextView);
            name = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.suggestionTextView);
            suggestionTextViewName = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.userImageView);
            userImageView = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.cancelImageView);
            cancelImageView = (LinearLayout) findViewById4;
            View findViewById5 = view.findViewById(R.id.follow_unfollow_textView);
            follow_unfollow_textView = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.followLinear);
            followLinear = (LinearLayout) findViewById6;
            View findViewById7 = view.findViewById(R.id.linear);
            linearClcik = (LinearLayout) findViewById7;
            View findViewById8 = view.findViewById(R.id.rootLayouttForBlock);
            rootLayouttForBlock = (LinearLayout) findViewById8;
            View findViewById9 = view.findViewById(R.id.mainLayout);
            mainLayout = (LinearLayout) findViewById9;
            View findViewById10 = view.findViewById(R.id.verifyImageView);
            verifyImageView = (ImageView) findViewById10;
        }

        public final ImageView getVerifyImageView() {
            return verifyImageView;
        }

        public final void setVerifyImageView(ImageView imageView) {
            verifyImageView = imageView;
        }

        public final TextView getName() {
            return name;
        }

        public final void setName(TextView textView) {
            name = textView;
        }

        public final TextView getSuggestionTextViewName() {
            return suggestionTextViewName;
        }

        public final void setSuggestionTextViewName(TextView textView) {
            suggestionTextViewName = textView;
        }

        public final ImageView getUserImageView() {
            return userImageView;
        }

        public final void setUserImageView(ImageView imageView) {
            userImageView = imageView;
        }

        public final LinearLayout getRootLayouttForBlock() {
            return rootLayouttForBlock;
        }

        public final void setRootLayouttForBlock(LinearLayout linearLayout) {
            rootLayouttForBlock = linearLayout;
        }

        public final TextView getFollow_unfollow_textView() {
            return follow_unfollow_textView;
        }

        public final void setFollow_unfollow_textView(TextView textView) {
            follow_unfollow_textView = textView;
        }

        public final LinearLayout getFollowLinear() {
            return followLinear;
        }

        public final void setFollowLinear(LinearLayout linearLayout) {
            followLinear = linearLayout;
        }

        public final LinearLayout getCancelImageView() {
            return cancelImageView;
        }

        public final void setCancelImageView(LinearLayout linearLayout) {
            cancelImageView = linearLayout;
        }

        public final LinearLayout getLinearClcik() {
            return linearClcik;
        }

        public final void setLinearClcik(LinearLayout linearLayout) {
            linearClcik = linearLayout;
        }

        public final LinearLayout getMainLayout() {
            return mainLayout;
        }

        public final void setMainLayout(LinearLayout linearLayout) {
            mainLayout = linearLayout;
        }


    }

    /**
     * Chooses the request from the text of follow_unfollow_textView: the exact string "UnFollow"
     * sends flags 0 and 2, any other text sends 1 and 1, always with the page id and bound
     * position i. setData must have stored a fragment before a tap, or the call throws
     * NullPointerException.
     */
    private static final void onFollowClick(final PageViewHolder pageViewHolder, final  PageSearchAdapter pageSearchAdapter,final PageSuggested pageSuggested, final int i) {
        // The label reads "UnFollow" while the page is followed
        if (pageViewHolder.getFollow_unfollow_textView().getText().toString().equals("UnFollow")) {
            SearchFragment searchFragment = pageSearchAdapter.fragment;
            searchFragment.page_follow_unfollow(pageSuggested.getPageId(), i, 0, 2);
            return;
        }
        SearchFragment searchFragment2 = pageSearchAdapter.fragment;
        searchFragment2.page_follow_unfollow(pageSuggested.getPageId(), i, 1, 1);
    }

    /**
     * Sends the same 0 and 2 flags as the "UnFollow" branch of onFollowClick, without reading any
     * label.
     */
    private static final void onCancelClick(PageSearchAdapter pageSearchAdapter, final PageSuggested pageSuggested, final int i) {
        SearchFragment searchFragment2 = pageSearchAdapter.fragment;
        searchFragment2.page_follow_unfollow(pageSuggested.getPageId(), i, 0, 2);
    }

    /**
     * Package-private, so other classes in this package can call it too; it does nothing when no
     * listener has been set.
     */
    static void onPageClick(PageSearchAdapter pageSearchAdapter,final  PageSuggested pageSuggested, final int i) {
        OnPageClickListener onPageClickListener = pageSearchAdapter.click;
        if (onPageClickListener != null) {
            onPageClickListener.OnItemClickPageFollow(i, pageSuggested.getPageId());
        }
    }


}

/*
 * Binds search-result pages into list rows. setData appends results and records the
 * SearchFragment, onCreateViewHolder inflates a row and stores the parent's Context, and
 * onBindViewHolder fills in the name, badge, description and image, then decides which follow
 * controls show. Follow and cancel taps go back to the fragment's page_follow_unfollow with the
 * page ID and row position, while image and row taps go to the OnPageFollowListener if one is set.
 * onCreateViewHolder must store the context before binding, because getContext throws while it is
 * unset, and the fragment must be set before any follow tap.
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

import com.chat.pickzon.R;
import com.chat.pickzon.app.Search.SearchFragment;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import app.pagesearch.PagesearchPayload;
import kotlin.text.StringsKt;
public final class SearchPageAdapter extends RecyclerView.Adapter<SearchPageAdapter.PageViewHolder> {

    public Context context;
    /**
     * Backing list for getItemCount and binding. setData adds to it without clearing, so calling
     * it twice keeps the earlier results and any duplicates.
     */
    private final ArrayList<PagesearchPayload> arrayList = new ArrayList();
    /**
     * Receives row and image taps. It may stay null, in which case those taps do nothing.
     */
    private OnPageFollowListener click;
    /**
     * Target of follow and cancel taps. The click handlers assert it is non-null, so it must be
     * set through setData or setFragment first.
     */
    private SearchFragment fragment;

    /**
     * Callback for opening a page. It gets the row position from bind time and the page ID.
     */
    public interface OnPageFollowListener {
        public abstract void OnItemClickPageFollow(int position, String pageId);

    }

    /**
     * Registers the listener used for row and image taps and rejects null. setClick does the same
     * but accepts null, which clears it.
     */
    public final void OnSearchPageClickCallback(OnPageFollowListener click) {
        Intrinsics.checkNotNullParameter(click, "click");
        this.click = click;
    }

    /**
     * Removes the item and animates its row out. The range-changed notice makes the following rows
     * rebind, so the positions captured by their click lambdas are refreshed to the new indexes.
     * An index outside the list throws IndexOutOfBoundsException from ArrayList.remove.
     */
    public final void removeAt(int position) {
        this.arrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, arrayList.size());
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    /**
     * Appends data, replaces the stored fragment, then redraws the whole list. Both arguments are
     * checked for null first.
     */
    public final void setData(ArrayList<PagesearchPayload> data, SearchFragment fragmentt) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(fragmentt, "fragmentt");
        this.arrayList.addAll(data);
        this.fragment = fragmentt;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that rebinding does not repeat
     * findViewById.
     */
    public final class PageViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView suggestionTextViewName;
        private ImageView userImageView;
        private ImageView verifyImageView;

        private LinearLayout cancelImageView;
        private LinearLayout followLinear;
        private LinearLayout linearClcik;
        private LinearLayout mainLayout;
        private LinearLayout rootLayouttForBlock;

        private TextView follow_unfollow_textView;
        public PageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.name = view.findViewById(R.id.userNameTextView);
            this.suggestionTextViewName = view.findViewById(R.id.suggestionTextView);
            this.userImageView = view.findViewById(R.id.userImageView);
            this.cancelImageView = view.findViewById(R.id.cancelImageView);
            this.follow_unfollow_textView = view.findViewById(R.id.follow_unfollow_textView);
            this.followLinear = view.findViewById(R.id.followLinear);
            this.linearClcik = view.findViewById(R.id.linear);
            this.rootLayouttForBlock = view.findViewById(R.id.rootLayouttForBlock);
            this.mainLayout = view.findViewById(R.id.mainLayout);
            this.verifyImageView = view.findViewById(R.id.verifyImageView);
        }

        public final LinearLayout getCancelImageView() {
            return cancelImageView;
        }

        public final LinearLayout getFollowLinear() {
            return followLinear;
        }

        public final TextView getFollow_unfollow_textView() {
            return follow_unfollow_textView;
        }

        public final LinearLayout getLinearClcik() {
            return linearClcik;
        }

        public final LinearLayout getMainLayout() {
            return mainLayout;
        }

        public final TextView getName() {
            return name;
        }

        public final LinearLayout getRootLayouttForBlock() {
            return rootLayouttForBlock;
        }

        public final TextView getSuggestionTextViewName() {
            return suggestionTextViewName;
        }

        public final ImageView getUserImageView() {
            return userImageView;
        }

        public final ImageView getVerifyImageView() {
            return verifyImageView;
        }

        public final void setCancelImageView(LinearLayout cancelImageView) {
            this.cancelImageView = cancelImageView;
        }

        public final void setFollowLinear(LinearLayout followLinear) {
            this.followLinear = followLinear;
        }

        public final void setFollow_unfollow_textView(TextView follow_unfollow_textView) {
            this.follow_unfollow_textView = follow_unfollow_textView;
        }

        public final void setLinearClcik(LinearLayout linearClcik) {
            this.linearClcik = linearClcik;
        }

        public final void setMainLayout(LinearLayout mainLayout) {
            this.mainLayout = mainLayout;
        }

        public final void setName(TextView name) {
            this.name = name;
        }

        public final void setRootLayouttForBlock(LinearLayout rootLayouttForBlock) {
            this.rootLayouttForBlock = rootLayouttForBlock;
        }

        public final void setSuggestionTextViewName(TextView suggestionTextViewName) {
            this.suggestionTextViewName = suggestionTextViewName;
        }

        public final void setUserImageView(ImageView userImageView) {
            this.userImageView = userImageView;
        }

        public final void setVerifyImageView(ImageView verifyImageView) {
            this.verifyImageView = verifyImageView;
        }
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.arrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "arrayList[position]");
        PagesearchPayload data = (PagesearchPayload) item;

        holder.getName().setText(data.getPageName());
        int verify = data.getVerify();
        // A positive verify value shows the matching badge through MediaHelpers. Zero or a
        // negative value hides the badge view.
        if (data.getVerify() > 0) {
            MediaHelpers.setUserBadgeStatus(data.getVerify(), holder.getVerifyImageView());
        }else{
            holder.getVerifyImageView().setVisibility(View.GONE);
        }
        holder.getSuggestionTextViewName().setText(data.getDescription());

        Context context= this.getContext();
        Intrinsics.checkNotNull(context);
        // Rewrites each "./" in the image path to an absolute base URL (a literal, case-sensitive
        // match) before Glide loads it. A null path is not rewritten and goes to Glide as null.
        Glide.with(context).load(data.getImages() != null ? kotlin.text.StringsKt.replace(data.getImages(), "./", "https://media.example/", false) : null)
                .placeholder(R.drawable.placeholder_icon)
                .into(holder.getUserImageView());


        // Resets to the follow button before the branches below, since a recycled holder may still
        // show the cancel control from an earlier liked page.
        holder.getFollowLinear().setVisibility(View.VISIBLE);
        holder.getCancelImageView().setVisibility(View.GONE);
        // The checks run in order and the first match wins. The user's own page hides the block
        // layout. A liked page (isLike 1) swaps the follow button for the cancel control. A
        // blocked page hides the block layout. Finally, the block layout is hidden when the
        // sub-admin value contains the current user ID. For example, an own page that is also
        // liked is hidden and never shown with cancel.
        if (data.getUserId().equals(SessionManager.getInstance(getContext()).getCurrentUserID())){
            holder.getRootLayouttForBlock().setVisibility(View.GONE);
        }else if(data.isLike()==1){
            holder.getFollowLinear().setVisibility(View.GONE);
            holder.getCancelImageView().setVisibility(View.VISIBLE);
        }else if(data.isBlock()==1){
            holder.getRootLayouttForBlock().setVisibility(View.GONE);
        }else {
            if (data.getSubAdmin()!=null&&data.getSubAdmin().contains(SessionManager.getInstance(getContext()).getCurrentUserID())){
                holder.getRootLayouttForBlock().setVisibility(View.GONE);
            }else{
                holder.getRootLayouttForBlock().setVisibility(View.VISIBLE);
            }

        }

        // Each lambda captures this bind's position and data, so taps report the index the row had
        // when it was last bound. The image and the row area both call onLinearClick.
        holder.getFollowLinear().setOnClickListener(view -> onToggleFollowClick(holder, this, data, position, view));
        holder.getCancelImageView().setOnClickListener(view -> onFollowUnfollowClick(this, position, data, view));
        holder.getUserImageView().setOnClickListener(view -> onLinearClick(this, position, data, view));
        holder.getLinearClcik().setOnClickListener(view -> onLinearClick(this, position, data, view));
    }
    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context =parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.setContext(context);


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_page_item_layout, parent, false); // view layout
        Intrinsics.checkNotNullExpressionValue(v, "v");

        return new PageViewHolder(v);
    }

    /**
     * Cancel tap. It always asks the fragment to run page_follow_unfollow with 0 and 2 for this
     * page and position, without checking the label.
     */
    public static void onFollowUnfollowClick(SearchPageAdapter adapter, int position, PagesearchPayload data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
    SearchFragment fragment = adapter.fragment;
    Intrinsics.checkNotNull(fragment);
    fragment.page_follow_unfollow(data.getPageId(), position, 0, 2);
}

public static void onToggleFollowClick(PageViewHolder  holder, SearchPageAdapter adapter, PagesearchPayload  data, int position, View view) {
    Intrinsics.checkNotNullParameter(holder, "$holder");
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(data, "$data");
    // Chooses by the exact text of the follow label. "UnFollow" sends 0 and 2, the same as the
    // cancel tap, while any other text, including an empty label, sends 1 and 1.
    if (holder.getFollow_unfollow_textView().getText().toString().equals("UnFollow")) {
        SearchFragment fragment = adapter.fragment;
        Intrinsics.checkNotNull(fragment);
        fragment.page_follow_unfollow(data.getPageId(), position, 0, 2);
    } else {
        SearchFragment fragment2 = adapter.fragment;
        Intrinsics.checkNotNull(fragment2);
        fragment2.page_follow_unfollow(data.getPageId(), position, 1, 1);
    }
}

    /**
     * Forwards the position and page ID to the listener only when one is set. Otherwise the tap is
     * dropped.
     */
    public static void onUserImageClick(SearchPageAdapter adapter, int position, PagesearchPayload data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        OnPageFollowListener onPageFollowListener = adapter.click;
        if (onPageFollowListener != null) {
            onPageFollowListener.OnItemClickPageFollow(position, data.getPageId());
        }
    }

    /**
     * Handles both the image and the row area. It reports the bound position and page ID to the
     * listener and does nothing when no listener is registered.
     */
    public static void onLinearClick(SearchPageAdapter adapter, int position, PagesearchPayload data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        OnPageFollowListener onPageFollowListener = adapter.click;
        if (onPageFollowListener != null) {
            onPageFollowListener.OnItemClickPageFollow(position, data.getPageId());
        }
    }

    public final ArrayList<PagesearchPayload> getArrayList() {
        return this.arrayList;
    }
    public final OnPageFollowListener getClick() {
        return this.click;
    }
    /**
     * Returns the context stored by onCreateViewHolder or setContext, and throws
     * UninitializedPropertyAccessException while none is stored. The throw null after it is
     * unreachable.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
    public final SearchFragment getFragment() {
        return this.fragment;
    }
    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }
    public final void setClick(OnPageFollowListener onPageFollowListener) {
        this.click = onPageFollowListener;
    }

    /**
     * Replacing the fragment redirects later follow taps but does not rebind rows.
     */
    public final void setFragment(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }
}

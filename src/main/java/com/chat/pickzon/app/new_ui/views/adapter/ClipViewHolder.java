/*
 * Binds a feed row that shows a horizontal strip of clip posts and opens a clip viewer for a
 * chosen post. onBind picks a source label from the hosting activity type, lays the strip out
 * horizontally, shows or hides the header, and installs a WallPostAdapter2. Taps on the strip and
 * on the see-all link both go through intentToCLip, sharing one label object. intentToCLip wraps
 * one post in a one-item list, adds fixed paging extras, and starts FeedasClipActivity for a
 * result from one of four activity types. initView is a simpler setup whose adapter ignores taps.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class ClipViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read through getFeedsFragment2; within this class only setFeedsFragment2 assigns it.
     */
    public FeedsFragment feedsFragment2;
    private View parent;
    private final RecyclerView friendSuggestionRecyclerView;
    private TextView txtSuggestionSeeAll;
    private RelativeLayout suggestionTextView;


    /**
     * Replaced on every initView and onBind call, so getFeedClipHorizontalAdapter returns
     * whichever of the two ran last.
     */
    private WallPostAdapter2 feedClipHorizontalAdapter;

    public ClipViewHolder(View itemView) {
        super(itemView);
        parent = itemView;
        friendSuggestionRecyclerView = itemView.findViewById(R.id.friendSuggestionRecyclerView);
        txtSuggestionSeeAll = itemView.findViewById(R.id.txtSuggestionSeeAll);
        suggestionTextView = itemView.findViewById(R.id.suggestionTextView);
    }

    /**
     * Sends only the given post, as position 0 of a one-item list, with s as the "from" extra, so
     * the clip screen opens on that single post.
     */
    final void intentToCLip(Context context, FeedPost2 feedPost, String s) {
        try {
            ArrayList wallPostList = new ArrayList<FeedPost2>();
            wallPostList.add(feedPost);
            Intent intent = new Intent(context, FeedasClipActivity.class);
            intent.putExtra("from", s);
            intent.putExtra("arraylist", wallPostList);
            intent.putExtra("isCallBack", 0);
            intent.putExtra("position", 0);
            intent.putExtra("pageNumber", 1);
            // The paging extras are fixed (page 1 of 10, empty followed id) and do not depend on
            // the list the post came from.
            intent.putExtra("totalPageCount", 10);
            intent.putExtra("followedId", "");
            // Only these four activity types start the screen, each with request code 18 so its
            // onActivityResult can recognise the return; with any other context the intent is
            // built and dropped.
            if (context instanceof SavePostActivity) {


                intent.putExtra("currentPosition", "0");
                ((SavePostActivity) context).startActivityForResult(intent, 18);

            } else if (context instanceof PageDetail) {

                intent.putExtra("currentPosition", "0");
                ((PageDetail) context).startActivityForResult(intent, 18);
            } else if (context instanceof GroupDetails) {
                intent.putExtra("currentPosition", "0");
                ((GroupDetails) context).startActivityForResult(intent, 18);

            } else if (context instanceof AppHomeScreenActivty) {
                intent.putExtra("currentPosition", "0");
                ((AppHomeScreenActivty) context).startActivityForResult(intent, 18);

            }

        } catch (Exception ex) {
            // Any failure while building or starting the intent is logged and swallowed, so a
            // failed tap leaves the feed unchanged.
            ex.printStackTrace();
            Log.i("exeption", ex + "");
        }

    }

    /**
     * Installs an adapter whose taps do nothing, then forces a full redraw; viewType is not read.
     */
    public final void initView(int viewType, ArrayList<FeedPost2> wallPostList, Context context) {

        feedClipHorizontalAdapter = new WallPostAdapter2(context, wallPostList, new NoOpItemClickListener());
        if (friendSuggestionRecyclerView != null)
            friendSuggestionRecyclerView.setAdapter(feedClipHorizontalAdapter);
        Objects.requireNonNull(friendSuggestionRecyclerView.getAdapter()).notifyDataSetChanged();
    }


    public final void onBind(final int position, ArrayList<FeedPost2> wallPostList, final Context context, final Fragment fragment, String from) {
        // Tagging the root view with this holder lets code that holds only the view get back to
        // the holder.
        parent.setTag(this);
        AppLogger.d("countTotalList", String.valueOf(wallPostList.size()));


        // Source label handed to the clip screen, chosen by the hosting activity
        final Ref.ObjectRef<String> from2 = new Ref.ObjectRef<>();
        from2.element = "";
        // Example: the home screen, GroupDetails and any other unlisted host get "random", and
        // PageDetail gets "page".
        if (context instanceof AppHomeScreenActivty) {

            from2.element = "random";
        } else if (context instanceof SavePostActivity) {
            // Exact, case-sensitive match: "frompagedetail" gives "page", while "FromPageDetail"
            // or null gives "user".
            if (StringsKt.equals(from, "frompagedetail", false)) {

                from2.element = "page";
            } else {

                from2.element = "user";
            }
        } else if (context instanceof PageDetail) {

            from2.element = "page";
        } else {

            from2.element = "random";

        }


        // A new horizontal layout manager is set on each bind, so a recycled holder always scrolls
        // sideways.
        if (friendSuggestionRecyclerView != null)
            friendSuggestionRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // This shows the header for a non-empty list and hides it otherwise.
        if (!wallPostList.isEmpty() && wallPostList.size() > 0)
            suggestionTextView.setVisibility(View.VISIBLE);
        else
            suggestionTextView.setVisibility(View.GONE);

        // The tap listener gets the same Ref as the see-all lambda below, so both use the label
        // chosen above.
        feedClipHorizontalAdapter = new WallPostAdapter2(context, wallPostList, new ContextItemClickListener(context, this, from2));

        if (friendSuggestionRecyclerView != null)
            friendSuggestionRecyclerView.setAdapter(feedClipHorizontalAdapter);
        // See all opens the clip screen on the first post of the list, not on a tapped one.
        txtSuggestionSeeAll.setOnClickListener(view -> onBindClick(this, context, wallPostList, from2, view));


    }


    /**
     * Bridge for the see-all tap: it takes item 0 and the label stored in the shared Ref; the view
     * argument is not read.
     */
    public static void onBindClick(ClipViewHolder clipViewHolder, Context context, ArrayList wallPostList, Ref.ObjectRef from, View view) {
        clipViewHolder.intentToCLip(context,
                (FeedPost2) wallPostList.get(0),
                (String) from.element);
    }


    public final void setFeedsFragment2(FeedsFragment feedsFragment2) {
        this.feedsFragment2 = feedsFragment2;
    }


    public final WallPostAdapter2 getFeedClipHorizontalAdapter() {
        return this.feedClipHorizontalAdapter;
    }

    /**
     * Returns the fragment once it is set; otherwise it throws
     * UninitializedPropertyAccessException naming feedsFragment2, so setFeedsFragment2 must run
     * first.
     */
    public final FeedsFragment getFeedsFragment2() {
        FeedsFragment feedsFragment = this.feedsFragment2;
        if (feedsFragment != null) {
            return feedsFragment;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("feedsFragment2");
        throw null;
    }


    public final RecyclerView getFriendSuggestionRecyclerView() {
        return this.friendSuggestionRecyclerView;
    }

    public final RelativeLayout getSuggestionTextView() {
        return this.suggestionTextView;
    }

    public final TextView getTxtSuggestionSeeAll() {
        return this.txtSuggestionSeeAll;
    }

    public final void setFeedClipHorizontalAdapter(WallPostAdapter2 wallPostAdapter2) {
        this.feedClipHorizontalAdapter = wallPostAdapter2;
    }

    public final void setSuggestionTextView(RelativeLayout relativeLayout) {
        this.suggestionTextView = relativeLayout;
    }

    public final void setTxtSuggestionSeeAll(TextView textView) {
        this.txtSuggestionSeeAll = textView;
    }
}

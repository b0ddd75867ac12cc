/*
 * Binds one row that shows a horizontal list of suggested pages and a see-all link. Each onBind
 * builds a fresh PageSuggestionAdapter over the given list and gives it a
 * FriendSuggestionClickListener. That listener sends button clicks to the hosting GroupDashboard,
 * together with the holder's current adapter and the same list. The see-all text opens
 * GroupSuggestions.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.PageInfo2;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.app.new_ui.views.adapter.PageSuggestionAdapter;

import java.util.ArrayList;

public final class FriendSuggestionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null when the item layout has no friendSuggestionRecyclerView, so onBind checks it before
     * each use.
     */
    private final RecyclerView friendSuggestionRecyclerView;
    private TextView txtSuggestionSeeAll;
    private View parent;
    /**
     * Replaced on every onBind. The click listener reads it through the getter at click time, so
     * it always reaches the adapter from the latest bind.
     */
    private PageSuggestionAdapter friendSuggestionAdapter;

    public FriendSuggestionViewHolder(View itemView) {
        super(itemView);
        parent = itemView;
        friendSuggestionRecyclerView = itemView.findViewById(R.id.friendSuggestionRecyclerView);
        txtSuggestionSeeAll = itemView.findViewById(R.id.txtSuggestionSeeAll);
    }

    public final void onBind(int position, ArrayList<PageInfo2> suggestedPagesList, Context context, Fragment fragment) {
        // Stores the holder on the item view, so code that only has the view can get the holder
        // back through getTag.
        parent.setTag(this);
        // HORIZONTAL with reverseLayout false lays the suggestions out left to right, with the
        // first list element first.
        if (friendSuggestionRecyclerView != null)
            friendSuggestionRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));

        // The adapter and the listener share one list instance. The listener passes that list to
        // acceptRejectGoupSuggestion along with the adapter.
        friendSuggestionAdapter = new PageSuggestionAdapter(context, suggestedPagesList, new FriendSuggestionClickListener(context, this, suggestedPagesList));
        if (friendSuggestionRecyclerView != null)
            friendSuggestionRecyclerView.setAdapter(friendSuggestionAdapter);

        txtSuggestionSeeAll.setOnClickListener(view -> {
            openSuggestions(context, view);
        });

    }

    private static void openSuggestions(Context context, View view) {
        Intent mIntent = new Intent(context, GroupSuggestions.class);
        mIntent.putExtra("from", "suggestion");
        context.startActivity(mIntent);
    }

    /**
     * One listener is created per bind. It holds the holder and the list so that a click can be
     * forwarded without looking them up again.
     */
    public final class FriendSuggestionClickListener implements PageSuggestionAdapter.PageButtonListener {

        final Context context;
        final ArrayList<PageInfo2> suggestedPagesList;
        final FriendSuggestionViewHolder viewHolder;

        public FriendSuggestionClickListener(Context context, FriendSuggestionViewHolder viewHolder, ArrayList<PageInfo2> suggestedPagesList) {
            this.context = context;
            this.viewHolder = viewHolder;
            this.suggestedPagesList = suggestedPagesList;
        }

        /**
         * Which call runs depends on the clicked view's id. follow_unfollow_textView sends "1" and
         * cancelImageView sends "0". A click on any other view does nothing.
         */
        @Override
        public void onBtnClick(int position, PageInfo2 item, View view) {
            if (view.getId() == R.id.follow_unfollow_textView) {
                if (context instanceof GroupDashboard) {
                    ((GroupDashboard) context).acceptRejectGoupSuggestion(position, item, viewHolder.getFriendSuggestionAdapter(), suggestedPagesList, "1");
                }

            } else if (view.getId() == R.id.cancelImageView) {
                ((GroupDashboard) context).acceptRejectGoupSuggestion(position, item, viewHolder.getFriendSuggestionAdapter(), suggestedPagesList, "0");
            }
        }
    }


    /**
     * FriendSuggestionClickListener reads this on each click, not when it is constructed.
     */
    public final PageSuggestionAdapter getFriendSuggestionAdapter() {
        return friendSuggestionAdapter;
    }

    public final RecyclerView getFriendSuggestionRecyclerView() {
        return friendSuggestionRecyclerView;
    }

    public final TextView getTxtSuggestionSeeAll() {
        return txtSuggestionSeeAll;
    }

    /**
     * Swapping the adapter here changes what later clicks pass to the dashboard. It does not
     * attach the new adapter to the RecyclerView.
     */
    public final void setFriendSuggestionAdapter(PageSuggestionAdapter friendSuggestionAdapter) {
        this.friendSuggestionAdapter = friendSuggestionAdapter;
    }

    public final void setTxtSuggestionSeeAll(TextView txtSuggestionSeeAll) {
        this.txtSuggestionSeeAll = txtSuggestionSeeAll;
    }
}

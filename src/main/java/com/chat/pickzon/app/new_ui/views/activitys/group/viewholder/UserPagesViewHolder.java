/*
 * Binds one row that lists pages vertically, with a see-all link. Each onBind creates a new
 * UserPagesAdapter over the list and gives it a UserPagesClickListener. That listener turns clicks
 * on the follow view or the kabadots view into an openBottomDialog call on the hosting
 * GroupDashboard. The call passes the page id as a string, the page's images, name and user id,
 * and the holder's current adapter. The see-all link opens FriendsSuggestions.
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
import com.chat.pickzon.app.new_ui.model_class.PageInfo;
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;

import java.util.ArrayList;

import app.pages.UserPagesAdapter;

public final class UserPagesViewHolder extends RecyclerView.ViewHolder {
    /**
     * Uses the same view id as the suggestion row. It is null if the layout lacks that id, which
     * onBind checks before each use.
     */
    private final RecyclerView friendSuggestionRecyclerView;
    private TextView txtSuggestionSeeAll;
    private View parent;
    /**
     * Rebuilt on every onBind and read by the click listener through its getter only when a click
     * happens.
     */
    private UserPagesAdapter userPagesRowListAdapter;

    public UserPagesViewHolder(View itemView) {
        super(itemView);
        parent = itemView;
        friendSuggestionRecyclerView = itemView.findViewById(R.id.friendSuggestionRecyclerView);
        txtSuggestionSeeAll = (TextView)itemView.findViewById(R.id.txtSuggestionSeeAll);
    }

    public final void onBind(int position, ArrayList<PageInfo> userpagesList, Context context, Fragment fragment) {
        // Lets any code that holds the item view get this holder back through getTag.
        parent.setTag(this);
        // VERTICAL with reverseLayout false stacks the pages top to bottom in list order.
        if (friendSuggestionRecyclerView != null)
            friendSuggestionRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false));

        // The listener keeps this holder rather than the adapter, so it always sees whichever
        // adapter the latest bind stored.
        userPagesRowListAdapter = new UserPagesAdapter(context, userpagesList, new UserPagesClickListener(context, this));
        if (friendSuggestionRecyclerView != null)
            friendSuggestionRecyclerView.setAdapter(userPagesRowListAdapter);

        txtSuggestionSeeAll.setOnClickListener(v -> {
            openFriendsSuggestions(context, v);
        });


    }

    private static void openFriendsSuggestions(Context context, View v) {
        Intent mIntent = new Intent(context, FriendsSuggestions.class);
        mIntent.putExtra("noti_type", "");
        context.startActivity(mIntent);
    }

    public final class UserPagesClickListener implements UserPagesAdapter.OnPageBtnClickListener {
        final Context context;
        final UserPagesViewHolder viewHolder;

        public UserPagesClickListener(Context context2, UserPagesViewHolder viewHolder2) {
            this.context = context2;
            this.viewHolder = viewHolder2;
        }

        /**
         * The third openBottomDialog argument tells the two routes apart: true for
         * follow_unfollow_textView and false for kabadots. Each route runs only when the context
         * is a GroupDashboard. A page with id 42, for example, is passed as "42".
         */
        @Override
        public void onBtnClick(int i, PageInfo pageInfo, View view) {
            if (view.getId() == R.id.follow_unfollow_textView) {
                Context context2 = this.context;
                if (context2 instanceof GroupDashboard) {
                    ((GroupDashboard) context2).openBottomDialog(i, String.valueOf(pageInfo.getId()), true, this.viewHolder.getUserPagesRowListAdapter(), pageInfo.getImages(), pageInfo.getPageName(), pageInfo.getUserId());
                    // Both returns end the handling of a follow click, whether or not a dialog was
                    // opened.
                    return;
                }
                return;
            }
            if (view.getId() != R.id.cancelImageView) {
                if (view.getId() == R.id.kabadots) {
                    Context context3 = this.context;
                    if (context3 instanceof GroupDashboard) {
                        ((GroupDashboard) context3).openBottomDialog(i, String.valueOf(pageInfo.getId()), false, this.viewHolder.getUserPagesRowListAdapter(), pageInfo.getImages(), pageInfo.getPageName(), pageInfo.getUserId());
                    }
                }
            }
        }
    }

    public final RecyclerView getFriendSuggestionRecyclerView() {
        return friendSuggestionRecyclerView;
    }

    public final TextView getTxtSuggestionSeeAll() {
        return txtSuggestionSeeAll;
    }

    /**
     * UserPagesClickListener reads this at click time, so a dialog always gets the adapter from
     * the latest bind.
     */
    public final UserPagesAdapter getUserPagesRowListAdapter() {
        return userPagesRowListAdapter;
    }

    public final void setTxtSuggestionSeeAll(TextView textView) {
        txtSuggestionSeeAll = textView;
    }

    /**
     * Only changes what later clicks pass on. The RecyclerView keeps the adapter that onBind set.
     */
    public final void setUserPagesRowListAdapter(UserPagesAdapter userPagesAdapter) {
        userPagesRowListAdapter = userPagesAdapter;
    }
}

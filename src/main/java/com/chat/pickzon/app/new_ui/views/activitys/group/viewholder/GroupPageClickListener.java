/*
 * Routes a click by the type fixed at construction to one of four static openers, each given the
 * stored context and the clicked view: 0 starts CreateGroup, 1 starts GroupSuggestions with
 * from=suggestion, 2 runs FriendSuggestionViewHolder.openFriendSuggestions, and any other value
 * runs FriendSuggestionViewHolder4.openSuggestionPage.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewholder;

import android.content.Context;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionViewHolder;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionViewHolder4;

public final class GroupPageClickListener implements View.OnClickListener {
    public final int type;
    public final Context context;

    public GroupPageClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Context context = this.context;
        switch (type) {
            case 0:
                GroupDashboardViewHolder.openCreateGroup(context, view);
                return;
            case 1:
                GroupDashboardViewHolder.openGroupSuggestions(context, view);
                return;
            case 2:
                FriendSuggestionViewHolder.openFriendSuggestions(context, view);
                return;
            // Every value other than 0, 1 and 2, negatives included, lands here.
            default:
                FriendSuggestionViewHolder4.openSuggestionPage(context, view);
                return;
        }
    }
}

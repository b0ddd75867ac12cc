/*
 * Dispatches a click by the type fixed at construction to one of four static handlers, each given
 * the stored context and the clicked view: 0 opens group invitations, 1 runs UserPagesViewHolder's
 * see-all handler, 2 runs CreatePageViewHolder.openCreatePageFromIcon, and any other value runs
 * FriendSuggestionViewHolder3's see-all handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewholder;

import android.content.Context;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.adapter.CreatePageViewHolder;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionViewHolder3;

public final class GroupInviteClickListener implements View.OnClickListener {
    public final int type;
    public final Context context;

    public GroupInviteClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Context context = this.context;
        switch (type) {
            case 0:
                GroupDashboardViewHolder.openGroupInvitations(context, view);
                return;
            case 1:
                UserPagesViewHolder.onSeeAllClicked(context, view);
                return;
            case 2:
                CreatePageViewHolder.openCreatePageFromIcon(context, view);
                return;
            // Negative values land here too.
            default:
                FriendSuggestionViewHolder3.onBindSeeAllClick(context, view);
                return;
        }
    }
}

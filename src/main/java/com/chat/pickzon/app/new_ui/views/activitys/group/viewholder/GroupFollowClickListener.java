/*
 * Dispatches a click to one of three static handlers chosen by the type fixed at construction,
 * passing the stored context and the clicked view: 0 opens the followed-groups list through
 * GroupDashboardViewHolder, 1 runs GroupSuggestionsViewHolder's see-all handler, and any other
 * value runs CreatePageViewHolder's text create-page handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewholder;

import android.content.Context;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.adapter.CreatePageViewHolder;

public final class GroupFollowClickListener implements View.OnClickListener {
    public final int type;
    public final Context context;

    public GroupFollowClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Context context = this.context;
        switch (type) {
            case 0:
                GroupDashboardViewHolder.openFollowingGroups(context, view);
                return;
            case 1:
                GroupSuggestionsViewHolder.onSeeAllClicked(context, view);
                return;
            default:
                CreatePageViewHolder.openCreatePageFromText(context, view);
                return;
        }
    }
}

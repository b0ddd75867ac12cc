/*
 * Routes a click by the type fixed at construction to a GroupDashboardViewHolder opener with the
 * stored context: 0 starts CreateGroup with from=detail, and any other value starts
 * GroupSuggestions with from=request.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewholder;

import android.content.Context;
import android.view.View;

public final class GroupLinkClickListener implements View.OnClickListener {
    public final int type;
    public final Context context;

    public GroupLinkClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Context context = this.context;
        switch (type) {
            case 0:
                GroupDashboardViewHolder.openCreateGroupFromDetail(context, view);
                return;
            default:
                GroupDashboardViewHolder.openGroupRequests(context, view);
                return;
        }
    }
}

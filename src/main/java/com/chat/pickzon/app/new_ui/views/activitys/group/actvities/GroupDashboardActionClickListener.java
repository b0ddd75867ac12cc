package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;

/**
 * Dispatches a view click on GroupDashboard to one of four numbered static handlers, picked by a
 * selector fixed at construction. Each handler receives the dashboard and the clicked view.
 */
public final class GroupDashboardActionClickListener implements View.OnClickListener {
    public final int selector;
    public final GroupDashboard owner;

    public GroupDashboardActionClickListener(GroupDashboard owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // 0, 1 and 2 map to their own handlers, and 3 or any larger or negative value runs
        // onCreateClick12.
        switch (this.selector) {
            case 0:
                GroupDashboard.openStatusChooseClick34(owner, view);
                return;
            case 1:
                GroupDashboard.onCreateClick0(owner, view);
                return;
            case 2:
                GroupDashboard.onCreateClick5(owner, view);
                return;
            default:
                GroupDashboard.onCreateClick12(owner, view);
                return;
        }
    }
}

package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;

/**
 * Dispatches a view click on GroupDashboard to one of five numbered static handlers, chosen by a
 * selector set when the listener is built, passing the dashboard and view.
 */
public final class GroupDashboardClickListener implements View.OnClickListener {
    public final int selector;
    public final GroupDashboard owner;

    public GroupDashboardClickListener(GroupDashboard owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 3 each have a branch, and every other value, for example 4 or -1, reaches
        // onCreateClick13.
        switch (this.selector) {
            case 0:
                GroupDashboard.openStatusChooseClick31(owner, view);
                return;
            case 1:
                GroupDashboard.onCreateClick14(owner, view);
                return;
            case 2:
                GroupDashboard.onCreateClick1(owner, view);
                return;
            case 3:
                GroupDashboard.onCreateClick9(owner, view);
                return;
            default:
                GroupDashboard.onCreateClick13(owner, view);
                return;
        }
    }
}

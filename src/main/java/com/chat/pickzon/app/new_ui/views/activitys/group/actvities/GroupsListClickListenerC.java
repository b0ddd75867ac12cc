package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;

/**
 * Sends a click to one of two static GroupsList handlers, chosen by the selector.
 */
public final class GroupsListClickListenerC implements View.OnClickListener {
    public final int selector;
    public final GroupsList owner;

    public GroupsListClickListenerC(GroupsList owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 runs the back handler. Every other value, such as 1 or -1, runs the search
        // handler.
        switch (this.selector) {
            case 0:
                GroupsList.onBackClick(owner, view);
                return;
            default:
                GroupsList.onSearchClick(owner, view);
                return;
        }
    }
}

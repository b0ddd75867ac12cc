package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;

/**
 * Sends a click to one of two static GroupsList handlers, chosen by the selector.
 */
public final class GroupsListItemClickListener implements View.OnClickListener {
    public final int selector;
    public final GroupsList owner;

    public GroupsListItemClickListener(GroupsList owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 runs the create handler. Every other value, such as 1 or -1, runs the following
        // handler.
        switch (this.selector) {
            case 0:
                GroupsList.onCreateClick(owner, view);
                return;
            default:
                GroupsList.onFollowingClick(owner, view);
                return;
        }
    }
}

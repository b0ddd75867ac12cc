package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

/**
 * Binds a dialog button press to editing a shared post, capturing the dashboard and the post. The
 * selector decides which of two listener classes performs the edit.
 */
public final class GroupDashboardDialogClickListenerB implements DialogInterface.OnClickListener {
    public final int selector;
    public final GroupDashboard owner;
    public final FeedPost2 item;

    public GroupDashboardDialogClickListenerB(GroupDashboard owner, FeedPost2 item, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 goes to VideoPostActionListener, and 1 or any other value goes to
        // PostActionListener.
        switch (this.selector) {
            case 0:
                VideoPostActionListener.editSharedPost(owner, item, dialogInterface, i);
                return;
            default:
                PostActionListener.editSharedPost(owner, item, dialogInterface, i);
                return;
        }
    }
}

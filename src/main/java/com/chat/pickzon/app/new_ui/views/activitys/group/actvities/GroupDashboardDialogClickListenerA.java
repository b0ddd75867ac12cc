package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

/**
 * Binds a dialog button press to a post delete call. It captures the dashboard, the post and its
 * position so the static delete handler can act on that exact item.
 */
public final class GroupDashboardDialogClickListenerA implements DialogInterface.OnClickListener {
    public final int selector;
    public final GroupDashboard owner;
    public final FeedPost2 item;
    /**
     * The list position is passed through as-is and is not checked against any list here.
     */
    public final int position;

    public GroupDashboardDialogClickListenerA(GroupDashboard owner, FeedPost2 item, int position, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Selector 0 uses the video post delete path, and every other value uses the regular post
        // delete path. Both receive the same owner, item, position, dialog and button index.
        switch (this.selector) {
            case 0:
                VideoPostActionListener.deletePost(owner, item, position, dialogInterface, i);
                return;
            default:
                PostActionListener.deletePost(owner, item, position, dialogInterface, i);
                return;
        }
    }
}

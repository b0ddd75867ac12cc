/*
 * DialogInterface click listener that binds a GroupPageFragment and one FeedPost2 to a dialog. On
 * a click it forwards the dialog and the chosen item index to a share-post editor handler.
 * actionId 0 routes to the handler on PostActionListener, and any other value to the one on
 * GroupPostActionListener.ShareDialogListener. Both handlers receive the fragment, the post, the
 * dialog and the clicked index unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

public final class GroupDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final GroupPageFragment fragment;
    public final FeedPost2 post;

    public GroupDialogClickListener(GroupPageFragment groupPageFragment, FeedPost2 feedPost, int i) {
        this.actionId = i;
        this.fragment = groupPageFragment;
        this.post = feedPost;
    }

    // actionId selects which post menu handles the dialog choice
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.actionId;
        FeedPost2 feedPost = this.post;
        GroupPageFragment groupPageFragment = this.fragment;
        switch (i2) {
            case 0:
                GroupPageFragment.PostActionListener.openSharePostEditor(groupPageFragment, feedPost, dialogInterface, i);
                return;
            default:
                GroupPageFragment.GroupPostActionListener.ShareDialogListener.openSharePostEditor(groupPageFragment, feedPost, dialogInterface, i);
                return;
        }
    }
}

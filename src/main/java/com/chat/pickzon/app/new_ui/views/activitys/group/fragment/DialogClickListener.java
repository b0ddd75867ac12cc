/*
 * Handles a button click on a dialog by handing it to one of two confirmDeletePost handlers,
 * chosen by the type fixed at construction. The fragment, post and list position are captured so
 * the handler knows which row to act on, and the dialog and button index are passed through
 * unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final GroupPageFragment fragment;
    public final FeedPost2 item;
    public final int position;

    public DialogClickListener(GroupPageFragment fragment, FeedPost2 item, int position, int type) {
        this.type = type;
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        GroupPageFragment fragment = this.fragment;
        int position = this.position;
        FeedPost2 item = this.item;
        switch (type) {
            // Type 0 goes to PostActionListener; every other value, negatives included, goes to
            // GroupPostActionListener.
            case 0:
                PostActionListener.confirmDeletePost(fragment, item, position, dialogInterface, i);
                return;
            default:
                GroupPostActionListener.confirmDeletePost(fragment, item, position, dialogInterface, i);
                return;
        }
    }
}

/*
 * Answers a dialog button press for a post in PageDetailFragment: the constructor captures the
 * fragment, the post and its position, and onClick forwards them, together with the dialog and the
 * pressed button, to a handler chosen by kind.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

public final class DeletePostClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final PageDetailFragment fragment;
    public final FeedPost2 post;
    /**
     * Captured at construction and passed on unchanged, so list changes made after the dialog
     * opens are not reflected.
     */
    public final int position;

    public DeletePostClickListener(PageDetailFragment fragment, FeedPost2 post, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                PageDetailFragment.PostListener.deleteVideoConfirmed(fragment, post, position, dialog, which);
                return;
            default:
                PageDetailFragment.PostViewHolder.MenuListener.onMenuItemConfirmed(fragment, post, position, dialog, which);
                return;
        }
    }
}

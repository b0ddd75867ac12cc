/*
 * A dialog click handler that forwards the click, with its dialog and button index, to one of four
 * static handlers chosen by mode. The fields first and second are untyped and are cast to whatever
 * that handler needs, so their order is not the same in every case.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment;

import android.content.DialogInterface;

import app.chat.model.FriendListPayload;
import com.chat.pickzon.app.new_ui.model_class.FeedPost;
import com.chat.pickzon.app.new_ui.views.activitys.feed.CollageExpandActivity;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.PostItemActionListener;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * Callers must pair mode with matching argument types. For mode 0, first is the fragment and
     * second the chat payload. For modes 1 and 2, first is the post and second the screen. A
     * mismatch only fails, with ClassCastException, when the dialog is clicked.
     */
    public ChatDialogClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                FeedsChatListFragment.onDeleteChatConfirmed((FeedsChatListFragment) first, (FriendListPayload) second, dialog, which);
                break;
            case 1:
                CollageExpandActivity.sharePostConfirmClick((FeedPost) first, (CollageExpandActivity) second, dialog, which);
                break;
            case 2:
                FeedVideoFragment.onShareEditConfirm((FeedPost) first, (FeedVideoFragment) second, dialog, which);
                break;
            // Any mode other than 0, 1 or 2 reaches here, with first the feeds fragment and second
            // the post.
            default:
                PostItemActionListener.launchSharePostEdit((FeedsFragment) first, (FeedPost) second, dialog, which);
                break;
        }
    }
}

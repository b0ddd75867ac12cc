/*
 * Sends a dialog button press to one of three static confirm handlers, chosen by the type code.
 * Owner and data are held as plain Objects and cast only when the click arrives, so they must
 * match the type or the cast throws. Type 0 expects a MallAllUsersChatDetail and a String, type 1
 * a FeedsFragment and a FeedPost, and any other type a ProfileClipsFragment and a FeedItem.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.model_class.FeedPost;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.PostItemActionListener;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment;

import java.io.Serializable;

import app.model3.FeedItem;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final int code;
    public final Object data;
    public final Object owner;
    public final int type;

    /**
     * The arguments are owner, code, data and then type, while the fields are assigned in a
     * different order; the type decides how owner and data are later cast.
     */
    public ChatDialogClickListener(Object obj, int i, Serializable serializable, int i2) {
        this.type = i2;
        this.owner = obj;
        this.code = i;
        this.data = serializable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                // The dialog and the pressed button index are passed through unchanged, along with
                // the stored code and data.
                MallAllUsersChatDetail.onDeleteChatConfirmed((MallAllUsersChatDetail) this.owner, this.code, (String) this.data, dialogInterface, i);
                return;
            case 1:
                PostItemActionListener.confirmDeletePost((FeedsFragment) this.owner, (FeedPost) this.data, this.code, dialogInterface, i);
                return;
            default:
                ProfileClipsFragment.onBottomDeleteConfirmed((ProfileClipsFragment) this.owner, this.code, (FeedItem) this.data, dialogInterface, i);
                return;
        }
    }

    /**
     * Shortcut for the feed-post delete case: the type is fixed at 1, so the click always reaches
     * PostItemActionListener.confirmDeletePost.
     */
    public ChatDialogClickListener(FeedsFragment feedsFragment, FeedPost feedPost, int i) {
        this.type = 1;
        this.owner = feedsFragment;
        this.data = feedPost;
        this.code = i;
    }
}

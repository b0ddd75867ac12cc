/*
 * Routes a dialog button click to one of five static handlers, picked by the selector fixed at
 * construction, and passes the dialog and the clicked button index through unchanged. The two
 * Object fields hold the handler's receiver and its payload. They are cast to that handler's
 * concrete types only when onClick runs, so a pair that does not match the selector fails with
 * ClassCastException at click time, not when the listener is built.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.UnknowChatListFragment;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SearchSpotifySongsActvity;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.PostActions;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.model_class.PostCreateData;
import app.chat.model.FriendListPayload;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.ui.TrackSelectionView;

public final class BoundDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object first;
    public final Object second;

    public BoundDialogClickListener(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0: {
                UploadPostActivity.onPostDialogClick((UploadPostActivity) first, (PostCreateData) second, dialog, which);
                break;
            }
            case 1: {
                UnknowChatListFragment.deleteChatRowAction((UnknowChatListFragment) first, (FriendListPayload) second, dialog, which);
                break;
            }
            case 2: {
                SearchSpotifySongsActvity.onDialogClick((SearchSpotifySongsActvity) first, (String) second, dialog, which);
                break;
            }
            case 3: {
                PostActions.editSharedPost((FeedsFragment) first, (FeedPost2) second, dialog, which);
                break;
            }
            // Every selector other than 0 to 3, negatives included, lands here, so any
            // out-of-range value runs this branch.
            default:
                TrackSelectionDialogBuilder.a((TrackSelectionDialogBuilder) first, (TrackSelectionView) second, dialog, which);
        }

    }

}

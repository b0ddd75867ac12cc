/*
 * Turns a dialog button press into a call to one of seven static cancel or dismiss handlers that
 * live in several different classes, picked by a selector set at construction. No owner object is
 * kept, so each handler gets only the dialog and the pressed button index. One listener class can
 * serve dialogs from all of those screens this way.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.views.activitys.page.PostActionClickListener;
import com.chat.pickzon.app.new_ui.views.activitys.page.SharedPostActionClickListener;
import com.chat.pickzon.app.new_ui.views.fragment.PostActions;
import com.chat.pickzon.app.new_ui.views.fragment.PostItemActionListener;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment;

public final class DialogDispatchClickListener implements DialogInterface.OnClickListener {
    /**
     * The selector is the single piece of state, so handlers must work from the DialogInterface
     * alone.
     */
    public final int selector;

    public DialogDispatchClickListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Values 0 through 5 each reach their own handler, and 6 or any other value, including
        // negatives, falls to the clips fragment's delete-cancel handler.
        switch (this.selector) {
            case 0:
                VideoPostActionListener.cancelDialog(dialogInterface, i);
                return;
            case 1:
                PostActionListener.cancelDialog(dialogInterface, i);
                return;
            case 2:
                PostActionClickListener.dismissOtherDialog(dialogInterface, i);
                return;
            case 3:
                SharedPostActionClickListener.dismissDialog(dialogInterface, i);
                return;
            case 4:
                PostActions.dismissDialog(dialogInterface, i);
                return;
            case 5:
                PostItemActionListener.dismissDialog(dialogInterface, i);
                return;
            default:
                ProfileClipsFragment.onBottomDeleteCancel(dialogInterface, i);
                return;
        }
    }
}

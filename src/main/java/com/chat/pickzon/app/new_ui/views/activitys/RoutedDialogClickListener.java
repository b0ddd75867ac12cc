/*
 * Routes a dialog click to one of seventeen static handlers chosen by the selector given at
 * construction. No receiver object is stored, so each handler gets only the dialog and the clicked
 * button index. Values 0 to 15 map to one case each, and every other value, negatives included,
 * goes to the default. Several handlers share a simple name across packages, so the fully
 * qualified calls pick which class runs.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment2;
import com.chat.pickzon.app.new_ui.views.activitys.feed.PostMenuItemClickListener;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPostActionListener;
import com.chat.pickzon.app.new_ui.views.activitys.page.PostClickListener;
import com.chat.pickzon.app.new_ui.views.activitys.page.PostMenuClickListener;
import com.chat.pickzon.app.new_ui.views.activitys.page.VideoPostActionListener;
import com.chat.pickzon.app.new_ui.views.fragment.PostMenuListener;

public final class RoutedDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed for the listener's life; it alone decides which handler runs.
     */
    public final int selector;

    public RoutedDialogClickListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0: {
                // Each case passes dialog and which straight through; nothing here inspects them.
                EditFeedActivity.dismissDialog(dialog, which);
                break;
            }
            case 1: {
                ProfileActivity.foundUnfollowedDialogClick(dialog, which);
                break;
            }
            case 2: {
                SavePostClickHandler.cancelDialog(dialog, which);
                break;
            }
            case 3: {
                SavePostPageClickHandler.dismissDialog(dialog, which);
                break;
            }
            case 4: {
                // Unqualified, this PostActionListener resolves to the class in this same package,
                // not to the group, page or fragment classes of that name called in cases 9, 13
                // and 15.
                PostActionListener.dismissDialog(dialog, which);
                break;
            }
            case 5: {
                SavedPostActionListener.dismissDialog(dialog, which);
                break;
            }
            case 6: {
                SavePostCancelListener.onCancelClick(dialog, which);
                break;
            }
            case 7: {
                FeedVideoFragment2.dismissShareDialog(dialog, which);
                break;
            }
            case 8: {
                PostMenuItemClickListener.dismissDialog(dialog, which);
                break;
            }
            case 9: {
                // Fully qualified because the simple name PostActionListener already means the
                // same-package class used in case 4.
                com.chat.pickzon.app.new_ui.views.activitys.group.fragment.PostActionListener.dismissDialog(dialog, which);
                break;
            }
            case 10: {
                GroupPostActionListener.dismissDialog(dialog, which);
                break;
            }
            case 11: {
                PostClickListener.onCancelDialog(dialog, which);
                break;
            }
            case 12: {
                PostMenuClickListener.onCancelDialog(dialog, which);
                break;
            }
            case 13: {
                com.chat.pickzon.app.new_ui.views.activitys.page.PostActionListener.cancelDialog(dialog, which);
                break;
            }
            case 14: {
                VideoPostActionListener.cancelDialog(dialog, which);
                break;
            }
            case 15: {
                com.chat.pickzon.app.new_ui.views.fragment.PostActionListener.cancelDialog(dialog, which);
                break;
            }
            // Reached for any selector outside 0 to 15.
            default: {
                PostMenuListener.dismissDialog(dialog, which);
            }
        }

    }
}

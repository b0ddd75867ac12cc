/*
 * Routes the button press of a delete-post confirmation dialog to one of three screens' delete
 * handlers, chosen by the id fixed at construction. The post, its list position, the dialog and
 * the pressed button index are passed on unchanged. The target is cast to the screen type that the
 * id implies, so a target of another type throws ClassCastException when the button is pressed.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;

public final class DialogActionListener implements DialogInterface.OnClickListener
{
    /**
     * 0 means a PageDetail target, 1 a PageListDashBoardFragment, and any other value a
     * ProfileFeedsFragmentNew.
     */
    public final int id;
    public final Object target;
    public final FeedPost2 post;
    public final int position;
    
    public DialogActionListener(final Object target, final FeedPost2 post, final int position, final int id) {
        this.id = id;
        this.target = target;
        this.post = post;
        this.position = position;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // id selects which screen type the target belongs to
        switch (this.id) {
            case 0: {
                PostClickListener.Companion.onDeletePostConfirm((PageDetail)this.target, this.post, this.position, dialogInterface, which);
                break;
            }
            case 1: {
                PageListDashBoardFragment.PostActionListener.confirmDeletePost((PageListDashBoardFragment)this.target, this.post, this.position, dialogInterface, which);
                break;
            }
            default: {
                ProfileFeedsFragmentNew.FeedPostHandler.PostActionListener.confirmDelete((ProfileFeedsFragmentNew)this.target, this.post, this.position, dialogInterface, which);
                break;
            }
        }
    }
}

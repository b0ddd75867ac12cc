/*
 * Forwards a dialog button press to one of two static methods, both named launchSharedPostEditor
 * but in different nested classes of PageDetailFragment. Id 0 uses the one in
 * PostActionClickListener, and any other id uses the one in
 * SharedPostHandler.SharedPostActionClickListener. The fragment, the post, the dialog and the
 * pressed button index are passed through unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

public final class PageFeedDialogListener implements DialogInterface.OnClickListener
{
    public final int id;
    public final PageDetailFragment fragment;
    public final FeedPost2 post;
    
    public PageFeedDialogListener(final PageDetailFragment fragment, final FeedPost2 post, final int id) {
        this.id = id;
        this.fragment = fragment;
        this.post = post;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                PageDetailFragment.PostActionClickListener.launchSharedPostEditor(this.fragment, this.post, dialogInterface, which);
                break;
            }
            default: {
                PageDetailFragment.SharedPostHandler.SharedPostActionClickListener.launchSharedPostEditor(this.fragment, this.post, dialogInterface, which);
                break;
            }
        }
    }
}

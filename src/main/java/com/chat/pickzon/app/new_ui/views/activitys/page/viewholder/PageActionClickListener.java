/*
 * Routes a click on a feed post to one of two clip-opening handlers, chosen by the kind code fixed
 * at construction. Kind 0 goes to the home-feed variant on FeedPostViewHolder, and any other value
 * goes to FeedPostViewHolder2. The context, post and shared callback reference are passed through
 * unchanged, together with the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder;

import android.content.Context;
import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2;

import kotlin.jvm.internal.Ref;

public final class PageActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;
    public final FeedPost2 item;
    public final Ref.ObjectRef callback;

    public PageActionClickListener(Context context, FeedPost2 item, Ref.ObjectRef callback, int i) {
        this.kind = i;
        this.context = context;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                FeedPostViewHolder.openFeedClipFromHome(this.context, this.item, this.callback, it);
                return;
            default:
                FeedPostViewHolder2.openFeedClip(this.context, this.item, this.callback, it);
                return;
        }
    }
}

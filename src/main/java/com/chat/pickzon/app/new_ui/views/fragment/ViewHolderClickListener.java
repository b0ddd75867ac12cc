/*
 * Routes a click to a ClipPageFragment item handler or a FeedPostViewHolder2 share handler, using
 * two untyped fields whose meaning depends on kind.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

import app.model3.FeedItem;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    /**
     * Held as Object because its type changes with kind: a ClipPageFragment for kind 0, a String
     * otherwise.
     */
    public final Object extra;

    public ViewHolderClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // For kind 0, target must be a FeedItem. For every other kind it must be a
        // FeedPostViewHolder2; a wrong pairing throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ClipPageFragment.onFeedItemClick((ClipPageFragment) this.extra, (FeedItem) this.target, view);
                break;
            }
            default: {
                FeedPostViewHolder2.onShareAboutClick((FeedPostViewHolder2) this.target, (String) this.extra, view);
            }
        }
    }
}

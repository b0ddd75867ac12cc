/*
 * Calls one of two instance methods on a ClipPageFragment for a single FeedItem; unlike the
 * dispatchers around it, the clicked View is not passed on.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

import app.model3.FeedItem;

public final class ProfileItemClickListener implements View.OnClickListener {
    public final FeedItem listener;
    public final ClipPageFragment host;
    /**
     * Set only by the constructors: 0 calls onShareClick, 1 calls onBlockClick.
     */
    public final int kind;

    /**
     * Putting the FeedItem first selects kind 0; the other constructor, taking the fragment first,
     * selects kind 1.
     */
    public ProfileItemClickListener(FeedItem listener, ClipPageFragment host) {
        this.kind = 0;
        this.listener = listener;
        this.host = host;
    }

    public ProfileItemClickListener(ClipPageFragment host, FeedItem listener) {
        this.kind = 1;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.host.onShareClick(this.listener);
                break;
            }
            default: {
                this.host.onBlockClick(this.listener);
            }
        }
    }
}

/*
 * Routes a click to one of two static ClipStoryFragment handlers for a single FeedItem, passing
 * along the host fragment and the clicked View.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

import app.model3.FeedItem;

public final class ChatActionClickListener implements View.OnClickListener {
    public final FeedItem listener;
    public final ClipStoryFragment host;
    /**
     * Set only by the constructors, never by callers: 0 sends clicks to onShareTypeClick, 1 to
     * onBlockClick.
     */
    public final int kind;

    /**
     * Argument order picks the action: FeedItem first gives kind 0, fragment first (the other
     * constructor) gives kind 1.
     */
    public ChatActionClickListener(FeedItem listener, ClipStoryFragment host) {
        this.kind = 0;
        this.listener = listener;
        this.host = host;
    }

    public ChatActionClickListener(ClipStoryFragment host, FeedItem listener) {
        this.kind = 1;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ClipStoryFragment.onShareTypeClick(this.host, this.listener, view);
                break;
            }
            default: {
                ClipStoryFragment.onBlockClick(this.host, this.listener, view);
            }
        }
    }
}

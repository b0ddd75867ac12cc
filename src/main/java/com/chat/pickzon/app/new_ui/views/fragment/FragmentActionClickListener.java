/*
 * Routes a click on a StoryViewFragment to one of two static handlers that act on one FeedItem,
 * passing the fragment, the item and the clicked View.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

import app.model3.FeedItem;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final FeedItem listener;
    public final StoryViewFragment fragment;
    /**
     * Fixed by which constructor ran: 0 calls onSendLinkClick, 1 calls onBlockClick.
     */
    public final int kind;

    /**
     * Putting the FeedItem first selects kind 0; the constructor taking the fragment first selects
     * kind 1, so argument order decides the action.
     */
    public FragmentActionClickListener(FeedItem listener, StoryViewFragment fragment) {
        this.kind = 0;
        this.listener = listener;
        this.fragment = fragment;
    }

    public FragmentActionClickListener(StoryViewFragment fragment, FeedItem listener) {
        this.kind = 1;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                StoryViewFragment.onSendLinkClick(this.fragment, this.listener, view);
                break;
            }
            default: {
                StoryViewFragment.onBlockClick(this.fragment, this.listener, view);
            }
        }
    }
}

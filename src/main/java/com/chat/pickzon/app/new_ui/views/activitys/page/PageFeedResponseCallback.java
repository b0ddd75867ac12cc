/*
 * Hands a server response string and its PageDetailFragment to one of two static handlers chosen
 * by id: 0 calls lambda$onActivityResult$29, and any other id calls lambda$deleteFeedPost$18.
 * Nothing is parsed here; the handlers receive the raw string.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;

public final class PageFeedResponseCallback implements ResponseCallback
{
    public final int id;
    public final PageDetailFragment fragment;
    
    public PageFeedResponseCallback(final PageDetailFragment fragment, final int id) {
        this.id = id;
        this.fragment = fragment;
    }
    
    @Override
    public final void Responce(final String s) {
        // id selects the handler this callback forwards to
        switch (this.id) {
            case 0: {
                PageDetailFragment.lambda$onActivityResult$29(this.fragment, s);
                break;
            }
            default: {
                PageDetailFragment.lambda$deleteFeedPost$18(this.fragment, s);
                break;
            }
        }
    }
}

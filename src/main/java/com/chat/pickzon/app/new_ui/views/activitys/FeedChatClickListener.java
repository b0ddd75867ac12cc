/*
 * Forwards a view click to FeedChatDetailsActivity: selector 0 goes to its send handler and any
 * other value to its overflow handler, with the held activity and the clicked view as arguments.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class FeedChatClickListener implements View.OnClickListener {
    public final int selector;
    public final FeedChatDetailsActivity activity;

    public FeedChatClickListener(FeedChatDetailsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                FeedChatDetailsActivity.onSendClick(activity, view);
                break;
            }
            default:
                FeedChatDetailsActivity.onOverflowClick(activity, view);
        }

    }
}

/*
 * Receives network results for a feed chat details screen and passes the raw response object to a
 * static handler: id 0 to the messages handler, any other id to the send handler. The object is
 * forwarded without inspection or casting.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import app.network.task.ResponseCallback;

public final class FeedChatDetailsResponseCallback implements ResponseCallback {
    public final int classId;
    public final FeedChatDetailsActivity activity;

    @Override // app.network.task.ResponseCallback
    public final void processResponse(Object obj) {
        switch (this.classId) {
            case 0:
                FeedChatDetailsActivity.onMessagesResponse(this.activity, obj);
                return;
            default:
                FeedChatDetailsActivity.onSendResponse(this.activity, obj);
                return;
        }
    }

    public FeedChatDetailsResponseCallback(FeedChatDetailsActivity feedChatDetailsActivity, int i) {
        this.classId = i;
        this.activity = feedChatDetailsActivity;
    }
}

/*
 * Acts as a single ResponseCallback shared by seven screens. The mode chosen at construction picks
 * which static handler receives the response body, and owner is cast to that screen's type before
 * the call. Modes 0 to 5 each have their own case, and any other value goes to
 * PageDetail.onDetailResponse. The body is passed through as an untyped Object, so how it is read
 * is left to each handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPageFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;

import app.network.task.ResponseCallback;

public final class FeedDetailResponseRouter implements ResponseCallback {

    public final int mode;
    /**
     * Must be an instance of the screen class that matches mode, or the cast in processResponse
     * throws ClassCastException when the response arrives.
     */
    public final Object owner;

    public FeedDetailResponseRouter(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void processResponse(Object body) {
        int mode = this.mode;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                FeedChatDetailsActivity.onUnblockResponse((FeedChatDetailsActivity) owner, body);
                return;
            case 1:
                FriendRequestActivity.onFriendRequestResponse((FriendRequestActivity) owner, body);
                return;
            case 2:
                PageDetailActivity.onFollowResponse((PageDetailActivity) owner, body);
                return;
            case 3:
                SignUpUserProcess.onCheckNameResult((SignUpUserProcess) owner, body);
                return;
            case 4:
                FeedsUserChatListDetail.runFollowUserResult((FeedsUserChatListDetail) owner, body);
                return;
            case 5:
                GroupPageFragment.onUploadMediaResponse((GroupPageFragment) owner, body);
                return;
            default:
                PageDetail.onDetailResponse((PageDetail) owner, body);
                return;
        }
    }
}

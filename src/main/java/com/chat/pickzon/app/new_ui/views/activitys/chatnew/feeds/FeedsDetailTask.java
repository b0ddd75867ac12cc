/*
 * A Runnable that, when run, calls one of five FeedsUserChatListDetail actions on the stored
 * detail. The mode given at construction chooses the action. Each case passes the same detail
 * instance.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

public final class FeedsDetailTask implements Runnable {
    public final int mode;
    public final FeedsUserChatListDetail detail;

    public FeedsDetailTask(FeedsUserChatListDetail detail, int mode) {
        this.mode = mode;
        this.detail = detail;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: FeedsUserChatListDetail.readAllChatStatusLoop(detail); break;
            case 1: FeedsUserChatListDetail.offlineChatSendToServerLambda36(detail); break;
            case 2: FeedsUserChatListDetail.onMessageEventLambda17(detail); break;
            case 3: FeedsUserChatListDetail.parseListofflineRestartLambda(detail); break;
            // Every mode outside 0 to 3, including negative values, falls through to
            // onLoadAfterOffline.
            default: detail.onLoadAfterOffline(detail); break;
        }
    }
}

package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

/**
 * Dispatches on mode. Any value outside 0 to 3 falls through to runLoadAfterOffline, so a new mode
 * needs its own case before default.
 */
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
            case 0: FeedsUserChatListDetail.runReadAllChatStatus(detail); break;
            case 1: FeedsUserChatListDetail.runOfflineChatSendToServer(detail); break;
            case 2: FeedsUserChatListDetail.runOnMessageEventSeventeen(detail); break;
            case 3: FeedsUserChatListDetail.runParseListofflineRestartFortyFour(detail); break;
            default: FeedsUserChatListDetail.runLoadAfterOffline(detail); break;
        }
    }
}

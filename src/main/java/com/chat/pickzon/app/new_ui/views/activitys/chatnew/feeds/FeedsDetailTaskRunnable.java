/*
 * Runnable that runs one of three tasks on the detail screen, chosen by the int given at
 * construction. Type 0 calls markMessagesSent, type 1 calls onGetUserOfflineDetail, and any other
 * value calls the static parseListofflineLambda22.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

public final class FeedsDetailTaskRunnable implements Runnable {
    public final int type;
    public final FeedsUserChatListDetail detail;

    public  FeedsDetailTaskRunnable(FeedsUserChatListDetail detail, int type) {
        this.type = type;
        this.detail = detail;
    }

    @Override
    public final void run() {
        int type = this.type;
        FeedsUserChatListDetail detail = this.detail;
        switch (type) {
            case 0:
            detail.markMessagesSent(detail);
                break;
            case 1:
                detail.onGetUserOfflineDetail(detail);
                break;
            default:
                FeedsUserChatListDetail.parseListofflineLambda22(detail);
                break;
        }
    }
}

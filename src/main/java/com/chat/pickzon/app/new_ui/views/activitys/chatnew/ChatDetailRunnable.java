/*
 * Runs one of two static steps on a MallAllUsersChatDetail when it is executed: action 0 calls
 * markMessagesSent, and any other action code calls onSocketInit, each with the screen stored at
 * construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew;

public final class ChatDetailRunnable implements Runnable {
    public final int action;
    public final MallAllUsersChatDetail detail;

    public ChatDetailRunnable(MallAllUsersChatDetail mallAllUsersChatDetail, int i) {
        this.action = i;
        this.detail = mallAllUsersChatDetail;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MallAllUsersChatDetail.markMessagesSent(this.detail);
                return;
            default:
                MallAllUsersChatDetail.onSocketInit(this.detail);
                return;
        }
    }
}

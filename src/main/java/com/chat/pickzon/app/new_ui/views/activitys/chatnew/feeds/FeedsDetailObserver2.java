/*
 * An Observer whose mode, fixed at construction, picks the FeedsUserChatListDetail callback for
 * each emitted value. Mode 0 passes the value on as a List, and any other mode passes it on as a
 * String.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import androidx.lifecycle.Observer;

public final class FeedsDetailObserver2 implements Observer {
    public final int mode;
    public final FeedsUserChatListDetail detail;

    public FeedsDetailObserver2(FeedsUserChatListDetail detail, int mode) {
        this.mode = mode;
        this.detail = detail;
    }

    @Override
    public final void onChanged(Object value) {
        // Every non-zero mode lands here. A value that is not a String fails the cast with
        // ClassCastException.
        if (mode != 0) {
            detail.onFcridOfflineLoaded(detail, (String) value);
            return;
        }
        FeedsUserChatListDetail.parseListofflineRestartResult(detail, (java.util.List) value);
    }
}

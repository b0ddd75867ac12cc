/*
 * Forwards LiveData values to the detail screen, choosing the target by the type fixed at
 * construction. Type 0 passes the value as a Boolean to onObserveView, type 1 passes it as a List
 * to parseListofflineResult, and any other type passes it as a List to onDeleteExtraChat.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import androidx.lifecycle.Observer;

import java.util.List;

public final class FeedsDetailObserver implements Observer {
    public final int type;
    public final FeedsUserChatListDetail detail;
    public FeedsDetailObserver(FeedsUserChatListDetail detail, int type) {
        this.type = type;
        this.detail = detail;
    }

    @Override
    public final void onChanged(Object it) {
        int type = this.type;
        FeedsUserChatListDetail detail = this.detail;
        // The Observer is raw, so the value arrives as Object. The type must match what the
        // observed LiveData emits, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                detail.onObserveView(detail, (Boolean)it);
                break;
            case 1:
                FeedsUserChatListDetail.parseListofflineResult(detail, (List)it);
                break;
            default:
                detail.onDeleteExtraChat(detail, (List)it);
                break;
        }
    }
}

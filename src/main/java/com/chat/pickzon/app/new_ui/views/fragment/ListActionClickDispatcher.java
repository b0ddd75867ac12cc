/*
 * Forwards a click to one of two static FeedNotificationDashFragment handlers, chosen by the kind
 * given at construction.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class ListActionClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final FeedNotificationDashFragment host;

    public ListActionClickDispatcher(FeedNotificationDashFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onDeleteClick; every other value calls collapseBottomSheet.
        switch (this.kind) {
            case 0: {
                FeedNotificationDashFragment.onDeleteClick(this.host, view);
                break;
            }
            default: {
                FeedNotificationDashFragment.collapseBottomSheet(this.host, view);
            }
        }
    }
}

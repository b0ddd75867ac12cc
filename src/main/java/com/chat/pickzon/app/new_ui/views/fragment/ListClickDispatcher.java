/*
 * Forwards a click to one of two static FeedNotificationDashFragment selection handlers, chosen by
 * the kind fixed at construction.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class ListClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final FeedNotificationDashFragment host;

    public ListClickDispatcher(FeedNotificationDashFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onUnselectAllClick; every other value calls onSelectAllClick.
        switch (this.kind) {
            case 0: {
                FeedNotificationDashFragment.onUnselectAllClick(this.host, view);
                break;
            }
            default: {
                FeedNotificationDashFragment.onSelectAllClick(this.host, view);
            }
        }
    }
}

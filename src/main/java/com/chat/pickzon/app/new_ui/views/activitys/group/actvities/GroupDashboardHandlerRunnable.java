package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.os.Handler;

import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;

/**
 * Runnable that passes a stored Handler to one of two static methods, picked by a selector, so the
 * work can be posted and run later with that handler in reach.
 */
public final class GroupDashboardHandlerRunnable implements Runnable {
    public final int selector;
    public final Handler handler;

    public GroupDashboardHandlerRunnable(int selector, Handler handler) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Selector 0 calls into GroupDashboard, and any other value calls into
        // ProfileFeedsFragmentNew.
        switch (this.selector) {
            case 0:
                GroupDashboard.callAPICallback21(handler);
                return;
            default:
                ProfileFeedsFragmentNew.callApiWithHandler(handler);
                return;
        }
    }
}

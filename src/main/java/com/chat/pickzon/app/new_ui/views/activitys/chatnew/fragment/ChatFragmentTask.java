/*
 * A Runnable that calls one of two static FeedsChatListFragment callbacks on its owner. Mode 0
 * runs onOfflineLoaded, and every other mode runs onOfflineListReady.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment;

public final class ChatFragmentTask implements Runnable {
    public final int mode;
    public final FeedsChatListFragment owner;

    public ChatFragmentTask(FeedsChatListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            FeedsChatListFragment.onOfflineListReady(owner);
            return;
        }
        FeedsChatListFragment.onOfflineLoaded(owner);
    }
}

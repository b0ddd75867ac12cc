/*
 * A Runnable that calls one of two static FeedsChatListFragment callbacks on its owner. Mode 0
 * runs onChatInsertedToDb, and any other mode runs onExtraChatDeleteReady.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment;

public final class ChatFragmentSecondTask implements Runnable {
    public final int mode;
    public final FeedsChatListFragment owner;

    public ChatFragmentSecondTask(FeedsChatListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            FeedsChatListFragment.onExtraChatDeleteReady(owner);
            return;
        }
        FeedsChatListFragment.onChatInsertedToDb(owner);
    }
}

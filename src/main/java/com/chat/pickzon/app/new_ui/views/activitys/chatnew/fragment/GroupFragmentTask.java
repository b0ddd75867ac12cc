/*
 * A Runnable that calls one of two static UnknowChatListFragment actions on its owner. Mode 0 runs
 * messageEventAction, and any other mode runs loadAfterOfflineAction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment;

public final class GroupFragmentTask implements Runnable {
    public final int mode;
    public final UnknowChatListFragment owner;

    public GroupFragmentTask(UnknowChatListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            UnknowChatListFragment.loadAfterOfflineAction(owner);
            return;
        }
        UnknowChatListFragment.messageEventAction(owner);
    }
}

/*
 * Routes a click on a watch-video row to one of three static forwarding methods on
 * WatchVideoAdapter.WatchViewHolder, so one listener class can serve several buttons. The
 * constructor stores the callback, row position, video item, holder and an action code. onClick
 * reads them back and passes them, with the clicked view, unchanged to the forwarder that the code
 * selects.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class ActionClickRouter implements android.view.View.OnClickListener {
    // Selects which view holder action the click is forwarded to.
    public final int actionType;
    public final com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.OnItemClickListener callback;
    public final int position;
    public final com.chat.pickzon.app.Simpleclasses.VideoItem item;
    public final com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.WatchViewHolder owner;
    /**
     * Every field is final, so the position forwarded is the one passed when the listener was
     * built, not whatever position the holder has at click time.
     */
    public ActionClickRouter(com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.OnItemClickListener callback, int position, com.chat.pickzon.app.Simpleclasses.VideoItem item, com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.WatchViewHolder owner, int actionType) {
        this.actionType = actionType;
        this.callback = callback;
        this.position = position;
        this.item = item;
        this.owner = owner;
    }
    @Override
    public final void onClick(android.view.View v) {
        int actionType = this.actionType;
        int position = this.position;
        com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.OnItemClickListener callback = this.callback;
        com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.WatchViewHolder owner = this.owner;
        com.chat.pickzon.app.Simpleclasses.VideoItem item = this.item;
        // Code 0 goes to the user-picture forwarder and 1 to the like forwarder. Every other
        // value, negatives included, falls to the follow forwarder, so code 7 acts as a follow
        // click.
        switch (actionType) {
            case 0:
                com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.WatchViewHolder.forwardUserPicClick(callback, position, item, owner, v);
                return;
            case 1:
                com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.WatchViewHolder.forwardLikeClick(callback, position, item, owner, v);
                return;
            default:
                com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.WatchViewHolder.forwardFollowClick(callback, position, item, owner, v);
                return;
        }
    }
}

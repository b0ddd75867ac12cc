/*
 * Forwards a click on a watch-video row to one of two static methods on
 * WatchVideoAdapter.WatchViewHolder, chosen by an action code fixed at construction. The stored
 * callback, position, video item and holder are passed through unchanged along with the clicked
 * view. The forwarders therefore get everything they need without the listener keeping any other
 * state.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class SecondaryClickRouter implements android.view.View.OnClickListener {
    // Selects which view holder action the click is forwarded to.
    public final int actionType;
    public final com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.OnItemClickListener callback;
    public final int position;
    public final com.chat.pickzon.app.Simpleclasses.VideoItem item;
    public final com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.WatchViewHolder owner;
    public SecondaryClickRouter(com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.OnItemClickListener callback, int position, com.chat.pickzon.app.Simpleclasses.VideoItem item, com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.WatchViewHolder owner, int actionType) {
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
        // Code 0 routes to the menu forwarder and every other value to the username forwarder, so
        // 1 and 5 both act as a username click.
        switch (actionType) {
            case 0:
                com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.WatchViewHolder.forwardMenuClick(callback, position, item, owner, v);
                return;
            default:
                com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter.WatchViewHolder.forwardUsernameClick(callback, position, item, owner, v);
                return;
        }
    }
}

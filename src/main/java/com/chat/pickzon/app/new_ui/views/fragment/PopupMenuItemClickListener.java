package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.model3.FeedItem;

/**
 * Binds a PopupMenu to one feed item and its list position in a ProfileClipsFragment, forwarding
 * each chosen menu item to onPopupItemSelected with that item and position.
 */
public final class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ProfileClipsFragment owner;
    public final FeedItem data;
    public final int position;

    public PopupMenuItemClickListener(ProfileClipsFragment owner, int position, FeedItem data) {
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The handler's boolean is returned to PopupMenu as whether the selection was consumed.
        return ProfileClipsFragment.onPopupItemSelected(owner, data, position, item);
    }
}

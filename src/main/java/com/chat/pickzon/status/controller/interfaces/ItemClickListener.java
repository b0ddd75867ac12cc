package com.chat.pickzon.status.controller.interfaces;

/**
 * Row click of the status lists (StatusListAdapter, StatusAdapter, PrivacyContactsAdapter): the
 * position, the row's item (or a count/type) and whether it was a long press / a mute or remove.
 */
public interface ItemClickListener {
    void onItemClick(int position, Object data, boolean value);
}

/*
 * Callback for reporting a click on the item at a given position.
 */
package com.chat.pickzon.app.activity;

public interface ItemClickListener {
    void itemClick(int position);
}

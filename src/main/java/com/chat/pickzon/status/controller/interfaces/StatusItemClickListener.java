package com.chat.pickzon.status.controller.interfaces;

import java.util.HashMap;

import app.status.model.StatusItem;

/**
 * Selection change in the status gallery (GalleryAdapter): how many items are selected, and
 * which, by position.
 */
public interface StatusItemClickListener {
    void onItemClick(int itemsCount, HashMap<Integer, StatusItem> selectedItems);
}

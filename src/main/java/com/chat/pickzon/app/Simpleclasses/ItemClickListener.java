package com.chat.pickzon.app.Simpleclasses;

import android.view.View;

/** Click on a list row: the view, its position and the row's item. */
public interface ItemClickListener {
    void onItemClick(View view, int position, Object value);
}

package com.chat.pickzon.app.utils;

import android.view.View;

/** Click on a RecyclerView row. */
public interface OnRVItemClickListener {
    void onRVItemClick(View view, int position);
}

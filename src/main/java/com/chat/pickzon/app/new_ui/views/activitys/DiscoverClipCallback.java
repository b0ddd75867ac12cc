/*
 * Acts as both the section item click listener and the network response callback for one
 * DiscoverClipActivity. Each event is forwarded unchanged to that activity's static handlers, so
 * the activity needs no inner listener classes.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import java.util.ArrayList;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.new_ui.views.adapter.DiscoverSectionAdapter;

public final class DiscoverClipCallback implements DiscoverSectionAdapter.SectionItemClickListener, ResponseCallback {
    public final DiscoverClipActivity activity;

    public DiscoverClipCallback(DiscoverClipActivity discoverClipActivity) {
        this.activity = discoverClipActivity;
    }

    @Override // com.chat.pickzon.app.Simpleclasses.ResponseCallback
    public final void Responce(String response) {
        // The response string is handed over as received, with no parsing or null check here.
        DiscoverClipActivity.dispatchApiResponse(this.activity, response);
    }

    @Override // com.chat.pickzon.app.new_ui.views.adapter.DiscoverSectionAdapter.SectionItemClickListener
    public final void onItemClick(ArrayList items, int position, String title, String type) {
        // The raw ArrayList goes through untyped, so the activity's handler decides what its
        // elements are.
        DiscoverClipActivity.dispatchSectionItem(this.activity, items, position, title, type);
    }
}

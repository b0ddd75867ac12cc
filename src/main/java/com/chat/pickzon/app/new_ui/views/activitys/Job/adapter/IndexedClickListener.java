/*
 * Routes a view click to one of two static methods in other classes, picked by the int given at
 * construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.adapter;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.fragment.StoryViewFragment;

public final class IndexedClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int kind;

    public IndexedClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 runs the SuggestedJobAdapter method; every other value, negative or large, runs
        // the StoryViewFragment one.
        switch (this.kind) {
            case 0:
                SuggestedJobAdapter.onBindViewHolder$lambda$5(view);
                return;
            default:
                StoryViewFragment.onPlayButtonClick$lambda$2(view);
                return;
        }
    }
}

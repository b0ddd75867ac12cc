/*
 * Handles a list-item click for either of two fragment types, passing the fragment, a FeedItem and
 * the adapter click details to that type's onReportItemClick.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.model3.FeedItem;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    /**
     * Held as a plain Fragment because its real class depends on kind.
     */
    public final Fragment fragment;
    public final FeedItem listener;

    public ItemClickDispatcher(Fragment fragment, FeedItem listener, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Kind 0 casts fragment to StoryViewFragment and every other kind casts it to
        // ClipPageFragment. If kind and fragment class don't match, the click throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                StoryViewFragment.onReportItemClick((StoryViewFragment) this.fragment, this.listener, parent, view, position, id);
                break;
            }
            default: {
                ClipPageFragment.onReportItemClick((ClipPageFragment) this.fragment, this.listener, parent, view, position, id);
            }
        }
    }
}

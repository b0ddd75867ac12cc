/*
 * Forwards a click on one position of a PostMediaSliderAdapter to one of the adapter's static
 * handlers, chosen by kind.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class PageRowClickListener implements View.OnClickListener {
    public final int kind;
    public final PostMediaSliderAdapter owner;
    public final int position;

    public PageRowClickListener(PostMediaSliderAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // kind selects which adapter callback handles the click
        switch (kind) {
            case 0:
                PostMediaSliderAdapter.openPostMedia(owner, position, v);
                break;
            // Every kind except 0 goes to the delete handler.
            default:
                PostMediaSliderAdapter.onDeleteClick2(owner, position, v);
                break;
        }
    }
}

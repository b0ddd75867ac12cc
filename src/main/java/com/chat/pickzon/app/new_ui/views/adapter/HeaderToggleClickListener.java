/*
 * Dispatches a click to one of two static MenuHeaderActions handlers, chosen by a kind code fixed
 * at construction, and passes the stored target, the position and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class HeaderToggleClickListener implements View.OnClickListener {
    public final MenuHeaderActions target;
    public final int position;
    public final int kind;

    public HeaderToggleClickListener(MenuHeaderActions target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int pos = this.position;
        MenuHeaderActions f = this.target;
        // Kind 0 calls onAction1, and any other value calls onAction2.
        switch (kind) {
            case 0:
                MenuHeaderActions.onAction1(f, pos, v);
                break;
            default:
                MenuHeaderActions.onAction2(f, pos, v);
        }
    }
}

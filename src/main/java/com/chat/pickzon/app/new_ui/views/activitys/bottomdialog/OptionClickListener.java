/*
 * Lets one listener class serve the two option click paths of a MediaBottomDialog by handing the
 * dialog and the clicked view to a static handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.bottomdialog;

import android.view.View;

// Forwards clicks to one of two dialog handlers, chosen by action
public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final MediaBottomDialog dialog;

    public OptionClickListener(MediaBottomDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 picks the primary handler, and any other int, including negatives, goes to the
        // secondary one.
        switch (action) {
            case 0:
                MediaBottomDialog.onPrimaryOptionClick(dialog, view);
                return;
            default:
                MediaBottomDialog.onSecondaryOptionClick(dialog, view);
                return;
        }
    }
}

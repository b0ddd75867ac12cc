/*
 * Forwards a view click to one of four static handlers on UploadPostActivity, passing the held
 * activity and the clicked view; the selector fixed at construction picks the handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class UploadPostClickListener implements View.OnClickListener {
    public final int selector;
    public final UploadPostActivity activity;

    public UploadPostClickListener(UploadPostActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 2 each have their own case; any other value, negatives included, reaches
        // onOptionClick.
        switch (selector) {
            case 0: {
                UploadPostActivity.onViewClick(activity, view);
                break;
            }
            case 1: {
                UploadPostActivity.onButtonClick(activity, view);
                break;
            }
            case 2: {
                UploadPostActivity.onItemClick(activity, view);
                break;
            }
            default:
                UploadPostActivity.onOptionClick(activity, view);
        }

    }
}

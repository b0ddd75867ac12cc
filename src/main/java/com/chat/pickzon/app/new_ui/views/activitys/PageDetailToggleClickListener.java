/*
 * Sends a click to one of two static handlers on PageDetailActivity, kind 0 selecting the first
 * and any other kind the second, with the stored activity and the view passed through.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class PageDetailToggleClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always takes the same branch.
     */
    public final int kind;
    public final PageDetailActivity activity;

    public PageDetailToggleClickListener(PageDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        PageDetailActivity activity = this.activity;
        switch (kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity.lambda$setClickListener$5(activity, v);
                return;
            default:
                com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity.lambda$setClickListener$7(activity, v);
                return;
        }
    }
}

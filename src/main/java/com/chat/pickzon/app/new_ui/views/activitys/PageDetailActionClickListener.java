/*
 * Routes a click to one of four static handlers on PageDetailActivity chosen by kind, each given
 * the stored activity and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class PageDetailActionClickListener
        implements View.OnClickListener {
    public final int kind;
    public final PageDetailActivity activity;

    public PageDetailActionClickListener(PageDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        PageDetailActivity activity = this.activity;
        // Any kind other than 0, 1 or 2, negative ones included, runs the default handler.
        switch (kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity.lambda$setClickListener$3(activity, v);
                return;
            case 1:
                com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity.lambda$setClickListener$1(activity, v);
                return;
            case 2:
                com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity.lambda$handleStoryReorder$2(activity, v);
                return;
            default:
                com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity.lambda$setClickListener$0(activity, v);
                return;
        }
    }
}

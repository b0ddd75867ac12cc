/*
 * Routes a click to one of three static handlers on PageDetailActivity by kind, passing the stored
 * activity and the clicked view; none of its handlers is shared with the other PageDetailActivity
 * click listeners here.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class PageDetailOptionClickListener
        implements View.OnClickListener {
    public final int kind;
    public final PageDetailActivity activity;

    public PageDetailOptionClickListener(PageDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        PageDetailActivity activity = this.activity;
        // Kinds 0 and 1 have their own handlers; anything else, including values above 2, runs the
        // default.
        switch (kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity.lambda$setClickListener$2(activity, v);
                return;
            case 1:
                com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity.lambda$setClickListener$4(activity, v);
                return;
            default:
                com.chat.pickzon.app.new_ui.views.activitys.PageDetailActivity.lambda$setUpFollowersView$6(activity, v);
                return;
        }
    }
}

/*
 * Routes a click to one of two static handlers on FeedsUserChatListDetail, chosen by the int given
 * at construction. Type 0 calls onCreateLambda1, and any other value calls onCreateLambda5, each
 * with the detail screen and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import android.view.View;

public final class FeedsDetailClickListener implements View.OnClickListener {
    public final FeedsUserChatListDetail detail;
    public final int type;
    public FeedsDetailClickListener(FeedsUserChatListDetail detail, int type) {
        this.detail = detail;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        FeedsUserChatListDetail detail = this.detail;
        // Only 0 is told apart, so every non-zero type, negative ones included, takes the default
        // branch.
        switch (type) {
            case 0:
                FeedsUserChatListDetail.onCreateLambda1(detail,view);
                break;
            default:
                FeedsUserChatListDetail.onCreateLambda5(detail,view);
                break;
        }
    }
}

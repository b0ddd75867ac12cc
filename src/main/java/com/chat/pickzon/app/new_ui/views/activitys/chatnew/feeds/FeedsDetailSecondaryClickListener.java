/*
 * Second shared click listener for the detail screen, chosen by the int given at construction.
 * Type 0 calls onCreateLambda3, and any other value calls onCreateLambda7, each receiving the
 * detail screen and the view that was clicked.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import android.view.View;

public final class FeedsDetailSecondaryClickListener implements View.OnClickListener {
    public final int type;
    public final FeedsUserChatListDetail detail;

    public  FeedsDetailSecondaryClickListener(FeedsUserChatListDetail detail, int type) {
        this.type = type;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        FeedsUserChatListDetail detail = this.detail;
        switch (type) {
            case 0:
                FeedsUserChatListDetail.onCreateLambda3(detail,view);
                break;
            default:
                FeedsUserChatListDetail.onCreateLambda7(detail,view);
                break;
        }
    }
}

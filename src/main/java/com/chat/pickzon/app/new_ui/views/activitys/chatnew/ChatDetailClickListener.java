/*
 * Sends a view click to a static handler on MallAllUsersChatDetail, chosen by the action code
 * given at construction: 0 calls onSendClick, and any other value calls onProductCardClick with
 * the stored screen and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew;

import android.view.View;

public final class ChatDetailClickListener implements View.OnClickListener {
    public final int action;
    public final MallAllUsersChatDetail detail;

    public ChatDetailClickListener(MallAllUsersChatDetail mallAllUsersChatDetail, int i) {
        this.action = i;
        this.detail = mallAllUsersChatDetail;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                MallAllUsersChatDetail.onSendClick(this.detail, view);
                return;
            default:
                MallAllUsersChatDetail.onProductCardClick(this.detail, view);
                return;
        }
    }
}

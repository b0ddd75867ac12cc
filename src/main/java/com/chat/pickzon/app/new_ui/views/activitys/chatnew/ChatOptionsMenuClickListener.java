/*
 * Sends a menu item click by action code: 0 casts the activity to MallAllUsersChatDetail and calls
 * onClearChatMenuClick, and any other code casts it to FeedsUserChatListDetail and calls
 * runOpenMenuNine. The activity's type must match the code, and the handler's boolean is returned
 * unchanged as the consumed flag.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew;

import android.view.MenuItem;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.core.BaseActivity;

public final class ChatOptionsMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final BaseActivity target;

    public ChatOptionsMenuClickListener(BaseActivity sharedBaseActivity, int i) {
        this.action = i;
        this.target = sharedBaseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.action) {
            case 0:
                return MallAllUsersChatDetail.onClearChatMenuClick((MallAllUsersChatDetail) this.target, menuItem);
            default:
                return FeedsUserChatListDetail.runOpenMenuNine((FeedsUserChatListDetail) this.target, menuItem);
        }
    }
}

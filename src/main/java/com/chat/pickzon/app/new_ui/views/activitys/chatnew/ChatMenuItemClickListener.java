/*
 * Sends a menu item click to a static handler on the activity it was built with. Action 0 casts
 * the target to MallAllUsersChatDetail and calls showSafetyMenu; any other code casts it to
 * FeedsUserChatListDetail and calls runOpenMenuTen. The activity's type must match the code, or
 * the cast throws.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew;

import android.view.MenuItem;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.core.BaseActivity;

public final class ChatMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final BaseActivity target;

    public ChatMenuItemClickListener(BaseActivity sharedBaseActivity, int i) {
        this.action = i;
        this.target = sharedBaseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The handler's boolean is returned unchanged as the menu's consumed flag.
        switch (this.action) {
            case 0:
                return MallAllUsersChatDetail.showSafetyMenu((MallAllUsersChatDetail) this.target, menuItem);
            default:
                return FeedsUserChatListDetail.runOpenMenuTen((FeedsUserChatListDetail) this.target, menuItem);
        }
    }
}

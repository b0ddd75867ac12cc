/*
 * Forwards a click on a UserListAdapter row to dispatchFriendSelect or dispatchRemoveUser, passing
 * the owning adapter and the position captured at construction.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class TwoModeClickListener implements View.OnClickListener {
    public final int mode;
    public final UserListAdapter owner;
    public final int position;

    public TwoModeClickListener(UserListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Only mode 0 selects the friend; any other value removes the user.
        switch (mode) {
            case 0:
                UserListAdapter.dispatchFriendSelect(owner, position, v);
                break;
            default:
                UserListAdapter.dispatchRemoveUser(owner, position, v);
                break;
        }
    }
}

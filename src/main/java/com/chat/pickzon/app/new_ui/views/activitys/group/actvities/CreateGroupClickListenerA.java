/*
 * Sends a view click on the CreateGroup screen to one of two static handlers, chosen by a selector
 * set when the listener is created, and passes the activity and view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;

public final class CreateGroupClickListenerA implements View.OnClickListener {
    public final int selector;
    public final CreateGroup owner;

    public CreateGroupClickListenerA(CreateGroup owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 clears the chips before opening the friend tag picker, and every other value
        // opens the cover picture picker.
        switch (this.selector) {
            case 0:
                CreateGroup.clearChipsAndOpenFriendTagPicker(owner, view);
                return;
            default:
                CreateGroup.openCoverPicPicker(owner, view);
                return;
        }
    }
}

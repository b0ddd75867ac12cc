/*
 * Routes a view click on the CreateGroup screen to one of two static handlers, picked by a
 * selector fixed at construction, with the activity and view passed through.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;

public final class CreateGroupClickListenerB implements View.OnClickListener {
    public final int selector;
    public final CreateGroup owner;

    public CreateGroupClickListenerB(CreateGroup owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 launches place autocomplete; any other selector opens the friend tag picker
        // without clearing chips first.
        switch (this.selector) {
            case 0:
                CreateGroup.launchPlaceAutocomplete(owner, view);
                return;
            default:
                CreateGroup.openFriendTagPicker(owner, view);
                return;
        }
    }
}

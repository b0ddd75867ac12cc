package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;

/**
 * Routes a view click on the GroupDetails screen to one of four static handlers, chosen by a
 * selector stored at construction. The screen instance and the clicked view are passed to each
 * handler.
 */
public final class GroupDetailsClickListenerA implements View.OnClickListener {
    public final GroupDetails owner;
    public final int selector;

    public GroupDetailsClickListenerA(GroupDetails groupDetails, int selector) {
        this.selector = selector;
        owner = groupDetails;
    }

    @Override
    public final void onClick(View view) {
        // break exits the switch with the same effect as return here. Selectors 0 to 2 each have a
        // branch, and 3 or any other value opens the like-list sheet.
        switch (this.selector) {
            case 0:
                GroupDetails.handleHomeClick(this.owner, view);
                break;
            case 1:
                GroupDetails.handleOpenBottomSheetClick(this.owner, view);
                break;
            case 2:
                GroupDetails.handleCameraTypeClick(this.owner, view);
                break;
            default:
                GroupDetails.handleLikeListSheetClick(this.owner, view);
                break;
        }
    }
}

package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;

/**
 * Routes a view click on GroupDetails to one of six static handlers, picked by a selector set at
 * construction. The screen and the clicked view are forwarded, which lets one listener class serve
 * the image, gallery, tagging, block and user-management controls.
 */
public final class GroupDetailsClickListenerC implements View.OnClickListener {
    public final GroupDetails owner;
    public final int selector;

    public GroupDetailsClickListenerC(GroupDetails groupDetails, int selector) {
        this.selector = selector;
        owner = groupDetails;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 through 4 each have their own branch, and any other selector, such as 5 or -1,
        // falls to the manage-users handler.
        switch (this.selector) {
            case 0:
                GroupDetails.handleProfileImageClick(this.owner, view);
                break;
            case 1:
                GroupDetails.handleAddImageClick(this.owner, view);
                break;
            case 2:
                GroupDetails.handleGalleryTypeClick(this.owner, view);
                break;
            case 3:
                GroupDetails.handleTagFriendClick(this.owner, view);
                break;
            case 4:
                GroupDetails.handleBlockGroupClick(this.owner, view);
                break;
            default:
                GroupDetails.handleManageUsersClick(this.owner, view);
                break;
        }
    }
}

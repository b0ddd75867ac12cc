package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.view.View;

/**
 * Routes a view click on GroupDetails to one of six static handlers, chosen by a selector fixed
 * when the listener is built. Each handler gets the screen instance and the clicked view, so one
 * class can serve the join, profile, upload, back, report and delete buttons.
 */
public final class GroupDetailsClickListenerB implements View.OnClickListener {
    public final GroupDetails owner;
    public final int selector;

    public GroupDetailsClickListenerB(GroupDetails groupDetails, int selector) {
        this.selector = selector;
        owner = groupDetails;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 4 each reach a distinct handler, and 5 or any other value, including
        // negatives, runs the delete-group handler.
        switch (this.selector) {
            case 0:
                GroupDetails.handleJoinLeaveClick(this.owner, view);
                break;
            case 1:
                GroupDetails.handleUserProfileClick(this.owner, view);
                break;
            case 2:
                GroupDetails.handleUploadPostClick(this.owner, view);
                break;
            case 3:
                GroupDetails.handleBackClick(this.owner, view);
                break;
            case 4:
                GroupDetails.handleReportPageClick(this.owner, view);
                break;
            default:
                GroupDetails.handleDeleteGroupClick(this.owner, view);
                break;
        }
    }
}

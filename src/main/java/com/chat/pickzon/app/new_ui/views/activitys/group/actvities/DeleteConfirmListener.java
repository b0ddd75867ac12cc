/*
 * Links the delete-confirmation dialog back to GroupsList. Both buttons dismiss the dialog, and
 * only the positive button goes on to delete the group, using the row position and adapter
 * captured when the dialog was built.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import app.pages.BannerAdapter;

import com.chat.pickzon.app.dialog.ConfirmDialog2;

import kotlin.jvm.internal.Intrinsics;
public final class DeleteConfirmListener implements ConfirmDialog2.ConfirmDialogListener {
    final ConfirmDialog2 dialog;
    final GroupsList groupsList;
    final String groupId;
    final int position;
    final BannerAdapter userpageadapter;

    public DeleteConfirmListener(ConfirmDialog2 dialog, GroupsList groupsList, String groupId, int position, BannerAdapter userpageadapter) {
        this.dialog = dialog;
        this.groupsList = groupsList;
        this.groupId = groupId;
        this.position = position;
        this.userpageadapter = userpageadapter;
    }

    @Override
    public void onPositiveButtonClick() {
        this.dialog.dismiss();
        BannerAdapter adapter = this.userpageadapter;
        // checkNotNull throws here if the adapter is null, so no delete request is sent in that
        // case.
        Intrinsics.checkNotNull(adapter);
        this.groupsList.deletegroup(this.groupId, this.position, adapter);
    }

    @Override
    public void onNegativeButtonClick() {
        this.dialog.dismiss();
    }
}

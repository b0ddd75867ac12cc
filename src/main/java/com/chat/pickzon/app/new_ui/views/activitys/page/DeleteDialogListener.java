/*
 * Connects the delete confirmation dialog back to PageList. Each listener carries the page id, its
 * list position and the adapter chosen when the dialog was built. Both buttons dismiss the dialog,
 * and only the positive one goes on to PageList.deletepage.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.new_ui.views.adapter.PageListAdapter;

import java.util.Objects;

public final class DeleteDialogListener implements ConfirmDialog2.ConfirmDialogListener {
     final ConfirmDialog2 dialog;
     final PageList pageList;
     final String groupId;
     final int position;
     final PageListAdapter userPageAdapter;

    public DeleteDialogListener(ConfirmDialog2 dialog, PageList pageList, String groupId, int position, PageListAdapter userPageAdapter) {
        this.dialog = dialog;
        this.pageList = pageList;
        this.groupId = groupId;
        this.position = position;
        this.userPageAdapter = userPageAdapter;
    }

    @Override
    public void onPositiveButtonClick() {
        dialog.dismiss();
        // A null adapter fails here, after the dismiss and before any request.
        Objects.requireNonNull(userPageAdapter);
        pageList.deletepage(groupId, position, userPageAdapter);
    }

    @Override
    public void onNegativeButtonClick() {
        dialog.dismiss();
    }


}

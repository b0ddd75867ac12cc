/*
 * One listener object serves a GroupPageFragment as both its swipe-to-refresh listener and the
 * item listener of an ImagePickerDialog. Each callback hands control to a static handler on the
 * fragment, and the picker's item index is passed through unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.app.dialog.ImagePickerDialog;

public final class GroupFragmentListener implements SwipeRefreshLayout.OnRefreshListener, ImagePickerDialog.DialogItemClickListener {
    public final GroupPageFragment fragment;

    public GroupFragmentListener(GroupPageFragment groupPageFragment) {
        this.fragment = groupPageFragment;
    }

    @Override
    public final void onDialogItemClick(int i) {
        GroupPageFragment.onCameraGalleryChosen(this.fragment, i);
    }

    @Override
    public final void onRefresh() {
        GroupPageFragment.onSwipeRefreshed(this.fragment);
    }
}

/*
 * Routes taps on a blocked-list row's unblockuser button to LikelistActivity.blockPageUser with
 * flag 0, the row position and the page id given at construction; taps on any other view of the
 * row are ignored.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.activities;

import android.view.View;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.Friend;
import com.chat.pickzon.app.new_ui.views.adapter.UserListAdapter;

public final class UnblockClickListener implements UserListAdapter.OnUserActionListener {
    final String pageId;
    final LikelistActivity likelistActivity;

    public UnblockClickListener(LikelistActivity likelistActivity, String pageId) {
        this.likelistActivity = likelistActivity;
        this.pageId = pageId;
    }

    @Override
    public void onBtnClick(int position, Friend item, View view) {
        if (view.getId() == R.id.unblockuser) {
            likelistActivity.blockPageUser(position, item.getId(), pageId, 0);
        }
    }
}

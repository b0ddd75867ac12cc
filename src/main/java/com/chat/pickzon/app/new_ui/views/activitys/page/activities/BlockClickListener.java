/*
 * Routes taps on a follower row's blockuser button to LikelistActivity.blockPageUser with flag 1,
 * passing the row position, the user's id and the page id given at construction; taps on any other
 * view of the row do nothing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.activities;

import android.view.View;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.Friend;
import com.chat.pickzon.app.new_ui.views.adapter.UserListAdapter;

public final class BlockClickListener implements UserListAdapter.OnUserActionListener {
    final String pageId;
    final LikelistActivity likelistActivity;

    public BlockClickListener(LikelistActivity likelistActivity, String pageId) {
        this.likelistActivity = likelistActivity;
        this.pageId = pageId;
    }

    @Override
    public void onBtnClick(int position, Friend item, View view) {
        if (view.getId() == R.id.blockuser) {
            //Block button click
            likelistActivity.blockPageUser(position, item.getId(), pageId, 1);

        }
    }
}

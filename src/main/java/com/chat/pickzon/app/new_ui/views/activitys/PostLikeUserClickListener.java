/*
 * Forwards taps in the post-like list to the activity. Only a tap on the follow/unfollow text view
 * triggers a follow toggle, passing the row's position and user with the post-like flag set and no
 * comment-like user.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.UserProfile2;
import com.chat.pickzon.app.new_ui.views.adapter.PostLikeAdapter2;

public final class PostLikeUserClickListener implements PostLikeAdapter2.ClickListener {
    final ShowViewLikeUserListActivity activity;

    public PostLikeUserClickListener(ShowViewLikeUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick(int position, UserProfile2 item, View view) {
        if (view.getId() == R.id.follow_unfollow_textView) {
            this.activity.Follow_unFollow_User(position, item, null, true);
        }
    }
}

/*
 * Handles each LiveData value by casting it to the class its branch expects and passing it, with
 * the stored activity and position, to a static handler. Types 0 and 1 go to
 * ShowViewLikeUserListActivity with status-view and like-list responses. Any other type goes to
 * GroupSuggestions with an okhttp ResponseBody.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.chat.pickzon.app.new_ui.model_class.LikeListResponse;
import com.chat.pickzon.app.new_ui.model_class.StatusViewListResponse;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;

// LiveData observer; {@code type} selects which activity callback receives the value.
public final class LikeListObserver implements Observer {
    public final int type;
    public final AppCompatActivity activity;
    public final int position;

    /**
     * The first int is the position and the second is the type, so (activity, 4, 0) means position
     * 4 and type 0.
     */
    public LikeListObserver(AppCompatActivity activity, int i6, int i11) {
        this.type = i11;
        this.activity = activity;
        this.position = i6;
    }

    /**
     * Always sets type 1, so observers built this way call onPostLikeLoaded.
     */
    public LikeListObserver(ShowViewLikeUserListActivity activity, int position) {
        this.type = 1;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ShowViewLikeUserListActivity.onStatusViewLoaded((ShowViewLikeUserListActivity) this.activity, this.position, (StatusViewListResponse) obj);
                return;
            case 1:
                // This handler takes the position before the activity, unlike the case 0 handler.
                ShowViewLikeUserListActivity.onPostLikeLoaded(this.position, (ShowViewLikeUserListActivity) this.activity, (LikeListResponse) obj);
                return;
            default:
                GroupSuggestions.onDeleteJoinedGroupResult((GroupSuggestions) this.activity, this.position, (okhttp3.ResponseBody) obj);
                return;
        }
    }
}

/*
 * Dispatches clicks to four static handlers that take only the clicked view, so no owner object is
 * captured. The mode set at construction picks the handler: modes 0 to 2 are matched explicitly,
 * and any other value reaches FriendSuggestionViewHolder2.onSuggestionClick.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJob;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PlayLiveBroadcastActivity;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionViewHolder2;

public final class StaticClickRouter implements View.OnClickListener {

    public final int mode;

    public StaticClickRouter(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                FeedChatDetailsActivity.HintAdapter.onHintItemClick(v);
                return;
            case 1:
                CreateJob.noOpClick(v);
                return;
            case 2:
                PlayLiveBroadcastActivity.ignoreBlockUserClick(v);
                return;
            default:
                FriendSuggestionViewHolder2.onSuggestionClick(v);
                return;
        }
    }
}

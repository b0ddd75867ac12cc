/*
 * Handles the result of cancelling a pending follow request for one user in the likes list. When
 * the response arrives, it dismisses the shared loader, marks that user as not followed and
 * redraws the activity's post-like list.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse;
import com.chat.pickzon.app.new_ui.model_class.UserProfile2;

import java.io.IOException;

public final class CancelRequestObserver implements Observer<CancelRequestResponse> {
    final UserProfile2 postLikeUser;
    final ShowViewLikeUserListActivity activity;

    public CancelRequestObserver(final UserProfile2 postLikeUser, final ShowViewLikeUserListActivity activity) {
        super();
        this.postLikeUser = postLikeUser;
        this.activity = activity;
    }

    @Override
    public void onChanged(CancelRequestResponse cancelRequestResponse) {
        try {
            // the calls below do not declare IOException; this keeps the handler legal
            if (false) {
                throw new IOException();
            }
            LoaderUtils.cancel_loader();
            // The user is reset to status 0 with the label "Follow" whatever the response holds,
            // including a null response; the response object itself is never read.
            this.postLikeUser.setStatus(0);
            this.postLikeUser.setStatusType("Follow");
            RecyclerView.Adapter adapter = this.activity.getPostLikeListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            LoaderUtils.cancel_loader();
            e.printStackTrace();
        }
    }
}

/*
 * Routes a LiveData emission to one of four static handlers by a code, along with an owner and an
 * argument stored at construction. The owner is typed as View.OnCreateContextMenuListener, which
 * activities, fragments and dialogs all implement, so one field can hold each owner type cast
 * below.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.views.activitys.page.activities.LikelistActivity;
import com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment;

import app.model2.FriendsResponse;

import java.util.ArrayList;

public final class LiveDataObserverDispatcher implements Observer {
    public final int type;
    public final View.OnCreateContextMenuListener owner;
    /**
     * Holds an ArrayList for codes 0 and 3, the activity for code 1, and a String for code 2.
     */
    public final Object argument;

    public LiveDataObserverDispatcher(View.OnCreateContextMenuListener owner, Object argument, int type) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        View.OnCreateContextMenuListener obj2 = this.owner;
        Object obj3 = this.argument;
        // Codes 0 to 2 are matched explicitly, and 3 or any other value reaches the dashboard
        // fragment's bulk delete handler.
        switch (i) {
            case 0:
                FeedNotificationActivityNew.onBulkDeleteNotificationResult((FeedNotificationActivityNew) obj2, (ArrayList) obj3, (ErrorResponse) obj);
                break;
            case 1:
                // Here the roles swap: the owner is the Dialog and the argument is the activity,
                // so the constructor must be called in that order for code 1.
                MoreDetailActivityNew.onDialogRequestResult((Dialog) obj2, (MoreDetailActivityNew) obj3, (ErrorResponse) obj);
                break;
            case 2:
                // Only this branch expects a FriendsResponse; every other branch casts the emitted
                // value to ErrorResponse.
                LikelistActivity.onPageFollowersLoaded((LikelistActivity) obj2, (String) obj3, (FriendsResponse) obj);
                break;
            default:
                FeedNotificationDashFragment.deleteMultipleNotifyResult((FeedNotificationDashFragment) obj2, (ArrayList) obj3, (ErrorResponse) obj);
                break;
        }
    }
}

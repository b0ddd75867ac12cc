/*
 * Forwards each observed value to one of four static screen handlers, chosen by the caseIndex
 * fixed at construction. On every onChanged call the stored target and argument and the incoming
 * value are cast to the types the chosen handler takes, so they must match the case: for example,
 * case 2 needs a LikelistActivity, a String and a FriendsResponse.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.model2.FriendsResponse;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.HashTagModel;
import com.chat.pickzon.app.new_ui.views.activitys.page.activities.LikelistActivity;
import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;

public final class ActivityResultObserver implements Observer {
    public final int caseIndex;

    public final Object target;

    public final Object argument;

    public ActivityResultObserver(int caseIndex, Object target, Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object value) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        Object argument = this.argument;
        // Any caseIndex other than 0, 1 or 2 falls to the MoreFragment branch, negative values
        // included.
        switch (caseIndex) {
            case 0:
                EditFeedActivity.onHashTagsLoaded((EditFeedActivity) target, (String) argument, (HashTagModel) value);
                return;
            case 1:
                UploadPostActivity.onHashTagsLoaded((UploadPostActivity) target, (String) argument, (HashTagModel) value);
                return;
            case 2:
                LikelistActivity.onFriendsLoaded((LikelistActivity) target, (String) argument, (FriendsResponse) value);
                return;
            default:
                // Here the roles swap: target is the Dialog and argument is the MoreFragment,
                // which the handler receives in that order.
                MoreFragment.onResponseReceived((Dialog) target, (MoreFragment) argument, (ErrorResponse) value);
                return;
        }
    }
}

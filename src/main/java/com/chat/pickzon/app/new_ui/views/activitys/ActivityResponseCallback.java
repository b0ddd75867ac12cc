/*
 * Adapts ResponseCallback so that one class can deliver a network result to one of three screens,
 * picked by the id given at construction; neither the activity nor the id changes afterwards.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.appcompat.app.AppCompatActivity;

import app.network.task.ResponseCallback;

public final class ActivityResponseCallback implements ResponseCallback {
    public final int classId;
    public final AppCompatActivity activity;

    public ActivityResponseCallback(AppCompatActivity appCompatActivity, int i) {
        this.classId = i;
        this.activity = appCompatActivity;
    }

    @Override // app.network.task.ResponseCallback
    public final void processResponse(Object obj) {
        // Id 0 goes to feed chat details and 1 to the page screen; every other value, negatives
        // included, reaches the profile handler, so the activity must match that type.
        switch (this.classId) {
            case 0:
                FeedChatDetailsActivity.onDetailsResponse((FeedChatDetailsActivity) this.activity, obj);
                return;
            case 1:
                PageDetailActivity.onPageResponse((PageDetailActivity) this.activity, obj);
                return;
            default:
                ProfileActivity.onProfileResponse((ProfileActivity) this.activity, obj);
                return;
        }
    }
}

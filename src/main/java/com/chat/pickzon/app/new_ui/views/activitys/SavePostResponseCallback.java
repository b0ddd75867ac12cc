/*
 * Captures a save-post request's context (screen, post, a flag and a string) at construction so
 * the network response can be handed back together with it.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

import app.network.task.ResponseCallback;

public final class SavePostResponseCallback implements ResponseCallback {
    public final SavePostActivity activity;
    public final String text;
    public final boolean flag;
    public final FeedPost2 post;

    public SavePostResponseCallback(SavePostActivity savePostActivity, String str, boolean z, FeedPost2 feedPost2) {
        this.activity = savePostActivity;
        this.post = feedPost2;
        this.flag = z;
        this.text = str;
    }

    @Override // app.network.task.ResponseCallback
    public final void processResponse(Object obj) {
        // Argument order differs from the constructor's: post comes before flag and text here,
        // following onSaveResponse's parameter order.
        SavePostActivity.onSaveResponse(this.activity, this.post, this.flag, this.text, obj);
    }
}

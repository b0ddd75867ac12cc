/*
 * Keeps a ProgressDialog, a label and a clip for one request from a StoryViewFragment and forwards
 * them with the reply object to the static onDownloadResponse.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.app.ProgressDialog;

import app.model3.FeedItem;
import app.network.task.ResponseCallback;

public final class ProgressResponseHandler implements ResponseCallback {

    public final ProgressDialog progressDialog;
    public final String label;
    public final FeedItem clip;
    public final StoryViewFragment fragment;

    public ProgressResponseHandler(ProgressDialog progressDialog, String label, StoryViewFragment fragment, FeedItem clip) {
        this.fragment = fragment;
        this.clip = clip;
        this.progressDialog = progressDialog;
        this.label = label;
    }

    @Override
    public final void processResponse(Object responseContent) {
        // This class itself never touches the dialog; it only passes it on.
        StoryViewFragment.onDownloadResponse(fragment, clip, progressDialog, label, responseContent);
    }
}

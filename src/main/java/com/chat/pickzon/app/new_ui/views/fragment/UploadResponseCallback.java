package com.chat.pickzon.app.new_ui.views.fragment;

import android.app.ProgressDialog;

import app.model3.FeedItem;
import app.network.task.ResponseCallback;

/**
 * Holds the progress dialog, text, feed item and fragment captured when a request starts, and
 * passes them with the eventual response to StoryViewFragment.onDownloadResponse.
 */
public final class UploadResponseCallback implements ResponseCallback {
    public final StoryViewFragment owner;
    public final FeedItem data;
    public final ProgressDialog dialog;
    public final String text;

    /**
     * The argument order differs from the handler's, which takes the fragment and item first, so
     * callers must pass the dialog and text first.
     */
    public UploadResponseCallback(ProgressDialog dialog, String text, StoryViewFragment owner,
                                  FeedItem data) {
        this.owner = owner;
        this.data = data;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void processResponse(Object response) {
        StoryViewFragment.onDownloadResponse(owner, data, dialog, text, response);
    }
}

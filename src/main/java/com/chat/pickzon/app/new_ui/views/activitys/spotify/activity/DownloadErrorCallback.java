package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import com.downloader.OnCancelListener;

/** A sound's download was cancelled; the search screen has nothing to show for it. */
public final class DownloadErrorCallback implements OnCancelListener {
    @Override
    public void onCancel() {
    }
}

package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import com.downloader.OnStartOrResumeListener;

/** A sound's download started or resumed; the search screen has nothing to show for it. */
public final class DownloadStartCallback implements OnStartOrResumeListener {
    @Override
    public void onStartOrResume() {
    }
}

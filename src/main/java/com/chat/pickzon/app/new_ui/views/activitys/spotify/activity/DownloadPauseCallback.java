package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import com.downloader.OnPauseListener;

/** A sound's download paused; the search screen has nothing to show for it. */
public final class DownloadPauseCallback implements OnPauseListener {
    @Override
    public void onPause() {
    }
}

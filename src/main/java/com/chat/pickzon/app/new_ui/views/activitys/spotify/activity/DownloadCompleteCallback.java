/*
 * Handles the end of a sound download started from the search screen, with the sound's details
 * fixed at construction. On success it closes the progress dialog and picks a route from the
 * activity's fromType. It either opens AddSpotifySoundActivity with the sound's details and closes
 * the search screen, or stores a SongInfo on the activity before opening the trim dialog. On
 * failure it closes the dialog, logs the error and shows a toast.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

import app.model.SongInfo;

/**
 * The picked sound is downloaded. fromType "1" goes straight on to AddSpotifySoundActivity with
 * the remote URL; "0" keeps the song info for the trim result and asks whether to trim.
 */
public final class DownloadCompleteCallback implements OnDownloadListener {
    private final ProgressDialog pd;
    private final SearchSpotifySongsActvity activity;
    private final String soundName;
    private final String id;
    private final String soundUri;
    private final String imgUrl;

    public DownloadCompleteCallback(ProgressDialog pd, SearchSpotifySongsActvity activity, String soundName, String id, String soundUri, String imgUrl) {
        this.pd = pd;
        this.activity = activity;
        this.soundName = soundName;
        this.id = id;
        this.soundUri = soundUri;
        this.imgUrl = imgUrl;
    }

    @Override
    public void onDownloadComplete() {
        // The dialog is closed first in both outcomes, so it never stays up once the download has
        // ended either way.
        pd.dismiss();
        // Read once so that the launched screen and the stored SongInfo carry the same timestamp
        // value.
        String timestamp = SearchSpotifySongsActvity.Companion.getUritimestamp();
        // Comparing from the literal side means a null fromType matches neither branch. Any value
        // other than "1" or "0" only closes the dialog.
        if ("1".equals(activity.getFromType())) {
            AppLogger.d("sound_url 1", String.valueOf(soundUri));
            Intent intent = new Intent(activity, AddSpotifySoundActivity.class);
            intent.putExtra("reset", "yes");
            intent.putExtra("sound_name", soundName);
            intent.putExtra("sound_id", id);
            intent.putExtra("sound_url", soundUri);
            intent.putExtra("imagethumb", imgUrl);
            intent.putExtra("timestamp", timestamp);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
        } else if ("0".equals(activity.getFromType())) {
            // SongInfo is set before useTrilDialog is called, so it is already in place when the
            // trim flow runs.
            activity.setSongInfoPassed(new SongInfo(soundUri, "", id, "", soundName, imgUrl, timestamp));
            activity.useTrilDialog(soundName, id, soundUri, imgUrl);
        }
    }

    @Override
    public void onError(Error error) {
        pd.dismiss();
        AppLogger.d("sound_download_error", String.valueOf(error));
        Toast.makeText(activity, "Sound download failed", Toast.LENGTH_SHORT).show();
    }
}

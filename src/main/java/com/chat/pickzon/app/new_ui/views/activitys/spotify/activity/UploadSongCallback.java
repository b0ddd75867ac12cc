/*
 * Handles the server's reply to a sound upload: the reply object's string form is parsed as JSON,
 * and only errNum "99" leads to activity.appEntrySong with the local path, the URL taken from
 * "message" and the sound name.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.task.ResponseCallback;

/**
 * The server's answer to a sound upload: errNum "99" carries the uploaded file's URL in
 * "message", and the sound is then entered (appEntrySong).
 */
public final class UploadSongCallback implements ResponseCallback {
    private final String filePath;
    private final SearchSpotifySongsActvity activity;
    private final String soundName;

    public UploadSongCallback(String filePath, SearchSpotifySongsActvity activity, String soundName) {
        this.filePath = filePath;
        this.activity = activity;
        this.soundName = soundName;
    }

    @Override
    public void processResponse(Object response) {
        try {
            JSONObject object = new JSONObject(response.toString());
            // Any other errNum, or a reply without one, ends the callback silently.
            if ("99".equals(object.optString("errNum"))) {
                String videoUrl = object.optString("message");
                // A null path or sound name throws the URL away, so nothing is entered for that
                // upload.
                if (filePath != null && soundName != null) {
                    activity.appEntrySong(filePath, videoUrl, soundName);
                }
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only logged; the activity is not told.
            Log.d("UploadSongCallback", " exception >>> " + e.getMessage());
        }
    }
}

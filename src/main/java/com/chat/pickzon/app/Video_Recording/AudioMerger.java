package com.chat.pickzon.app.Video_Recording;

import android.content.Context;
import android.content.Intent;

import com.chat.pickzon.app.utils.AppLogger;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Puts the picked sound under a clip: the video tracks of the clip plus the sound, cut to the
 * clip's length, are written to the output file, and the clip goes on to Post_Video_A. Called
 * directly (not through an executor) with audio file, video file, output file and, optionally,
 * the draft file.
 */
public class AudioMerger {
    private final Context context;
    private final String soundId;

    public AudioMerger(Context context, String soundId) {
        this.context = context;
        this.soundId = soundId;
    }

    public String doInBackground(String... params) {
        String audio = params[0];
        String video = params[1];
        String output = params[2];
        String draft = params.length > 3 ? params[3] : null;
        FileDataSourceImpl clipSource = null;
        FileDataSourceImpl soundSource = null;
        FileOutputStream fos = null;
        try {
            clipSource = new FileDataSourceImpl(video);
            Movie clip = MovieCreator.build(clipSource);
            Movie result = new Movie();
            double clipSeconds = 0;
            for (Track track : clip.getTracks()) {
                if ("vide".equals(track.getHandler())) {
                    result.addTrack(track);
                    clipSeconds = Math.max(clipSeconds, (double) track.getDuration() / track.getTrackMetaData().getTimescale());
                }
            }
            soundSource = new FileDataSourceImpl(audio);
            Track sound = audio.toLowerCase().endsWith(".aac")
                    ? new AACTrackImpl(soundSource)
                    : new MP3TrackImpl(soundSource);
            result.addTrack(cropTo(sound, clipSeconds));
            Container container = new DefaultMp4Builder().build(result);
            fos = new FileOutputStream(output);
            container.writeContainer(fos.getChannel());
            fos.close();
        } catch (Exception e) {
            // Without a usable sound the clip goes on as it is.
            AppLogger.e("AudioMerger", "merge failed: " + e.getMessage());
            output = video;
        } finally {
            closeQuietly(fos);
            closeQuietly(soundSource);
            closeQuietly(clipSource);
        }
        Intent intent = new Intent(context, Post_Video_A.class);
        intent.putExtra("video_path", output);
        intent.putExtra("draft_file", draft != null ? draft : output);
        intent.putExtra("sound_id", soundId);
        context.startActivity(intent);
        return output;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** The sound's samples from the start up to the clip's length. */
    private static Track cropTo(Track sound, double seconds) {
        long timescale = sound.getTrackMetaData().getTimescale();
        long[] durations = sound.getSampleDurations();
        double elapsed = 0;
        int end = 0;
        while (end < durations.length && elapsed < seconds) {
            elapsed += (double) durations[end] / timescale;
            end++;
        }
        if (end == 0 || end >= durations.length) {
            return sound;
        }
        return new CroppedTrack(sound, 0, end);
    }
}

package com.chat.pickzon.app.new_ui.ringtonemaker.Activities;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Trims a downloaded sound (extra FILE_PATH, shown under sound_name) to a start and end in
 * seconds. The trimmed sound is written beside the original, and the caller gets back its path
 * ("cropedfiles"), its length in seconds ("title") and the timestamp name of its folder
 * ("uritimestamp").
 */
public class RingdroidEditActivity extends AppCompatActivity {
    private String filePath;
    private long durationMs;
    private EditText etStart;
    private EditText etEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringdroid_edit);
        filePath = getIntent().getStringExtra("FILE_PATH");
        ((TextView) findViewById(R.id.tvTrimSoundName)).setText(getIntent().getStringExtra("sound_name"));
        etStart = findViewById(R.id.etTrimStart);
        etEnd = findViewById(R.id.etTrimEnd);
        durationMs = readDuration(filePath);
        ((TextView) findViewById(R.id.tvTrimDuration)).setText("Length: " + (durationMs / 1000) + " s");
        etStart.setText("0");
        etEnd.setText(String.valueOf(durationMs / 1000));
        findViewById(R.id.btnTrimCancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.btnTrimSave).setOnClickListener(v -> save());
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void save() {
        double start;
        double end;
        try {
            start = Double.parseDouble(etStart.getText().toString());
            end = Double.parseDouble(etEnd.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter the start and end in seconds", Toast.LENGTH_SHORT).show();
            return;
        }
        if (durationMs > 0 && end > durationMs / 1000.0) {
            end = durationMs / 1000.0;
        }
        if (start < 0 || end <= start) {
            Toast.makeText(this, "The end must come after the start", Toast.LENGTH_SHORT).show();
            return;
        }
        File source = new File(filePath);
        File output = new File(source.getParentFile(), "Cropped_" + System.currentTimeMillis() + ".m4a");
        FileDataSourceImpl data = null;
        FileOutputStream fos = null;
        try {
            data = new FileDataSourceImpl(filePath);
            Track sound = filePath.toLowerCase().endsWith(".aac")
                    ? new AACTrackImpl(data)
                    : new MP3TrackImpl(data);
            Movie movie = new Movie();
            movie.addTrack(crop(sound, start, end));
            Container container = new DefaultMp4Builder().build(movie);
            fos = new FileOutputStream(output);
            container.writeContainer(fos.getChannel());
            fos.close();
        } catch (Exception e) {
            AppLogger.e("RingdroidEditActivity", "trim failed: " + e.getMessage());
            Toast.makeText(this, "File not supported", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            closeQuietly(data);
            closeQuietly(fos);
        }
        Intent result = new Intent();
        result.putExtra("cropedfiles", output.getAbsolutePath());
        result.putExtra("title", String.valueOf((long) (end - start)));
        result.putExtra("uritimestamp", source.getParentFile().getName());
        setResult(RESULT_OK, result);
        finish();
    }

    /** The samples of the sound between start and end seconds. */
    private static Track crop(Track sound, double start, double end) {
        long timescale = sound.getTrackMetaData().getTimescale();
        long[] durations = sound.getSampleDurations();
        double time = 0;
        int from = -1;
        int to = durations.length;
        for (int i = 0; i < durations.length; i++) {
            if (from < 0 && time >= start) {
                from = i;
            }
            if (time >= end) {
                to = i;
                break;
            }
            time += (double) durations[i] / timescale;
        }
        if (from < 0) {
            from = durations.length - 1;
        }
        return new CroppedTrack(sound, from, Math.max(to, from + 1));
    }
}

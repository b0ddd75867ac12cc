/*
 * Queries MediaStore for device audio sorted by display name, fills three parallel lists in one
 * pass, shows the names in a ListView and returns the tapped row's name, path and formatted
 * duration.
 */
package com.chat.pickzon.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the audio files on the device; the one tapped comes back as "FileName", "FilePath" and
 * "Duration" (mm:ss).
 */
public class AudioFilesListActivity extends Activity {
    /**
     * Parallel to paths and durations; all three are appended in the same loop, so one index
     * points at one file.
     */
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> durations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION},
                null, null, MediaStore.Audio.Media.DISPLAY_NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
                paths.add(cursor.getString(1));
                // DURATION is in milliseconds and integer division truncates: 125900 ms becomes
                // 125 s, shown as "02:05".
                long seconds = cursor.getLong(2) / 1000;
                // Minutes are not capped at 59, so 3725 s shows as "62:05".
                durations.add(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }
            cursor.close();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            // The list position indexes all three lists, which line up row for row.
            result.putExtra("FileName", names.get(position));
            result.putExtra("FilePath", paths.get(position));
            result.putExtra("Duration", durations.get(position));
            setResult(RESULT_OK, result);
            finish();
        });
        setContentView(list);
    }
}

package com.chat.pickzon.account;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Test stand-in for the device's MediaStore ("media" provider), which Robolectric lacks: a row inserted
 * for a camera capture names the file the camera app writes (its _data column), and a query of the row
 * answers that path, as the screens that take photos read it.
 */
public class DeviceMediaStore extends ContentProvider {
    private final Map<Long, String> files = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = files.size() + 1;
        File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "capture" + id + ".jpg");
        files.put(id, file.getAbsolutePath());
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        String path = files.get(ContentUris.parseId(uri));
        if (path != null) cursor.addRow(new Object[]{path});
        return cursor;
    }

    /** The file a capture into this row is written to. */
    File fileOf(Uri row) {
        return new File(files.get(ContentUris.parseId(row)));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

/*
 * Resolves a picked Uri to a File: a file-scheme uri is used in place, any other is streamed into
 * the app's cache folder under the provider's display name, or under a timestamped name when the
 * provider gives none.
 */
package com.chat.pickzon.app.Simpleclasses;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns a picked content/file uri into a local file. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file itself for a file uri; otherwise a copy of the content in the cache folder. */
    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        // Fallback used when the provider returns no row, no name, or only an unusable name:
        // "picked_" plus the current milliseconds.
        String name = "picked_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName keeps only the last path segment, so a display name containing folders
                // still yields a file directly inside the cache folder; empty, "." and ".." are
                // rejected for the same reason.
                String picked = new File(cursor.getString(0)).getName();
                if (!picked.isEmpty() && !".".equals(picked) && !"..".equals(picked)) {
                    name = picked;
                }
            }
        }
        // A file with the same name in the cache is overwritten, so two picks with the same
        // display name share one file.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            // Copies in 8 KB chunks until read returns -1; write takes only the n bytes actually
            // read.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}

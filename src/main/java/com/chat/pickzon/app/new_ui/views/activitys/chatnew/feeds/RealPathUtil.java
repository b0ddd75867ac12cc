package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** File path behind a content or file Uri, "" when the provider does not expose one. */
public final class RealPathUtil {
    private RealPathUtil() {
    }

    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
            // providers without a _data column
        }
        String path = uri.getPath();
        return path == null ? "" : path;
    }
}

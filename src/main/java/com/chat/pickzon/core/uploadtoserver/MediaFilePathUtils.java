/*
 * Resolves document Uris for images, videos and audio to file-system paths. Each method queries
 * MediaStore's DATA column with the numeric part of the document id. On any exception, each falls
 * back to the Uri's own path.
 */
package com.chat.pickzon.core.uploadtoserver;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class MediaFilePathUtils {

    public static String getImageRealFilePath(Context ctx, Uri imageUri) {
        try {

            String ret = null;
            // A document id such as image:42 is split at the colon and 42 becomes the _ID query
            // value; an id with no colon throws and ends in the catch.
            String wholeID = DocumentsContract.getDocumentId(imageUri);

            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];

            String[] column = {MediaStore.Images.Media.DATA};

            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = ctx.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);

            int columnIndex = 0;

            // A null cursor or no matching row leaves the result null, whereas the video and audio
            // methods return an empty string when no row matches.
            if (cursor != null) {
                columnIndex = cursor.getColumnIndex(column[0]);

                if (cursor.moveToFirst()) {
                    ret = cursor.getString(columnIndex);
                }

                cursor.close();
            }

            return ret;
        } catch (Exception c) {
            // Any failure, including a Uri that is not a document Uri, returns the Uri's path
            // instead.
            return imageUri.getPath();
        }
    }

    public static String getVideoRealFilePath(Context ctx, Uri imageUri1) {
        try {

            String ret1 = "";
            String wholeID = DocumentsContract.getDocumentId(imageUri1);

            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];

            String[] column = {MediaStore.Video.Media.DATA};

            // where id is equal to
            String sel = MediaStore.Video.Media._ID + "=?";
            Cursor cursor = ctx.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
            // A null cursor throws here, and the catch returns the Uri's path.
            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                ret1 = cursor.getString(columnIndex);
            }

            cursor.close();

            return ret1;
        } catch (Exception c) {
            return imageUri1.getPath();
        }
    }

    public static String getAudioRealFilePath(Context ctx, Uri imageUri) {
        try {
            String ret = "";
            String wholeID = DocumentsContract.getDocumentId(imageUri);

            String id = wholeID.split(":")[1];

            String[] column = {MediaStore.Audio.AudioColumns.DATA};
            String sel = MediaStore.Audio.AudioColumns._ID + "=?";

            Cursor cursor = ctx.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);

            // As in the video method, no matching row gives an empty string and a null cursor ends
            // in the Uri's path.
            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                ret = cursor.getString(columnIndex);
            }
            cursor.close();
            return ret;
        } catch (Exception c) {
            return imageUri.getPath();
        }
    }
}

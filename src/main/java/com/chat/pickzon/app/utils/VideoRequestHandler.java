/*
 * Picasso plugin that turns a "video:" URI into a bitmap of one video frame. canHandleRequest
 * claims requests by their scheme, and load passes the part after the scheme to ThumbnailUtils as
 * a file path.
 */
package com.chat.pickzon.app.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

/** Lets Picasso load "video:<path>" as the video's thumbnail frame. */
public class VideoRequestHandler extends RequestHandler {
    public static final String SCHEME_VIDEO = "video";

    @Override
    public boolean canHandleRequest(Request data) {
        return SCHEME_VIDEO.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request data, int networkPolicy) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(data.uri.getSchemeSpecificPart(), MediaStore.Images.Thumbnails.MINI_KIND);
        // DISK tells Picasso the bitmap was read from local storage.
        return bitmap == null ? null : new Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}

package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Original file of an image picked from the gallery, given as a path or a content Uri string. */
public final class ScimboImageGalleryUtil {
    private ScimboImageGalleryUtil() {
    }

    public static String getOriginalfile(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (new File(path).exists()) {
            return path;
        }
        return RealPathUtil.getRealPath(context, Uri.parse(path));
    }
}

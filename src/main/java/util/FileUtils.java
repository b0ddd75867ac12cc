package util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** File-name checks. */
public final class FileUtils {
    private FileUtils() {
    }

    /** True when the path's extension is that of an image type. */
    public static boolean isImageFile(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
        return mime != null && mime.startsWith("image");
    }
}

package helpers;

import android.util.Log;

/**
 * Outlined logging helper: appends a value to a started message and logs it under a tag.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static void logMessage(StringBuilder message, String value, String tag) {
        message.append(value);
        Log.d(tag, message.toString());
    }
}

package util;

import android.util.Log;

/** String outlines shared by several screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Appends value to sb and logs the whole text under tag. */
    public static void logValue(StringBuilder sb, Object value, String tag) {
        sb.append(value);
        Log.d(tag, sb.toString());
    }

    /** country code, separator and number joined. */
    public static String buildMsisdn(String countryCode, String separator, String phone) {
        return countryCode + separator + phone;
    }
}

package com.chat.pickzon.core.scimbohelperclass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Time-of-day formatting for chat screens. */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    /** "HH:mm:ss" (24-hour) as "hh:mm a", for example "18:05:00" as "06:05 PM"; unparsable input is returned as is. */
    public static String convert24to12hourformat(String time) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("HH:mm:ss", Locale.US);
            SimpleDateFormat out = new SimpleDateFormat("hh:mm a", Locale.US);
            return out.format(in.parse(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }
}

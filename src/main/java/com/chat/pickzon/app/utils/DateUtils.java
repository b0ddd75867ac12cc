package com.chat.pickzon.app.utils;

import android.content.Context;

import com.chat.pickzon.core.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message time stamps: server time stamps (ms) become device time by adding the session's server
 * time difference; dates are day-normalised for "today"/"yesterday" comparisons.
 */
public final class DateUtils {

    private DateUtils() {
    }

    private static long getDeviceTimeStamp(Context context, String serverTS) {
        return Long.parseLong(serverTS) + SessionManager.getInstance(context).getServerTimeDifference();
    }

    /** The day (time of day cleared) of the given time. */
    public static Date getDateFormat(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            return sdf.parse(sdf.format(new Date(timeStamp)));
        } catch (ParseException e) {
            return new Date(timeStamp);
        }
    }

    /** The day of a message's server time stamp, in device time. */
    public static Date getMessageTStoDate(Context context, String msgTS) {
        return getDateFormat(getDeviceTimeStamp(context, msgTS));
    }

    public static Date getYesterdayDate(Date today) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    /** A device time as a server time stamp string. */
    public static String getServerTimeStamp(Context context, long deviceTimeStamp) {
        return String.valueOf(deviceTimeStamp - SessionManager.getInstance(context).getServerTimeDifference());
    }

    /** "hh:mm a" device time of a server time stamp. */
    public static String get12HrTimeFormat(Context context, String serverTS) {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(getDeviceTimeStamp(context, serverTS)));
    }
}

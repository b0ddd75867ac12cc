/*
 * Converts the device-lock setting stored in SessionManager into a delay in milliseconds, using
 * the four lock-type codes declared below as the stored values.
 */
package com.chat.pickzon.app.utils;

import android.content.Context;

import com.chat.pickzon.core.SessionManager;

public final class DeviceLockUtils {
    public static final int IMMEDIATELY = 0;
    public static final int AFTER_ONE_MIN = 1;
    public static final int AFTER_FIFTEEN_MIN = 2;
    public static final int AFTER_ONE_HOUR = 3;


    private static final int oneMinMillis = 1000 * 60;

    /**
     * Unknown codes keep the initial 0, IMMEDIATELY still yields 1000 ms, and AFTER_FIFTEEN_MIN
     * gives 15 × 60000 = 900000 ms.
     */
    public static long getDeviceLockDuration(Context context) {
        long delay = 0;
        int duration = SessionManager.getInstance(context).getDeviceLockType();
        switch (duration) {
            case IMMEDIATELY:
                delay = 1000;
                break;
            case AFTER_ONE_MIN:
                delay = oneMinMillis;
                break;
            case AFTER_FIFTEEN_MIN:
                delay = 15 * oneMinMillis;
                break;
            case AFTER_ONE_HOUR:
                delay = 60 * oneMinMillis;
                break;
        }
        return delay;
    }

}

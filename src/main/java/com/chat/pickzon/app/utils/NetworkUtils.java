/*
 * Reports whether the device has a connected active network, and whether that network counts as
 * fast. Both checks get the active network from the ConnectivityManager system service through
 * getNetworkInfo. A null context, a missing service or no active network all give false. The fast
 * check also looks at the connection type: any connection that is not mobile counts as fast, and a
 * mobile one counts as fast only when its subtype is not on a short list of older radio
 * technologies.
 */
package com.chat.pickzon.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Connectivity checks through ConnectivityManager. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isInternetConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /** Connected over Wi-Fi/Ethernet, or over a 3G-or-faster mobile network. */
    public static boolean isConnectedFast(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && isConnectionFast(info.getType(), info.getSubtype());
    }

    private static boolean isConnectionFast(int type, int subType) {
        // Any type other than mobile, such as Wi-Fi, returns true without looking at the subtype.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // Only the listed subtypes count as slow; every subtype not listed, including newer ones,
        // falls to default and counts as fast.
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            // An unreported mobile generation also fails the fast check.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return true;
        }
    }
}

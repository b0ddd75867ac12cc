package com.chat.pickzon.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The installed app's version (sent with each API request). */
public final class VersionUtils {
    private VersionUtils() {
    }

    /** versionCode of this package; 0 when it cannot be read. */
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.e("VersionUtils", "", e);
        }
        return 0;
    }
}

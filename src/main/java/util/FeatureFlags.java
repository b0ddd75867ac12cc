package util;

import android.os.Build;

/** Android 10+ (scoped storage): media is read from its sandbox copy, not its original path. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}

package fingerprintcompat;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Looks up the system fingerprint service; null where the device has none.
 */
public final class FingerprintManagerLookup {

    private FingerprintManagerLookup() {
    }

    public static FingerprintManager getFingerprintManager(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }
}

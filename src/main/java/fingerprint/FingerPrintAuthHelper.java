package fingerprint;

import android.content.Context;
import android.os.CancellationSignal;

import java.security.KeyStore;

import javax.crypto.Cipher;

/**
 * State of one fingerprint scan: the caller's context and callback, the key store and cipher
 * of the Android key store key the scan unlocks, and the signal that cancels the scan.
 */
public class FingerPrintAuthHelper {

    /** Name of the key created in the Android key store for the scan. */
    public static final String KEY_NAME = "FingerPrintAuthHelper";

    public static final int CANNOT_RECOGNIZE_ERROR = 456;
    public static final int NON_RECOVERABLE_ERROR = 566;
    public static final int RECOVERABLE_ERROR = 843;

    public final Context context;
    public final FingerPrintAuthCallback callback;
    public KeyStore keyStore;
    public Cipher cipher;
    public CancellationSignal cancellationSignal;
    public boolean selfCancelled;

    public FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}

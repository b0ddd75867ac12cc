package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Outcome of a fingerprint check started by FingerPrintAuthHelper.
 */
public interface FingerPrintAuthCallback {
    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    void onAuthFailed(int errorCode, String errorMessage);
}

/*
 * Maps each system fingerprint callback onto the helper's FingerPrintAuthCallback: success passes
 * on the result's CryptoObject, and every other outcome becomes onAuthFailed with one of the
 * helper's three codes.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Forwards the system's fingerprint results to the helper's callback. An error after the scan
 * was cancelled on purpose is not reported.
 */
public class FingerprintAuthenticationHandler extends FingerprintManager.AuthenticationCallback {

    private final FingerPrintAuthHelper helper;

    public FingerprintAuthenticationHandler(FingerPrintAuthHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // selfCancelled is read from the shared helper, so the code that cancels the scan must set
        // it before cancelling for this error to be dropped.
        if (!helper.selfCancelled) {
            helper.callback.onAuthFailed(FingerPrintAuthHelper.NON_RECOVERABLE_ERROR, String.valueOf(errString));
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help messages come while the scan is still running, so they are reported with the
        // recoverable code.
        helper.callback.onAuthFailed(FingerPrintAuthHelper.RECOVERABLE_ERROR, String.valueOf(helpString));
    }

    @Override
    public void onAuthenticationFailed() {
        // Called for a finger that was read but didn't match; the message is fixed text.
        helper.callback.onAuthFailed(FingerPrintAuthHelper.CANNOT_RECOGNIZE_ERROR, "Cannot recognize the fingerprint.");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        helper.callback.onAuthSuccess(result.getCryptoObject());
    }
}

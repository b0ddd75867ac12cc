/*
 * Checks the device's screen-lock and fingerprint state, and starts the system's
 * confirm-credential screen. The checks are independent queries on system services. The launcher
 * reports its outcome to the calling activity's onActivityResult under the given request code.
 */
package com.chat.pickzon.app.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.chat.pickzon.R;

public final class LoginAuthUtils {

    private static final String TAG = "LoginAuthUtils";

    public static boolean isDeviceHasLock(Context context) {
        KeyguardManager keyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            // isKeyguardSecure is true when a PIN, pattern, password or SIM lock protects the
            // keyguard.
            return keyguardManager.isKeyguardSecure();
        }
        return false;
    }

    /**
     * Returns true only when fingerprint hardware is present and at least one fingerprint is
     * enrolled. A missing service returns false, and any exception thrown by the queries is logged
     * and also returns false.
     */
    public static boolean isFingerPrintDevice(Context context) {
        try {
            FingerprintManager linksFingerprintManager = context.getSystemService(FingerprintManager.class);
            if (linksFingerprintManager == null || !linksFingerprintManager.isHardwareDetected()) {
                AppLogger.d(TAG, "isFingerPrintDevice: no hardware detected ");
                return false;
            }
            FingerprintManager enrollManager = context.getSystemService(FingerprintManager.class);
            if (enrollManager == null || !enrollManager.hasEnrolledFingerprints()) {
                AppLogger.d(TAG, "isFingerPrintDevice: not enrolled finger prints");
                return false;
            }
            return true;
        } catch (Exception e) {
            AppLogger.e(TAG, "isFingerPrintDevice: ", e);
        }
        return false;
    }


    /**
     * Nothing is launched when no secure lock is set, so the caller then receives no activity
     * result for this code.
     */
    public static void startDefaultPasswordPage(Activity context, int code) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.isKeyguardSecure()) {
            Intent authIntent = km.createConfirmDeviceCredentialIntent(context.getString(R.string.login_with_pin), context.getString(R.string.pls_enter_phone_lock));
            context.startActivityForResult(authIntent, code);
        }
    }
}

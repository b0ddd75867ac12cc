// Stand-in for Firebase Authentication (not served by the registry here). verifyPhoneNumber
// "sends" a code: it creates a verification id and a 6-digit code kept in this process (the
// code is written to the log, as a test SMS would be) and reports onCodeSent; getCredential
// pairs an entered code with that id, and FirebaseAuth.signInWithCredential checks the pair.
package com.google.firebase.auth;

import android.util.Log;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    public static class ForceResendingToken {
        final String phoneNumber;

        ForceResendingToken(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(com.google.firebase.FirebaseException e);
    }

    /** verification id -> {phone number, code} of each code sent in this process. */
    static final Map<String, String[]> SENT = new ConcurrentHashMap<>();
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private final SecureRandom random = new SecureRandom();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  OnVerificationStateChangedCallbacks callbacks) {
        executor.execute(() -> {
            if (phoneNumber == null || phoneNumber.replaceAll("[^0-9]", "").length() < 6) {
                callbacks.onVerificationFailed(new com.google.firebase.FirebaseException("Invalid phone number."));
                return;
            }
            String verificationId = UUID.randomUUID().toString();
            String code = String.format("%06d", random.nextInt(1000000));
            SENT.put(verificationId, new String[]{phoneNumber, code});
            Log.i("PhoneAuthProvider", "verification code for " + phoneNumber + ": " + code);
            callbacks.onCodeSent(verificationId, new ForceResendingToken(phoneNumber));
        });
    }

    /** The code sent under a verification id, or null (lets a test read the "SMS"). */
    public static String sentCode(String verificationId) {
        String[] sent = SENT.get(verificationId);
        return sent == null ? null : sent[1];
    }
}

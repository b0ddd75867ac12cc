// Stand-in for Firebase Authentication (not served by the registry here): signs in with a phone
// credential when its code matches the one PhoneAuthProvider sent; the user id is derived from
// the phone number, so the same number always gets the same uid.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] sent = credential.getVerificationId() == null ? null
                : PhoneAuthProvider.SENT.get(credential.getVerificationId());
        if (sent == null || credential.getSmsCode() == null || !sent[1].equals(credential.getSmsCode())) {
            return Tasks.forException(new FirebaseException(
                    "The verification code from SMS/TOTP is invalid. Please check and enter the correct verification code again."));
        }
        PhoneAuthProvider.SENT.remove(credential.getVerificationId());
        String uid = UUID.nameUUIDFromBytes(sent[0].getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        currentUser = new FirebaseUser(uid, sent[0]);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
    }
}

package com.chat.pickzon.app.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Reads the one-time code SMS through the SMS Retriever API: startSmsRetriver starts listening
 * and reports the message text; getHashCode gives the 11-character app hash the server puts in
 * the SMS so that the message reaches this app.
 */
public class AutoDetectOtpHelper extends ContextWrapper {

    public interface SmsCallback {
        void connectionSuccess(Void content);

        void smsCallback(String content);

        void connectionfailed();
    }

    private final Activity activity;
    private SmsCallback smsCallback;
    private boolean registered;

    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
            Bundle extras = intent.getExtras();
            if (extras == null) return;
            // The message is present only when the status is a success (not on a timeout).
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
            if (message != null && smsCallback != null) smsCallback.smsCallback(message);
        }
    };

    public AutoDetectOtpHelper(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void startSmsRetriver(SmsCallback callback) {
        this.smsCallback = callback;
        registerReceiver();
        try {
            SmsRetriever.getClient(activity).startSmsRetriever()
                    .addOnSuccessListener(callback::connectionSuccess)
                    .addOnFailureListener(e -> callback.connectionfailed());
        } catch (RuntimeException e) {
            callback.connectionfailed();
        }
    }

    public void stopSmsReciever() {
        if (registered) {
            try {
                activity.unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            registered = false;
        }
    }

    private void registerReceiver() {
        if (registered) return;
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
        }
        registered = true;
    }

    /**
     * The app hash of the SMS Retriever API: base64 of the first 9 bytes of
     * SHA-256("package signature"), cut to 11 characters. Empty when it can't be computed.
     */
    public static String getHashCode(Context context) {
        try {
            String packageName = context.getPackageName();
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) return "";
            String appInfo = packageName + " " + signatures[0].toCharsString();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hash = Arrays.copyOfRange(digest.digest(), 0, 9);
            String base64 = Base64.encodeToString(hash, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64.substring(0, 11);
        } catch (Exception e) {
            return "";
        }
    }
}

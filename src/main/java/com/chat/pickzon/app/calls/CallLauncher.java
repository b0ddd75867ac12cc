/*
 * Starts a call only when the device is online and audio recording permission, plus storage
 * permission below Android 10, is granted; otherwise it asks the system for both permissions and
 * returns without starting anything.
 */
package com.chat.pickzon.app.calls;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.core.SessionManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class CallLauncher {
    /**
     * Request code the system hands back with the permission result, letting the activity tell
     * this request apart from others.
     */
    private final int AUDIO_RECORD_PERMISSION_REQUEST_CODE = 14;


    private void requestAudioRecordPermission(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[] {
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO"
                },
                this.AUDIO_RECORD_PERMISSION_REQUEST_CODE
        );
    }

    public boolean checkAudioRecordPermission(Activity activity) {

        // From Android 10 (Q) on, storage counts as granted without asking the system, so only
        // recording decides the result there.
        int wri_res = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? PackageManager.PERMISSION_GRANTED
                : ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int rec_res = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO);

        // Both permissions must be granted (storage only checked below Android 10); if either is
        // missing, performCall requests them instead of starting the call.
        return wri_res == PackageManager.PERMISSION_GRANTED && rec_res == PackageManager.PERMISSION_GRANTED;


    }

    public void performCall(Activity activity, boolean video, String username, String profileUrl) {

        SessionManager.getInstance(activity).getCurrentUserID();
        boolean isonline = NetworkUtils.isInternetConnected(activity);


        // Offline means a silent return, with no permission prompt and no call.
        if(!isonline){
            return;
        }

        boolean isconsented=checkAudioRecordPermission(activity);

        // A fresh CallState is created from the activity for each call attempt.
        if(isconsented){
            CallState callState = new CallState(activity);
            callState.getroomid();
        }else{
            requestAudioRecordPermission(activity);
        }

    }
}

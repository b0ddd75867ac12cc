/*
 * Checks a remote configuration for a newer app version and shows an update prompt when one is
 * found. checkUpdate sets up the config and fetches fresh values. When the fetch finishes,
 * fetchRemoteValues stores the version, force flag and messages in StatusPreferences and compares
 * the live version with the installed version code. showUpdateDialog builds the prompt, which can
 * be dismissed only when the update is not forced, and records when it was shown. That time is
 * held in a static field, so the once-per-24-hours limit on optional prompts lasts only for the
 * life of the process.
 */
package com.chat.pickzon.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.chat.pickzon.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.TimeUnit;

import status.StatusPreferences;

public final class RemoteConfigUtils {

    private static final RemoteConfigUtils ourInstance = new RemoteConfigUtils();
    public static final String KEY_LIVE_VERSION = "live_version";
    public static final String KEY_IS_FORCE_UPDATE = "is_force_update";
    public static final String KEY_MESSAGE = "msg";
    public static final String KEY_MESSAGE_ARABIC = "msg_arabic";

    private static final String TAG = "RemoteConfigUtils";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Zero until a dialog is shown, so the first optional prompt in a process is allowed at once.
     */
    private static long lastDialogShowTime = 0L;

    private RemoteConfigUtils() {
    }

    public static RemoteConfigUtils getInstance() {
        return ourInstance;
    }

    private void fetchRemoteValues(Context mActivity) {
        if (mFirebaseRemoteConfig == null) {
            return;
        }

        String latestVersion = mFirebaseRemoteConfig.getString(KEY_LIVE_VERSION);
        String isForceUpdateStr = mFirebaseRemoteConfig.getString(KEY_IS_FORCE_UPDATE);
        String msgEnglish = mFirebaseRemoteConfig.getString(KEY_MESSAGE);
        String msg_arabic = mFirebaseRemoteConfig.getString(KEY_MESSAGE_ARABIC);

        AppLogger.d(TAG, "fetchRemoteValues: latestVersion  " + latestVersion);
        AppLogger.d(TAG, "fetchRemoteValues:  isForceUpdateStr " + isForceUpdateStr);

        // Only the text yes, in any case, forces an update; any other value, including an empty
        // one, makes it optional.
        boolean isForceUpdate = isForceUpdateStr != null && isForceUpdateStr.equalsIgnoreCase("yes");

        int liveVersionNumber = 0;
        try {
            StatusPreferences.write(KEY_IS_FORCE_UPDATE, isForceUpdate);
            StatusPreferences.write(KEY_MESSAGE, msgEnglish);
            StatusPreferences.write(KEY_MESSAGE_ARABIC, msg_arabic);
            // The flag and messages are saved before parsing. If the version text is not an
            // integer, parseInt throws, the live version is not stored and liveVersionNumber stays
            // 0, so no dialog follows.
            liveVersionNumber = Integer.parseInt(latestVersion);
            StatusPreferences.writeInt(KEY_LIVE_VERSION, liveVersionNumber);
        } catch (Exception e) {
            AppLogger.e(TAG, "fetchRemoteValues: ", e);
        }

        // Forced updates skip the 24-hour limit. Example: installed code 40, live "42", last
        // prompt 3 hours ago shows the dialog only if forced; after 25 hours it shows either way.
        // A live value of 40 or lower never shows it, since the installed code must be positive
        // and strictly smaller.
        if (isForceUpdate || shallWeShowPopUp()) {
            try {
                PackageManager manager = mActivity.getPackageManager();
                int currentVersionNumber = manager.getPackageInfo(mActivity.getPackageName(), 0).versionCode;
                AppLogger.d(TAG, "fetchRemoteValues currentVersionNumber: " + currentVersionNumber);
                AppLogger.d(TAG, "fetchRemoteValues liveVersionNumber: " + liveVersionNumber);
                if (currentVersionNumber > 0 && liveVersionNumber > currentVersionNumber) {
                    showUpdateDialog(mActivity, isForceUpdate, msgEnglish);
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "fetchRemoteValues: ", e);
            }
        }
    }

    public void checkUpdate(final Activity mActivity) {
        // init runs on every check and reapplies the settings and the defaults from
        // remote_config_default.
        init();
        // Persistence is turned on only when a Firebase app has been initialized.
        if (!FirebaseApp.getApps(mActivity).isEmpty()) {
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        }
        if (mFirebaseRemoteConfig == null) {
            return;
        }
        boolean cacheExpiration = mFirebaseRemoteConfig.getInfo().getConfigSettings()
                .isDeveloperModeEnabled();
        long fetchTime;
        fetchTime = 0L;

        // A cache expiration of 0 seconds asks the server for fresh values each time. Both
        // listeners are tied to the activity and are removed when it stops.
        mFirebaseRemoteConfig.fetch(fetchTime).addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Fetched values are activated only on success, but fetchRemoteValues runs
                        // either way, so a failed fetch still checks the last active or default
                        // values.
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activateFetched();
                        }

                        fetchRemoteValues(mActivity);
                    }
                }).addOnFailureListener(mActivity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        AppLogger.e(TAG, "firebaseFailure: ", e);
                    }
                });
    }

    public void init() {
        try {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
            mFirebaseRemoteConfig.setConfigSettings(configSettings);
            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_default);
        } catch (Exception e) {
            AppLogger.e(TAG, "init: ", e);
        }
    }

    public boolean shallWeShowPopUp() {
        // Example: a prompt shown 23 hours ago gives false, one shown 25 hours ago gives true.
        return System.currentTimeMillis() - lastDialogShowTime > TimeUnit.HOURS.toMillis(24);
    }

    public void showUpdateDialog(final Context mActivity, boolean isForceUpdate, String msgEnglish) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyleNew);

            builder.setTitle(R.string.update_available);
            String positiveText = mActivity.getString(R.string.update);

            // A forced prompt cannot be closed with Back or an outside tap, and no Cancel button
            // is added below.
            if (isForceUpdate) {
                builder.setCancelable(false);
            }

            String defaultMsg = "There is newer version of this application available, click " + positiveText + " to upgrade now";

            String displayMsg = msgEnglish;

            // A null, blank or empty remote message falls back to a built-in English text that
            // names the update button.
            if (msgEnglish == null || msgEnglish.trim().isEmpty() || msgEnglish.length() <= 0) {
                displayMsg = defaultMsg;
            }

            // On Arabic builds, the Arabic message saved by fetchRemoteValues replaces the English
            // one when it is not empty; it is read from preferences, not passed in.
            if (mActivity.getResources().getBoolean(R.bool.is_arabic)) {
                String msg_arabic = StatusPreferences.read(KEY_MESSAGE_ARABIC, "");
                if (!msg_arabic.isEmpty()) {
                    displayMsg = msg_arabic;
                }
            }

            builder.setMessage(displayMsg);
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    final String appPackageName = mActivity.getPackageName();
                    try {
                        // Opens the store app's page for this package; if no app handles the
                        // market scheme, the web store page opens instead.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    } catch (Exception e) {
                        AppLogger.e(TAG, "onClick: ", e);
                    }
                }
            });

            if (!isForceUpdate) {
                // An empty listener is enough, because dialog buttons dismiss the dialog on their
                // own.
                builder.setNegativeButton(mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }

            builder.show();
            // Recorded only after show succeeds; if building or showing throws, the time stays
            // unchanged and the next check may prompt again.
            lastDialogShowTime = System.currentTimeMillis();
        } catch (Exception e) {
            AppLogger.e(TAG, "showUpdateDialog: ", e);
        }
    }
}

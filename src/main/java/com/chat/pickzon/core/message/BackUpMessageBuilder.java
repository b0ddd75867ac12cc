/*
 * Assembles a JSON object describing one cloud-drive backup, storing each argument except the
 * message id under a fixed key, and returns it.
 */
package com.chat.pickzon.core.message;

import com.chat.pickzon.app.utils.AppLogger;
import com.google.android.gms.drive.DriveId;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackUpMessageBuilder {

    private static final String TAG = "BackUpMessage";

    public JSONObject getBackUpMessageObject(String messageId, long fileSize,
                                             String fileName, DriveId driveId, long createdTs,
                                             String backupDuration, String backupAccount, String backUpOver) {

        JSONObject drive = new JSONObject();

        // A JSONException is only logged, so a failing put keeps the keys set before it and skips
        // the rest.
        try {
            drive.put("FileSize", fileSize);
            drive.put("FileName", fileName);
            drive.put("DriveId", driveId);
            drive.put("CreatedTs", createdTs);
            drive.put("BackUpDuration", backupDuration);
            drive.put("BackUpGmailId", backupAccount);
            drive.put("BackUpOver", backUpOver);
            JSONObject eventObject = new JSONObject();
            eventObject.put("from", messageId);
            eventObject.put("drive_settings", drive);
        } catch (JSONException exception) {
            AppLogger.e(TAG, "", exception);
        }

        // The drive object is returned on both paths, never null.
        return drive;
    }

}

/*
 * Opens a chat message's file attachment. If the local copy exists on disk, it is handed to a
 * viewer app; otherwise the server copy is opened through an app chooser, with the session token
 * and user ID added to the URL. Both paths take the MIME type from the extension of the local
 * path, so a missing or unknown extension leaves the type null.
 */
package com.chat.pickzon.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ChatMessage;

import java.io.File;

public final class DocumentOpener {
    private static final String TAG = "DocOpenUtils";

    /**
     * Own and received messages are both opened from the server path after it passes through
     * AppUtils.getValidGroupPath.
     */
    private static void openDocInBrowser(ChatMessage chatMessage, Activity activity) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(chatMessage.getChatFileLocalPath());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri;
        if (chatMessage.isSelf()) {
            uri = Uri.parse(AppUtils.getValidGroupPath(chatMessage.getChatFileServerPath()));
        } else {
            uri = Uri.parse(AppUtils.getValidGroupPath(chatMessage.getChatFileServerPath()));
        }
        // Appends the session's security token, the current user ID and a fixed at=site marker to
        // the server URL, so whichever app opens it receives them in the query string.
        uri = uri.buildUpon()
                .appendQueryParameter("atoken", SessionManager.getInstance(activity).getSecurityToken())
                .appendQueryParameter("au", SessionManager.getInstance(activity).getCurrentUserID())
                .appendQueryParameter("at", "site")
                .build();


        intent.setDataAndType(uri, mimeType);
        // The chooser uses the MIME type as its title, and FLAG_ACTIVITY_NEW_TASK starts it as a
        // new task.
        Intent b = Intent.createChooser(intent, mimeType);
        b.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(b);
    }

    public static void openDocument(ChatMessage chatMessage, Activity activity) {
        String url = chatMessage.getChatFileLocalPath();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // Open the file
        PackageManager packageManager = activity.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType(mimeType);
        File file1 = new File(chatMessage.getChatFileLocalPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file1), mimeType);
        // Any failure to start a viewer, such as no app handling the type, is caught and reported
        // with a toast; it does not fall back to the server copy.
        if (file1.exists())
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, "No app installed to open this document!", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onClick: ", e);
            }
        else {
            openDocInBrowser(chatMessage, activity);
        }

    }
}

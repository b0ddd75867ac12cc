/*
 * Starts uploads of the user's own statuses held in the status database. checkAndUploadStatus
 * picks which items to send. uploadStatus checks the network, records a running flag and a start
 * time in StatusPreferences, marks image and video rows as uploading, and dispatches by type.
 * Images and videos go as JSON descriptions to a shared FileUploadDownloadManager, while text
 * statuses are posted as an sc_media_status event on the default EventBus. One shared instance
 * keeps the working lists and the lazily created upload manager between calls.
 */
package status;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.PictureMessage;
import com.chat.pickzon.core.message.VideoMessageBuilder;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import app.status.model.StatusDatabase;
import app.status.model.StatusItem;

public final class StatusUploader {
    private static final String TAG = "StatusUploadUtil";
    private static final StatusUploader ourInstance = new StatusUploader();
    /**
     * Both lists are cleared and refilled at the start of each checkAndUploadStatus and are only
     * read inside it, under its lock.
     */
    private List<StatusItem> pendingStatusList = new ArrayList<>();
    private List<StatusItem> allStatuslist = new ArrayList<>();
    /**
     * Created on the first image or video upload with that call's context, and reused afterwards.
     */
    private FileUploadDownloadManager fileUploadDownloadMgnr;

    private StatusUploader() {
    }

    public static StatusUploader getInstance() {
        return ourInstance;
    }
    /**
     * Only posts the prepared JSON; no file is sent for a text status.
     */
    private void TextStatusUpload(EventBus eventBus, JSONObject msg) {
        EventMessage eventMessage = new EventMessage();
        try {
            eventMessage.setEventName("sc_media_status");
            Log.e("TextStatusUpload","TextStatusUpload"+msg);
            eventMessage.setMessageObject(msg);
            eventBus.post(eventMessage);
            Log.e("CheckEventConnection", "Text Status Uploading..." + msg);

        } catch (Exception d) {
            Log.e(TAG, "", d);
        }
    }
    /**
     * The text comes from getTextstatus_caption, and the color code and font come from their own
     * getters. The message id is the item's doc id, and the second id is taken from
     * getThemeCategory.
     */
    private void  UploadTextStatus(StatusItem data, Context context) {
        Log.e("UploadTextStatus","UploadTextStatus"+data.toString());
        String textfont=data.getTextstatus_caption();
        String colorcode=data.getTextstatus_color_code();
        String textfontstyle=data.getTextstatus_text_font();
        String mediaPath = data.getLocalPath();
        String caption = data.getCaption();
        String messageId = data.getDocId();
        String docId = data.getThemeCategory();

        try {
            Log.d(TAG, "StatusTest-->  uploadImage: " +messageId);
            Log.d(TAG, "StatusTest--> uploadImage: " + mediaPath);
            PictureMessage mTextMessage;
            mTextMessage = new PictureMessage(context);
            JSONObject mainObject = (JSONObject) mTextMessage.createStatusTextObject(colorcode,textfontstyle,textfont, messageId, docId);

            TextStatusUpload(EventBus.getDefault(), mainObject);
        } catch (Exception e) {
            Log.e(TAG, "StatusTest--> uploadImage: ", e);

        }


    }


    /**
     * Builds a status image description from the current user id, the file extension taken from
     * the path, the path, the caption and the doc id, and hands it to the upload manager along
     * with the default EventBus. Errors are only logged; the row keeps whatever state uploadStatus
     * set.
     */
    private void uploadImage(StatusItem data, Context context) {
        String mediaPath = data.getLocalPath();
        String caption = data.getCaption();
        String docId = data.getDocId();
        AppLogger.d(TAG, "StatusTest-->  uploadImage: " + docId);
        AppLogger.d(TAG, "StatusTest--> uploadImage: " + mediaPath);
        try {

            PictureMessage mTextMessage;
            mTextMessage = new PictureMessage(context);
            String mediaExtn = FileUploadDownloadManager.getFileExtnFromPath(mediaPath);
            String from = SessionManager.getInstance(context).getCurrentUserID();
            JSONObject mainObject = (JSONObject) mTextMessage.createStatusImageObject(
                    from,
                    mediaExtn,
                    mediaPath,
                    caption,
                    docId);
            AppLogger.d(TAG, "StatusTest--> uploadImage: picture msg: " + mainObject);
            if (fileUploadDownloadMgnr == null) {
                fileUploadDownloadMgnr = new FileUploadDownloadManager(context);
            }
            Log.d("StatusUploadUtil", "onClick: startFileUpload14");

            fileUploadDownloadMgnr.startFileUpload(EventBus.getDefault(), mainObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "StatusTest--> uploadImage: ", e);
        }
    }

    /**
     * Does nothing when the local path is null. Otherwise it uses the type 2 builder to create a
     * chat message whose id goes into the upload description, then hands that description to the
     * shared manager.
     */
    private void uploadVideo(StatusItem data, Context context) {
        String mediaPath = data.getLocalPath();
        String caption = data.getCaption();
        String docId = data.getDocId();
        String myName = SessionManager.getInstance(context)
                .getnameOfCurrentUser();
        String from = SessionManager.getInstance(context).getCurrentUserID();
        AppLogger.d(TAG, "DOCID_TEST uploadVideo: docId: " + docId);

        if (mediaPath != null) {
            AppLogger.d(TAG, "uploadVideo: " + mediaPath);

            VideoMessageBuilder mTextMessage = (VideoMessageBuilder) MessageFactory
                    .getMessage(2, context);
            Bitmap locBitmap = null;
            boolean isClicked = false;
            mTextMessage.getMessageObject("", mediaPath, isClicked);
            ChatMessage chatMessage = mTextMessage.createMessageItem(true,
                    mediaPath, "0", "", myName, caption);
            // MICRO_KIND asks for the smallest thumbnail. The call returns null when no frame can
            // be read, and an empty string is then stored as the thumbnail data.
            locBitmap = ThumbnailUtils.createVideoThumbnail(mediaPath,
                    MediaStore.Video.Thumbnails.MICRO_KIND);

            String imageBase64 = null;

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            if (locBitmap != null) {
                // PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT below
                // also inserts line breaks into the encoded text.
                locBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                byte[] byteArr = outputStream.toByteArray();
                try {
                    outputStream.close();
                } catch (Exception e) {
                    AppLogger.e(TAG, "uploadVideo: ", e);
                }
                imageBase64 = Base64.encodeToString(byteArr, Base64.DEFAULT);
            }

            if (imageBase64 != null) {
                chatMessage.setThumbnailData(imageBase64);
            } else {
                chatMessage.setThumbnailData("");
            }

            String mediaExtn = FileUploadDownloadManager
                    .getFileExtnFromPath(mediaPath);
            String from1 = SessionManager.getInstance(context)
                    .getCurrentUserID();

            // from1 and from both hold the current user id, and the last argument tags the upload
            // as status.
            JSONObject mainObject = (JSONObject) ((VideoMessageBuilder) mTextMessage).createStatusVideoUploadObject(
                    chatMessage.getMessageId(),
                    docId,
                    from1,
                    mediaExtn,
                    mediaPath,
                    from,
                    caption,
                    "status");

            if (fileUploadDownloadMgnr == null) {
                fileUploadDownloadMgnr = new FileUploadDownloadManager(context);
            }
            fileUploadDownloadMgnr.startFileUpload(EventBus.getDefault(), mainObject);
        }
    }

    /**
     * Synchronized because the shared lists are cleared and refilled here. The first failed item
     * is retried only when nothing is pending. After that the first pending item is started, and
     * the newest status if it is a text status: text statuses are stored as uploaded, so they
     * never show up as pending or failed.
     */
    public synchronized void checkAndUploadStatus(Context context) {
        AppLogger.d(TAG, "StatusTest--> checkAndUploadStatus: ");
        try {
            // Cleared first so that items from an earlier call do not carry over.
            pendingStatusList.clear();
            allStatuslist.clear();
            List<StatusItem> list = CoreController.getStatusDB(context).getMyUnUploadedStatus();
            List<StatusItem> list1 = CoreController.getStatusDB(context).getMyAllStatus();
            pendingStatusList.addAll(list);
            allStatuslist.addAll(list1);
            List<StatusItem> failedToUploadList = CoreController.getStatusDB(context).getMyFailToUploadStatus();
            if (failedToUploadList != null && failedToUploadList.size() > 0) {
                AppLogger.d(TAG, "StatusTest--> checkAndUploadStatus failed files size in DB: " + failedToUploadList.size());

                // Example: with two failed items and zero pending, the first failed one is
                // retried; with one pending item, the failed ones wait.
                if (pendingStatusList.size() == 0) {
                    AppLogger.d(TAG, "StatusTest--> checkAndUploadStatus: failed files count: " + failedToUploadList.size());

                    int firstIndexOfFailedStatusList = 0;
                    StatusItem data1 = failedToUploadList.get(firstIndexOfFailedStatusList);
                    uploadStatus(data1, context);
                }
            } else {
                AppLogger.d(TAG, "StatusTest--> checkAndUploadStatus: no failed files in DB");
            }


            int firstIndex = 0;
            if (pendingStatusList != null && pendingStatusList.size() > 0) {
                AppLogger.d(TAG, "StatusTest-->  checkAndUploadStatus: pending status count: " + pendingStatusList.size());
                StatusItem data = pendingStatusList.get(firstIndex);
                uploadStatus(data, context);
            }

            // This runs apart from the branches above, so one call makes at most two uploadStatus
            // calls: a failed or pending item, plus the first listed status when it is text.
            if (allStatuslist.size() > 0 && allStatuslist.get(firstIndex).isTextstatus()) {
                StatusItem data = allStatuslist.get(firstIndex);
                uploadStatus(data, context);

            }
        } catch (Exception e) {
            AppLogger.e(TAG, "StatusTest--> checkAndUploadStatus: ", e);
        }
    }

    /**
     * Without network it returns at once, leaving preferences and the database untouched.
     */
    private void uploadStatus(StatusItem data, Context context) {


        if (AppUtils.isNetworkAvailable(context)) {
            AppLogger.d(TAG, "StatusTest-->  uploadStatus: " + data.getDocId());
            // The running flag and start time are written before the type check, so they are set
            // for every item, even one that matches no type.
            StatusPreferences.setStatusRunning(true);
            StatusPreferences.setLastStatusStartTime(System.currentTimeMillis());
            // Only images and videos are marked as uploading in the DB; text statuses are not.
            if (data.isImage()) {
                // The row is addressed by its id parsed to a long.
                CoreController.getStatusDB(context).updateFileUploadingStatus(AppUtils.parseLong(data.getId()), StatusDatabase.UPLOADING);
                uploadImage(data, context);
            } else if (data.isVideo()) {
                CoreController.getStatusDB(context).updateFileUploadingStatus(AppUtils.parseLong(data.getId()), StatusDatabase.UPLOADING);
                uploadVideo(data, context);
            } else if (data.isTextstatus()) {
                UploadTextStatus(data, context);
            }


        }
    }
}

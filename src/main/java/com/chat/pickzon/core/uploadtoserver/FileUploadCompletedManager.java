/*
 * Turns an upload-finished notification into a chat message event for the rest of the app; the
 * notification is a JSON object whose int "type" picks the media kind. init must run first,
 * because it captures the FileUploadDownloadManager whose context, handler and progress tracking
 * the handlers use, and reads the current user id from the session. fileUploadCompleted cancels
 * pending handler work, clears the uploading flag and drops the item's progress entry, then calls
 * the handler for that type. The image, video, audio and document handlers build the message JSON
 * with the matching builder, post it on the default EventBus under "group", "sc_message" or
 * "sc_media_status", and mark the upload row "completed" in the chat database (offline status
 * images stop early). The profile-image handlers only post an "uploadImage" event.
 */
package com.chat.pickzon.core.uploadtoserver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Base64;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.AudioMessage;
import com.chat.pickzon.core.message.DocumentMessageBuilder;
import com.chat.pickzon.core.message.PictureMessage;
import com.chat.pickzon.core.message.VideoMessageBuilder;
import com.chat.pickzon.core.model.EventMessage;

import java.io.ByteArrayOutputStream;

import status.StatusPreferences;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileUploadCompletedManager {
    private static final String TAG = "FileUploadCompletedMana";

    /**
     * Created eagerly when the class loads, and the constructor is private, so every caller of
     * getInstance shares the state set by init.
     */
    private static FileUploadCompletedManager fileUploadCompletedManager = new FileUploadCompletedManager();
    private FileUploadDownloadManager mFileUploadDownloadManager;
    private String mCurrentUserId;
    private Context mContext;

    private FileUploadCompletedManager() {

    }

    public static FileUploadCompletedManager getInstance() {
        return fileUploadCompletedManager;
    }

    /**
     * Must be called before fileUploadCompleted; until then the manager, user id and context are
     * null, and the handlers fail on them. Calling it again replaces all three.
     */
    public void init(FileUploadDownloadManager fileUploadDownloadManager) {
        mFileUploadDownloadManager = fileUploadDownloadManager;
        mCurrentUserId = SessionManager.getInstance(mFileUploadDownloadManager.mContext).getCurrentUserID();
        mContext = mFileUploadDownloadManager.mContext;


    }


    public void fileUploadCompleted(JSONObject jsonObject) {
        // Passing null removes every pending callback and message on the shared handler, not only
        // those for this upload.
        mFileUploadDownloadManager.handler.removeCallbacksAndMessages(null);

        try {
            // Cleared before any parsing, so the flag is reset even when the payload is malformed
            // and the steps below throw.
            FileUploadDownloadManager.isFileUploading = false;
            // Stays empty when the payload has no "id"; the media handlers then build messages and
            // look up upload rows with an empty id.
            String obj_id = "";
            // A missing or non-integer "type" throws here; the catch below logs it and nothing is
            // dispatched.
            int type = jsonObject.getInt("type");
            //        LocalPath : <localpath>  --> string
            //        ReceiverName: <recevername>  --->string
            //        chat_type : <chat type> --> string
            //        type: <type> --->int
            if (jsonObject.has("id")) {
                obj_id = jsonObject.getString("id");
                mFileUploadDownloadManager.removeUploadProgress(obj_id);
            }


            // Any type other than 1, 2, 3, 6, 50 or 51 is ignored after the progress entry has
            // been removed.
            switch (type) {
                //Image completed
                case 1:
                    imageCompleted(obj_id, jsonObject);
                    break;

                //Video completed
                case 2:
                    videoCompleted(obj_id, jsonObject);
                    break;

                //audio completed
                case 3:
                    audioCompleted(obj_id, jsonObject);
                    break;
                //Document completed
                case 6:
                    documentCompleted(obj_id, jsonObject);
                    break;
                //User profile image completed
                case 50:
                    userProfileImageCompleted(jsonObject);
                    break;
                //Group profile image completed
                case 51:
                    groupProfileImageCompleted(jsonObject);
                    break;

            }


        } catch (Exception e) {
            // Also receives runtime failures from audioCompleted, which only catches JSONException
            // itself.
            AppLogger.e(TAG, "uploadVideoChatFile: ", e);
        }
    }


    //Group profile image upload completed
    private void groupProfileImageCompleted(JSONObject jsonObject) {
        try {
            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("uploadImage");
            String ImageName = jsonObject.getString("ImageName");
            JSONObject object = new JSONObject();
            // The sender is the user id captured in init, not a value from the payload.
            object.put("from", mCurrentUserId);
            object.put("type", "group");
            object.put("ImageName", ImageName);

            eventMessage.setMessageObject(object);
            EventBus.getDefault().post(eventMessage);
        } catch (Exception e) {
            AppLogger.e(TAG, "groupProfileImageCompleted: ", e);
        }
    }

    //User profile image upload completed
    private void userProfileImageCompleted(JSONObject jsonObject) {
        // Posts the same "uploadImage" event as the group case, but with type "single" and an
        // empty "removePhoto" field. Errors here are printed rather than logged through AppLogger.
        EventMessage eventMessage = new EventMessage();
        eventMessage.setEventName("uploadImage");

        try {


            String ImageName = jsonObject.getString("ImageName");
            JSONObject object = new JSONObject();
            object.put("from", mCurrentUserId);
            object.put("type", "single");
            object.put("ImageName", ImageName);
            object.put("removePhoto", "");
            eventMessage.setMessageObject(object);
            EventBus.getDefault().post(eventMessage);
            AppLogger.e("CheckEventConnection", "--------------Profile Picture Uploading SUCCESS-----------");
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //Document completed
    private void documentCompleted(String obj_Id, JSONObject jsonObject) {
        try {


            EventMessage eventMessage = new EventMessage();

            try {
                String recevername = jsonObject.getString("ReceiverName");
                String chat_type = jsonObject.getString("chat_type");
                int size = jsonObject.getInt("size");
                String localPath = jsonObject.getString("LocalPath");
                DocumentMessageBuilder builder = new DocumentMessageBuilder(mContext);

                // The payload's "filename" goes into the builder's thumbnail argument, while the
                // displayed name comes from the local path below.
                String thumbnail = jsonObject.getString("filename");
                // Takes the last path segment as the display name, e.g. "/sdcard/Docs/report.pdf"
                // gives "report.pdf"; a path with no slash is used whole.
                String[] split = localPath.split("/");
                String fileName = split[split.length - 1];
                JSONObject documentMessageObject;
                if (chat_type.equalsIgnoreCase("group")) {
                    eventMessage.setEventName("group");
                    documentMessageObject = (JSONObject) builder.getGroupDocumentMessageObject(obj_Id, size,
                            fileName, localPath, thumbnail, recevername);
                } else {
                    // Direct chats need "secret_type", and "yes" in any letter case marks the
                    // message secret. A missing key throws JSONException before anything is posted
                    // or stored.
                    documentMessageObject = (JSONObject) builder.getDocumentMessageObject(obj_Id, size,
                            fileName, localPath, thumbnail, jsonObject.getString("secret_type").equalsIgnoreCase("yes"));
                    eventMessage.setEventName("sc_message");
                }

                eventMessage.setMessageObject(documentMessageObject);
                EventBus.getDefault().post(eventMessage);
                ChatDatabase chatDatabase1 = CoreController.getDBInstance(mContext);
                // Reads the stored upload object for this id and writes it back with the
                // "completed" status, after the event has gone out.
                JSONObject object = chatDatabase1.fileuploadobjectget(obj_Id);
                chatDatabase1.fileuploadupdateMessage(obj_Id, "completed", object);


            } catch (JSONException e) {

                AppLogger.e(TAG, "uploadDocumentChatFile: ", e);
            }

        } catch (Exception e) {
            AppLogger.e(TAG, "documentCompleted: ", e);
        }

    }

    //Audio completed
    private void audioCompleted(String obj_Id, JSONObject jsonObject) {
        // Only JSONException is caught here; other runtime errors propagate to the catch in
        // fileUploadCompleted.
        try {
            String duration = jsonObject.getString("Duration");

            String recevername = jsonObject.getString("ReceiverName");
            String chat_type = jsonObject.getString("chat_type");
            // The audio type is passed unchanged to either builder.
            int audiotype = jsonObject.getInt("audio_type");
            int size = jsonObject.getInt("size");
            AudioMessage audioMessage = new AudioMessage(mContext);
            // The payload's "filename", not "LocalPath", is what the audio builder receives as its
            // path argument.
            String localPath = jsonObject.getString("filename");
            JSONObject audioMessageObject;
            EventMessage eventMessage = new EventMessage();
            if (chat_type.equalsIgnoreCase("group")) {
                eventMessage.setEventName("group");
                audioMessageObject = (JSONObject) audioMessage.getGroupAudioMessageObject(obj_Id, size,
                        duration, localPath, recevername, audiotype);
            } else {
                audioMessageObject = (JSONObject) audioMessage.getAudioMessageObject(obj_Id, size,
                        duration, localPath, audiotype, jsonObject.getString("secret_type").equalsIgnoreCase("yes"));
                eventMessage.setEventName("sc_message");
            }
            eventMessage.setMessageObject(audioMessageObject);
            EventBus.getDefault().post(eventMessage);
            ChatDatabase chatDatabase1 = CoreController.getDBInstance(mContext);
            JSONObject object = chatDatabase1.fileuploadobjectget(obj_Id);
            chatDatabase1.fileuploadupdateMessage(obj_Id, "completed", object);
            AppLogger.e("CheckEventConnection", "Upload File Audio Success"+jsonObject);



        } catch (JSONException e) {
            AppLogger.e(TAG, "uploadAudioChatFile: ", e);
        }
    }

    //Video completed
    private void videoCompleted(String obj_Id, JSONObject jsonObject) {
        JSONObject videoMessageObject = null;
        String status_id = "";
        EventMessage eventMessage = null;
        try {
            String chat_type = jsonObject.getString("chat_type");
            String recevername = jsonObject.getString("ReceiverName");
            String payloadContent = jsonObject.getString("payload");
            String videoCompressedPath = jsonObject.getString("LocalPath");
            int size = jsonObject.getInt("size");

            //To get video height and width
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            try {
                // A RuntimeException from a path the retriever cannot open is ignored, and the
                // code goes on to the metadata reads.
                metaRetriever.setDataSource(videoCompressedPath);
            } catch (RuntimeException e) {
            }
            int height = AppUtils.parseInt(metaRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int width = AppUtils.parseInt(metaRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            String duration = metaRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Releases the retriever only after the height, width and duration have all been read.
            metaRetriever.release();
            //To get video base 64 image format
            AppLogger.d(TAG, "FileTest2 uploadCompressVideoFile: before compress bitmap ");
            // MINI_KIND asks for a reduced-size frame. When it returns null, nothing is compressed
            // into the stream.
            Bitmap bitmapImage = ThumbnailUtils.createVideoThumbnail(videoCompressedPath,
                    MediaStore.Images.Thumbnails.MINI_KIND);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (bitmapImage != null) {
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
            byte[] byteArray = stream.toByteArray();
            stream.close();
            // Flag 0 is Base64.DEFAULT, which wraps its output across lines, so the newline
            // removal below is what produces a single-line string.
            String base64 = Base64.encodeToString(byteArray, 0);
            base64 = base64.replace("\n", "");
            base64 = base64.replace(" ", "");

            // Adds the JPEG data-URI header so the thumbnail travels as a data URI.
            if (!base64.startsWith("data:image/jpeg;base64,")) {
                base64 = "data:image/jpeg;base64," + base64.trim();
            }
            String encodedImage = base64;
            VideoMessageBuilder videomessageBuilder = new VideoMessageBuilder(mFileUploadDownloadManager.mContext);

            String objName = jsonObject.getString("filename");
            eventMessage = new EventMessage();

            if (chat_type.equalsIgnoreCase("status")) {
                AppLogger.d(TAG, "StatusTest--> final status upload uploadVideoChatFile: ");

                try {
                    status_id = jsonObject.getString("toDocId");
                } catch (Exception e) {
                    AppLogger.e(TAG, "uploadImageChatFile: ", e);
                }

                videoMessageObject = (JSONObject) videomessageBuilder.getVideoMessageObject(obj_Id, size, encodedImage, width, height,
                        duration, objName, payloadContent, false, true, status_id);
                videoMessageObject.put("toDocId", status_id);
                AppLogger.d(TAG, "uploadVideoChatFile: " + videoMessageObject);
                videoMessageObject.put("id", status_id.split("-")[1]);
                StatusPreferences.setStatusRunning(false);
                eventMessage.setEventName("sc_media_status");

                // Status uploads also mark the status as uploaded and clear the progress entry
                // keyed by the status id, a different key from the obj id cleared in
                // fileUploadCompleted.
                CoreController.getStatusDB(mFileUploadDownloadManager.mContext).updateStatusUploaded(status_id);
                mFileUploadDownloadManager.removeUploadProgress(status_id);
            } else if (chat_type.equalsIgnoreCase("group")) {
                eventMessage.setEventName("group");
                videoMessageObject = (JSONObject) videomessageBuilder.getGroupVideoMessageObject(obj_Id, size, encodedImage, width, height,
                        duration, objName, recevername, payloadContent);
            } else {
                videoMessageObject = (JSONObject) videomessageBuilder.getVideoMessageObject(obj_Id, size, encodedImage, width, height,
                        duration, objName, payloadContent, jsonObject.getString("secret_type").equalsIgnoreCase("yes"), false, "");
                eventMessage.setEventName("sc_message");
            }
            eventMessage.setMessageObject(videoMessageObject);


            EventBus.getDefault().post(eventMessage);


            ChatDatabase chatDatabase1 = CoreController.getDBInstance(mFileUploadDownloadManager.mContext);
            JSONObject object1 = chatDatabase1.fileuploadobjectget(obj_Id);
            chatDatabase1.fileuploadupdateMessage(obj_Id, "completed", object1);


        } catch (Exception e) {
            AppLogger.e(TAG, "videoCompleted: ", e);
        }
    }

    //Image completed
    private void imageCompleted(String obj_Id, JSONObject jsonObject) {
        try {
            AppLogger.d(TAG, "filetest uploadImageChatFile: sucesss");
            String recevername = "";
            // ReceiverName is optional here, unlike in the other handlers, and is only used for
            // group messages.
            if (jsonObject.has("ReceiverName"))
                recevername = jsonObject.getString("ReceiverName");
            String chat_type = jsonObject.getString("chat_type");
            String payloadContent = jsonObject.getString("payload");
            String status_id;

            if (chat_type.equalsIgnoreCase("status")) {
                status_id = jsonObject.getString("toDocId");
            } else {
                status_id = obj_Id;

            }

            int size = jsonObject.getInt("size");
            String imagePath = jsonObject.getString("LocalPath");
            EventMessage eventMessage = new EventMessage();
            AppLogger.d(TAG, "filetest uploadImageChatFile: sucesss 2");
            int imageHeight;
            int imageWidth;
            PictureMessage imageMessageBuilder;
            JSONObject imageMessageObject = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image header, so no bitmap is allocated. If the file cannot be
            // decoded, outWidth and outHeight are -1, and those values reach the builder as the
            // dimensions.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            imageHeight = options.outHeight;
            imageWidth = options.outWidth;
            imageMessageBuilder = new PictureMessage(mContext);


            String objName = jsonObject.getString("filename");


            if (chat_type.equalsIgnoreCase("status")) {
                String userId;
                // Status images are only published when a network is available. Offline, the
                // running flag is cleared and the method returns without posting or marking the
                // row completed.
                boolean internet = AppUtils.isNetworkAvailable(mContext);
                if (internet) {
                    userId = jsonObject.getString("toDocId");
                    CoreController.getStatusDB(mContext).updateStatusUploaded(userId);
                    imageMessageObject = (JSONObject) imageMessageBuilder.getPictureMessageObject(payloadContent, status_id, size, imageWidth, imageHeight, objName, false);
                    imageMessageObject.put("toDocId", userId);
                    imageMessageObject.put("id", userId.split("-")[1]);
                    StatusPreferences.setStatusRunning(false);
                    eventMessage.setEventName("sc_media_status");
                    AppLogger.d(TAG, "StatusTest--> Success uploadImageChatFile: completed.. status event hit ###" + imageMessageObject);
                } else {
                    StatusPreferences.setStatusRunning(false);
                    return;
                }
            } else if (chat_type.equalsIgnoreCase("group")) {
                eventMessage.setEventName("group");
                imageMessageObject = (JSONObject) imageMessageBuilder.getGroupPictureMessageObject(payloadContent, status_id, size, imageWidth, imageHeight, objName, recevername);
                AppLogger.d(TAG, "imageCompleted directForward: " + imageMessageObject);
            } else {
                AppLogger.d(TAG, "filetest uploadImageChatFile: sucesss 3");
                imageMessageObject = (JSONObject) imageMessageBuilder.getPictureMessageObject(payloadContent, status_id, size, imageWidth, imageHeight, objName, jsonObject.getString("secret_type").equalsIgnoreCase("yes"));
                eventMessage.setEventName("sc_message");
                AppLogger.e("CheckEventConnection", "Upload File Image Success" + jsonObject);
            }
            eventMessage.setMessageObject(imageMessageObject);
            EventBus.getDefault().post(eventMessage);
            AppLogger.d(TAG, "filetest uploadImageChatFile: sucesss 4" + imageMessageObject);
            ChatDatabase chatDatabase1 = CoreController.getDBInstance(mContext);
            JSONObject object1 = chatDatabase1.fileuploadobjectget(status_id);
            chatDatabase1.fileuploadupdateMessage(status_id, "completed", object1);
            AppLogger.d(TAG, "filetest uploadImageChatFile: sucesss 5 final " + object1);
        } catch (Exception e) {
            AppLogger.d(TAG, "filetest uploadImageChatFile: sucesss ", e);
        }

    }


}

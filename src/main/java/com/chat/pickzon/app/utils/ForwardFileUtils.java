/*
 * Handles forwarding of media messages that already have a server path. The three lookup helpers
 * resolve a local file, falling back to a public folder by file name. isUploadedFile then rebuilds
 * a send-ready JSON message from the stored server path plus the local file's details, and posts
 * it on the EventBus instead of uploading. Building the message is delegated to the builder object
 * passed in, which must match the message type.
 */
package com.chat.pickzon.app.utils;

import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.chat.pickzon.core.message.AudioMessage;
import com.chat.pickzon.core.message.DocumentMessageBuilder;
import com.chat.pickzon.core.message.PictureMessage;
import com.chat.pickzon.core.message.VideoMessageBuilder;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventMessage;

import java.io.File;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public final class ForwardFileUtils {
    private static final String TAG = "ForwardFileUtil";

    /**
     * Returns the path as given if it exists, else a file with the same last path segment in the
     * public Downloads folder; for example, /a/b/report.pdf becomes Downloads/report.pdf. The
     * returned file is not checked again and may still be missing.
     */
    public static File getValidDocumentFile(String imgURL) {
        File imgFile = new File(imgURL);
        if (!imgFile.exists()) {
            AppLogger.d(TAG, "onClick: file not exists");
            imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), imgURL.split("/")[imgURL.split("/").length - 1]);
            AppLogger.d(TAG, "onClick: " + imgFile.getAbsolutePath());
        }
        return imgFile;
    }

    /**
     * Same lookup as getValidDocumentFile, but it falls back to the public Pictures folder.
     */
    public static File getValidPictureFile(String imgURL) {
        File imgFile = new File(imgURL);
        if (!imgFile.exists()) {
            AppLogger.d(TAG, "onClick: file not exists");
            imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), imgURL.split("/")[imgURL.split("/").length - 1]);
            AppLogger.d(TAG, "onClick: " + imgFile.getAbsolutePath());
        }
        return imgFile;
    }

    /**
     * Identical to getValidDocumentFile, including the Downloads fallback.
     */
    public static File getValidVideoFile(String imgURL) {
        File imgFile = new File(imgURL);
        if (!imgFile.exists()) {
            AppLogger.d(TAG, "onClick: file not exists");
            imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), imgURL.split("/")[imgURL.split("/").length - 1]);
            AppLogger.d(TAG, "onClick: " + imgFile.getAbsolutePath());
        }
        return imgFile;
    }

    /**
     * Returns true only after an event was posted. It returns false when directForward is null or
     * empty, the file is missing, the message type is not 1, 2, 3 or 6, or anything throws,
     * including a ClassCastException when messageBuilder does not match the type. current_item
     * supplies the message ID for the new message, while chatMessage supplies the caption,
     * dimensions, duration and other stored metadata.
     */
    public static boolean isUploadedFile(File file, String directForward, Object messageBuilder, ChatMessage chatMessage, ChatMessage current_item, boolean groupChat, String groupId) {
        AppLogger.d(TAG, "isUploadedFile: directForward serverPath from db: " + directForward);
        if (directForward != null && !directForward.isEmpty()) {
            try {
                if (file.exists()) {
                    JSONObject msgObj = null;
                    EventMessage message = new EventMessage();
                    // A null caption becomes an empty string; only picture and video messages use
                    // it.
                    String caption = chatMessage.getCaption() != null ? chatMessage.getCaption() : "";
                    // The event name selects the group or single-chat channel for the posted
                    // message.
                    if (groupChat)
                        message.setEventName("group");
                    else
                        message.setEventName("sc_message");
                    switch (chatMessage.getMessageType()) {
                        // picture
                        case "1":
                            PictureMessage pictureMessage = ((PictureMessage) messageBuilder);
                            // Width and height come from the values stored on the message, not
                            // from the file; size is the local file length in bytes.
                            if (groupChat)
                                msgObj = (JSONObject) pictureMessage.getGroupPictureMessageObject(caption, current_item.getMessageId(), AppUtils.parseInt(file.length() + ""),
                                        AppUtils.parseInt(chatMessage.getChatFileWidth()), AppUtils.parseInt(chatMessage.getChatFileHeight()),
                                        directForward, groupId);
                            else
                                msgObj = (JSONObject) pictureMessage.getPictureMessageObject(caption, current_item.getMessageId(), AppUtils.parseInt(file.length() + ""),
                                        AppUtils.parseInt(chatMessage.getChatFileWidth()), AppUtils.parseInt(chatMessage.getChatFileHeight()),
                                        directForward, false);
                            break;
                        // audio
                        case "3":
                            AudioMessage audioMessage = ((AudioMessage) messageBuilder);
                            String duration = chatMessage.getDuration();
                            int audiotype = chatMessage.getaudiotype();
                            int size = com.chat.pickzon.app.utils.AppUtils.parseInt(file.length() + "");
                            // Audio keeps the stored duration string and audio type from the
                            // original message.
                            if (groupChat)
                                msgObj = (JSONObject) audioMessage.getGroupAudioMessageObject(current_item.getMessageId(), size, duration, directForward, groupId, audiotype);
                            else
                                msgObj = (JSONObject) audioMessage.getAudioMessageObject(current_item.getMessageId(), size, duration, directForward, audiotype, false);
                            break;
                        // video
                        case "2":
                            VideoMessageBuilder videoMessage = ((VideoMessageBuilder) messageBuilder);
                            String imageData = chatMessage.getThumbnailData();
                            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                            int imageHeight;
                            int imageWidth;
                            String videoDuration;
                            // Dimensions and duration are read from the local file itself. release
                            // runs in finally, so the retriever is freed even when setDataSource
                            // throws, after which the outer catch returns false.
                            try {
                                metaRetriever.setDataSource(file.getPath());
                                imageHeight = AppUtils.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                imageWidth = AppUtils.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                videoDuration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            } finally {
                                metaRetriever.release();
                            }
                            // Video size is taken from the message's stored file size, whereas the
                            // other types use the local file's length.
                            int videoSize = AppUtils.parseInt(chatMessage.getFileSize());

                            if (groupChat)
                                msgObj = (JSONObject) videoMessage.getGroupVideoMessageObject(current_item.getMessageId(), videoSize, imageData, imageWidth, imageHeight, videoDuration, directForward, groupId, caption);
                            else
                                msgObj = (JSONObject) videoMessage.getVideoMessageObject(current_item.getMessageId(), videoSize, imageData, imageWidth, imageHeight, videoDuration, directForward, caption, false,false,"");
                            break;
                        // document
                        case "6":
                            DocumentMessageBuilder documentMessageBuilder = ((DocumentMessageBuilder) messageBuilder);
                            String messageId = current_item.getMessageId();
                            // Documents send the local name and path alongside the server path.
                            int size1 = AppUtils.parseInt(file.length() + "");
                            String fileName = file.getName();
                            String localPath = file.getPath();
                            if (groupChat)
                                msgObj = (JSONObject) documentMessageBuilder.getGroupDocumentMessageObject(messageId, size1, fileName, localPath, directForward, groupId);
                            else
                                msgObj = (JSONObject) documentMessageBuilder.getDocumentMessageObject(messageId, size1, fileName, localPath, directForward, false);
                            break;
                    }
                    // msgObj stays null when no case matched the message type, so unsupported
                    // types are never posted.
                    if (msgObj == null)
                        return false;
                    // Guarantees the posted JSON always carries a payload key, which is empty when
                    // the builder set none.
                    if (!msgObj.has("payload"))
                        msgObj.put("payload", "");

                    message.setMessageObject(msgObj);
                    AppLogger.d(TAG, "isUploadedFile directForward msgObj: " + msgObj);
                    // Posting hands the built message to the EventBus subscribers of EventMessage;
                    // returning true tells the caller the forward was dispatched without a new
                    // upload.
                    EventBus.getDefault().post(message);
                    return true;
                } else {
                    AppLogger.d(TAG, "isUploadedFile: directForward local file not exits");
                    return false;
                }
            } catch (Exception e) {
                // Exceptions, including JSON and metadata errors, are only logged; control then
                // falls through to the final false return.
                AppLogger.e(TAG, "isUploadedFile directForward onClick: ", e);
            }
        }
        AppLogger.d(TAG, "isUploadedFile: directForward server image not available");
        return false;

    }
}

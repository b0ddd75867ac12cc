/*
 * Builds each stage of a video message, or of a video status: the local item, the upload job, and
 * the payload sent once the file is on the server. Both upload variants share uploadObject. The
 * chat variant adds secret_type. The status variant forces the sender and marks the job as not
 * secret. Final payloads start from fileObject's parse of the docId. The group payload is the
 * one-to-one payload with secret and status turned off, plus convId, groupType and userName.
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.model.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** Video message (type 2), also used for video statuses. */
public class VideoMessageBuilder extends BaseMessage implements MessageBuilder {

    public VideoMessageBuilder(Context context) {
        super(context);
        setType(2);
    }

    @Override
    public Object getMessageObject(String to, String msg, Boolean isSecretChat) {
        return baseObject(to, msg, isSecretChat);
    }

    @Override
    public Object getGroupMessageObject(String groupId, String msg, String senderName) {
        return baseGroupObject(groupId, msg, senderName);
    }

    /** caption is the text sent with the video (the thumbnail path where the caller has no text). */
    public ChatMessage createMessageItem(boolean isSelf, String videoPath, String deliveryStatus, String uid,
                                         String senderName, String caption) {
        // The caption becomes both the item's text and its caption.
        ChatMessage item = newItem(isSelf, caption, deliveryStatus, uid, senderName);
        item.setVideoPath(videoPath);
        item.setChatFileLocalPath(videoPath);
        item.setCaption(caption);
        item.setUploadStatus(0);
        return item;
    }

    /** The upload job of a video (FileUploadDownloadManager). */
    public Object createVideoUploadObject(String id, String docId, String fileName, String filePath, String receiverName,
                                          String payload, String chatType, boolean isSecretChat) {
        // secret_type is "yes" or "no", added on top of the shared upload fields.
        JSONObject json = uploadObject(id, docId, fileName, filePath, receiverName, payload, chatType);
        try {
            json.put("secret_type", isSecretChat ? "yes" : "no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The upload job of a video status: from the current user, with the caption as payload. */
    public Object createStatusVideoUploadObject(String id, String docId, String originalFileName, String extension,
                                                String filePath, String from, String caption, String chatType) {
        // The from value is passed in the receiverName slot. The stored name joins its parts:
        // "clip" + ".mp4" gives "clip.mp4".
        JSONObject json = uploadObject(id, docId, originalFileName + extension, filePath, from, caption, chatType);
        try {
            // Overwrites the "from" that uploadObject took from the first part of docId.
            json.put("from", from);
            json.put("secret_type", "no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private JSONObject uploadObject(String id, String docId, String fileName, String filePath, String receiverName,
                                    String payload, String chatType) {
        JSONObject json = new JSONObject();
        try {
            String[] ids = docId.split("-");
            json.put("err", 0);
            json.put("ImageName", fileName);
            json.put("id", id);
            json.put("docId", docId);
            json.put("from", ids[0]);
            // A status docId may have no "-". "u1" gives from "u1" and to "". ids[0] always
            // exists, because split returns at least one element.
            json.put("to", ids.length > 1 ? ids[1] : "");
            json.put("toDocId", id);
            json.put("bufferAt", -1);
            json.put("LocalPath", filePath);
            // Here "filename" holds the full path, and "original_filename" holds the name.
            json.put("filename", filePath);
            json.put("type", type);
            json.put("ReceiverName", receiverName);
            json.put("mode", "phone");
            json.put("payload", payload);
            json.put("chat_type", chatType);
            // File.length() gives 0 for a missing file.
            json.put("size", new File(filePath).length());
            json.put("original_filename", fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The message sent once the video is on the server (isStatus: a status with statusId). */
    public Object getVideoMessageObject(String docId, int size, String thumbnail, int width, int height, String duration,
                                        String filePath, String caption, boolean isSecretChat, boolean isStatus, String statusId) {
        JSONObject json = new JSONObject();
        try {
            json = fileObject(docId);
            json.put("payload", caption);
            json.put("filesize", size);
            json.put("thumbnail_data", thumbnail);
            json.put("width", width);
            json.put("height", height);
            json.put("duration", duration);
            // "thumbnail" carries the file path, and the thumbnail itself goes under
            // "thumbnail_data" above.
            json.put("thumbnail", filePath);
            if (isSecretChat) {
                json.put("chat_type", "secret");
            }
            if (isStatus) {
                // status_id is added only when isStatus is true. Otherwise statusId is ignored.
                json.put("status_id", statusId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public Object getGroupVideoMessageObject(String docId, int size, String thumbnail, int width, int height, String duration,
                                             String filePath, String senderName, String caption) {
        // Group videos are built as neither secret nor a status, so the empty statusId is never
        // used.
        JSONObject json = (JSONObject) getVideoMessageObject(docId, size, thumbnail, width, height, duration, filePath, caption,
                false, false, "");
        try {
            // convId copies "to", which is the group id part of docIds such as "u1-grp-g-77".
            json.put("convId", json.getString("to"));
            json.put("groupType", "9");
            json.put("userName", senderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

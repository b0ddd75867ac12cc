/*
 * Builds each stage of an audio message: the local ChatMessage shown in the chat, the upload job
 * for the file, and the socket payload sent after the upload, for one-to-one or group chats. The
 * MessageBuilder methods delegate to BaseMessage. createMessageItem reuses the receiver and
 * document id left by the last of those calls on the same instance, so one of them should run
 * first. The upload job and the final payloads split the document id on "-" to find the sender and
 * the receiver, and put the audioType given by the caller into "audio_type".
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.model.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** Audio message (type 3): recorded voice notes and shared audio files (audioType). */
public class AudioMessage extends BaseMessage implements MessageBuilder {

    public AudioMessage(Context context) {
        super(context);
        setType(3);
    }

    @Override
    public Object getMessageObject(String to, String msg, Boolean isSecretChat) {
        return baseObject(to, msg, isSecretChat);
    }

    @Override
    public Object getGroupMessageObject(String groupId, String msg, String senderName) {
        return baseGroupObject(groupId, msg, senderName);
    }

    public ChatMessage createMessageItem(boolean isSelf, String audioPath, String thumbnailPath, String deliveryStatus,
                                         String uid, String senderName, int audioType) {
        // The text is empty because the item's content lives in the paths. The message id is built
        // from getId(), which is set only by a previous getMessageObject or getGroupMessageObject
        // call on this instance.
        ChatMessage item = newItem(isSelf, "", deliveryStatus, uid, senderName);
        item.setAudioPath(audioPath);
        item.setChatFileLocalPath(audioPath);
        item.setThumbnailData(thumbnailPath);
        item.setaudiotype(audioType);
        item.setUploadStatus(0);
        return item;
    }

    /** The upload job of a recorded or picked audio file (FileUploadDownloadManager). */
    public Object createAudioUploadObject(String id, String docId, String fileName, String filePath, String duration,
                                          String receiverName, int audioType, String chatType, boolean isSecretChat) {
        JSONObject json = new JSONObject();
        try {
            json.put("err", 0);
            json.put("ImageName", fileName);
            json.put("id", id);
            json.put("docId", docId);
            // docId "u1-u2" gives from "u1" and to "u2". A docId without "-" splits into one
            // element, so ids[1] throws ArrayIndexOutOfBoundsException. The catch below handles it
            // and returns the object with only the fields put so far.
            json.put("from", docId.split("-")[0]);
            json.put("to", docId.split("-")[1]);
            json.put("toDocId", id);
            json.put("bufferAt", -1);
            json.put("LocalPath", filePath);
            json.put("filename", filePath);
            json.put("Duration", duration);
            json.put("type", type);
            json.put("audio_type", audioType);
            json.put("ReceiverName", receiverName);
            json.put("mode", "phone");
            json.put("chat_type", chatType);
            json.put("secret_type", isSecretChat ? "yes" : "no");
            // File.length() returns 0 for a missing file, so the size is 0 rather than an error.
            json.put("size", new File(filePath).length());
            json.put("original_filename", fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The message sent once the audio file is on the server. */
    public Object getAudioMessageObject(String docId, int size, String duration, String filePath, int audioType, boolean isSecretChat) {
        JSONObject json = new JSONObject();
        try {
            // The empty object created above is replaced by fileObject's result. If fileObject
            // throws, that empty object is returned. Example: "u1-u2-123" gives from "u1", to "u2"
            // and id "123".
            json = fileObject(docId);
            json.put("payload", "");
            json.put("filesize", size);
            json.put("duration", duration);
            // The file path is sent under "thumbnail", and the payload stays empty.
            json.put("thumbnail", filePath);
            json.put("audio_type", audioType);
            if (isSecretChat) {
                json.put("chat_type", "secret");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public Object getGroupAudioMessageObject(String docId, int size, String duration, String filePath, String senderName, int audioType) {
        JSONObject json = new JSONObject();
        try {
            json = fileObject(docId);
            json.put("payload", "");
            json.put("filesize", size);
            json.put("duration", duration);
            json.put("thumbnail", filePath);
            json.put("audio_type", audioType);
            // convId copies "to", which fileObject took from the second part of the id. For
            // "u1-grp-g-123" that is "grp".
            json.put("convId", json.getString("to"));
            json.put("groupType", "9");
            json.put("userName", senderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

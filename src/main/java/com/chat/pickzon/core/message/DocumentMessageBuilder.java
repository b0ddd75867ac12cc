/*
 * Builds each stage of a document message: the local item, the upload job, and the payload sent
 * once the file is on the server. The one-to-one and group MessageBuilder methods delegate to
 * BaseMessage. The upload and final payloads take the sender, the receiver and the message id from
 * the document id, through split("-") and fileObject. The group payload is the one-to-one payload
 * plus convId, groupType and userName.
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.model.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** Document message (type 6). */
public class DocumentMessageBuilder extends BaseMessage implements MessageBuilder {

    public DocumentMessageBuilder(Context context) {
        super(context);
        setType(6);
    }

    @Override
    public Object getMessageObject(String to, String msg, Boolean isSecretChat) {
        return baseObject(to, msg, isSecretChat);
    }

    @Override
    public Object getGroupMessageObject(String groupId, String msg, String senderName) {
        return baseGroupObject(groupId, msg, senderName);
    }

    public ChatMessage createMessageItem(boolean isSelf, String filePath, String deliveryStatus, String uid, String senderName) {
        // The item shows only the file name: "/x/report.pdf" gives "report.pdf".
        ChatMessage item = newItem(isSelf, new File(filePath).getName(), deliveryStatus, uid, senderName);
        item.setChatFileLocalPath(filePath);
        item.setUploadStatus(0);
        return item;
    }

    /** The upload job of a document (FileUploadDownloadManager). */
    public Object createDocUploadObject(String id, String docId, String fileName, String filePath, String receiverName,
                                        String chatType, boolean isSecretChat) {
        JSONObject json = new JSONObject();
        try {
            // "u1-u2" gives from "u1" and to "u2". With no "-", ids[1] throws
            // ArrayIndexOutOfBoundsException. The JSONException catch does not handle that, so it
            // reaches the caller.
            String[] ids = docId.split("-");
            json.put("err", 0);
            json.put("ImageName", fileName);
            json.put("id", id);
            json.put("docId", docId);
            json.put("from", ids[0]);
            json.put("to", ids[1]);
            json.put("toDocId", id);
            json.put("bufferAt", -1);
            json.put("LocalPath", filePath);
            // Unlike the audio and video upload jobs, "filename" here is the bare name, not the
            // full path.
            json.put("filename", new File(filePath).getName());
            json.put("type", type);
            json.put("ReceiverName", receiverName);
            json.put("mode", "phone");
            json.put("chat_type", chatType);
            json.put("secret_type", isSecretChat ? "yes" : "no");
            // File.length() returns 0 when the file is missing.
            json.put("size", new File(filePath).length());
            json.put("original_filename", fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The message sent once the document is on the server. */
    public Object getDocumentMessageObject(String docId, int size, String fileName, String filePath, String thumbnail,
                                           boolean isSecretChat) {
        JSONObject json = new JSONObject();
        try {
            // fileObject picks the id from the docId. "u1-grp-g-55" contains "-g", so the id is
            // ids[3] = "55". "u1-u2-55" has more than two parts, so the id is ids[2] = "55". If it
            // throws, the empty object above is returned.
            json = fileObject(docId);
            json.put("payload", fileName);
            json.put("filesize", size);
            json.put("original_filename", fileName);
            // The sender's local path travels in the payload under "LocalPath".
            json.put("LocalPath", filePath);
            json.put("thumbnail", thumbnail);
            if (isSecretChat) {
                json.put("chat_type", "secret");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public Object getGroupDocumentMessageObject(String docId, int size, String fileName, String filePath, String thumbnail,
                                                String senderName) {
        // Group documents are built with isSecretChat false, so they never get chat_type "secret".
        // The cast holds because the method always returns a JSONObject.
        JSONObject json = (JSONObject) getDocumentMessageObject(docId, size, fileName, filePath, thumbnail, false);
        try {
            // convId copies "to", which fileObject took from the group id part of the docId.
            json.put("convId", json.getString("to"));
            json.put("groupType", "9");
            json.put("userName", senderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

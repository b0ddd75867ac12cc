/*
 * Builds the JSON acknowledgements that report a message's delivery or read status back to its
 * sender. Each one carries the server-clock time captured when this handler was constructed. The
 * one-to-one builder is the base. The group variant adds convId to it, and the marketplace variant
 * builds on the group variant, then overwrites "to" and adds recordId. Status views get their own
 * object with status fixed at "3". A JSONException is printed, and the partly filled object is
 * still returned.
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Delivery/read acknowledgements (type 11): status "2" delivered, "3" read. */
public class AckMessageHandler extends BaseMessage {

    public AckMessageHandler(Context context) {
        super(context);
        setType(11);
    }

    /** Ack of a one-to-one message: doc_id is the message's document id, msgId its id. */
    public Object getMessageObject(String from, String docId, String status, String msgId, boolean isSecretChat) {
        JSONObject json = new JSONObject();
        try {
            // "from" is the current user, while the parameter named from is the original sender
            // and becomes "to", so the ack travels back to whoever sent the message.
            json.put("from", this.from);
            json.put("to", from);
            json.put("doc_id", docId);
            json.put("status", status);
            json.put("msgIds", msgId);
            // tsForServerEpoch is fixed in the constructor, so several acks built by one handler
            // all carry the same time.
            json.put("currenttime", tsForServerEpoch);
            if (isSecretChat) {
                json.put("chat_type", "secret");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Ack of a group message in conversation convId. */
    public Object getMessageObject(String from, String docId, String status, String msgId, boolean isSecretChat, String convId) {
        // The cast holds because the five-argument overload always returns a JSONObject.
        JSONObject json = (JSONObject) getMessageObject(from, docId, status, msgId, isSecretChat);
        try {
            json.put("convId", convId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Ack of a marketplace (listing) chat message. */
    public Object getMessageMallChatObject(String from, String to, String status, String recordId, boolean isSecretChat,
                                           String convId, String msgId) {
        // recordId is passed as the doc id, so a marketplace ack carries it twice, as doc_id and
        // as recordId.
        JSONObject json = (JSONObject) getMessageObject(from, recordId, status, msgId, isSecretChat, convId);
        try {
            // Replaces the "to" set by the base builder (the from parameter) with the explicit
            // receiver.
            json.put("to", to);
            json.put("recordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Ack that a status (docId) of receiverId was viewed. */
    public Object getStatusMessageObject(String from, String convId, String receiverId, String docId) {
        JSONObject json = new JSONObject();
        try {
            // Unlike the message acks, "from" here is the caller's parameter, not the current
            // user.
            json.put("from", from);
            json.put("to", receiverId);
            json.put("convId", convId);
            json.put("doc_id", docId);
            json.put("status", "3");
            json.put("currenttime", tsForServerEpoch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

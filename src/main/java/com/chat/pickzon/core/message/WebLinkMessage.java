/*
 * Builds link-preview chat messages on top of BaseMessage. getMessageObject and
 * getGroupMessageObject return the base payloads unchanged. getWebLinkObject then nests the
 * preview fields in a metaDetails object of such a payload. createMessageItem builds the local
 * ChatMessage with the same five preview values.
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.model.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** Text message with a link preview (type 4): link, title, description, image url and thumbnail. */
public class WebLinkMessage extends BaseMessage implements MessageBuilder {

    public WebLinkMessage(Context context) {
        super(context);
        // Runs after super(context), so type 4 replaces any type the base constructor may have
        // set.
        setType(4);
    }

    @Override
    public Object getMessageObject(String to, String msg, Boolean isSecretChat) {
        return baseObject(to, msg, isSecretChat);
    }

    @Override
    public Object getGroupMessageObject(String groupId, String msg, String senderName) {
        return baseGroupObject(groupId, msg, senderName);
    }

    public ChatMessage createMessageItem(boolean isSelf, String textMessage, String deliveryStatus, String uid, String senderName,
                                         String webLink, String title, String description, String imageUrl, String thumbnail) {
        // newItem fills the shared fields, and only the five preview fields are added here.
        ChatMessage item = newItem(isSelf, textMessage, deliveryStatus, uid, senderName);
        item.setWebLink(webLink);
        item.setWebLinkTitle(title);
        item.setWebLinkDesc(description);
        item.setWebLinkImgUrl(imageUrl);
        item.setWebLinkImgThumb(thumbnail);
        return item;
    }

    /** Adds the link preview to a message object made by getMessageObject. */
    public Object getWebLinkObject(JSONObject messageObject, String webLink, String title, String description,
                                   String imageUrl, String thumbnail) {
        try {
            JSONObject link = new JSONObject();
            // Android's JSONObject.put removes the key when the value is null, so a missing title
            // or image leaves that key out.
            link.put("url", webLink);
            link.put("title", title);
            link.put("description", description);
            link.put("image", imageUrl);
            link.put("thumbnail_data", thumbnail);
            // The preview is attached last, so if an earlier put throws, the message object gets
            // no metaDetails. A second call replaces the earlier preview.
            messageObject.put("metaDetails", link);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the same object it was given, changed in place.
        return messageObject;
    }
}

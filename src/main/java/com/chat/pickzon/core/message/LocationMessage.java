/*
 * Builds a location message. The payload comes from baseObject or baseGroupObject, and
 * getLocationObject adds a nested "metaDetails" object. The local item stores the same five values
 * in its web-link fields. Call getMessageObject first, so that the item's id and receiver match
 * the payload.
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.model.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location message (type 14). Stored like a link: the maps link as webLink, the address as title,
 * the city as description, the static map as image url and its thumbnail.
 */
public class LocationMessage extends BaseMessage implements MessageBuilder {

    public LocationMessage(Context context) {
        super(context);
        setType(14);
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
                                         String address, String city, String mapLocation, String staticMapUrl, String thumbnail) {
        // newItem reuses the id and receiver from the last getMessageObject or
        // getGroupMessageObject call on this instance.
        ChatMessage item = newItem(isSelf, textMessage, deliveryStatus, uid, senderName);
        item.setWebLink(mapLocation);
        item.setWebLinkTitle(address);
        item.setWebLinkDesc(city);
        item.setWebLinkImgUrl(staticMapUrl);
        item.setWebLinkImgThumb(thumbnail);
        return item;
    }

    /** Adds the location to a message object made by getMessageObject. */
    public Object getLocationObject(JSONObject messageObject, String address, String city, String mapLocation,
                                    String staticMapUrl, String thumbnail) {
        // messageObject is changed in place and returned as the same object. A null messageObject
        // throws NullPointerException, which the JSONException catch does not handle.
        try {
            JSONObject location = new JSONObject();
            location.put("title", address);
            location.put("description", city);
            location.put("url", mapLocation);
            location.put("image", staticMapUrl);
            location.put("thumbnail_data", thumbnail);
            // The location travels as one nested object under "metaDetails", not as top-level
            // keys.
            messageObject.put("metaDetails", location);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageObject;
    }
}

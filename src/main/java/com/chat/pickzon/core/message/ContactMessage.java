/*
 * Builds a shared-contact message: the socket payload, which is baseObject's payload plus the
 * contact's fields, and the matching local ChatMessage. The contact name serves as both the
 * payload and the item's text. getGroupMessageObject carries only msg, with none of the contact
 * fields.
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.model.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** Shared-contact message (type 5): name, number, the contact's app id and avatar, and all its details. */
public class ContactMessage extends BaseMessage implements MessageBuilder {

    public ContactMessage(Context context) {
        super(context);
        setType(5);
    }

    @Override
    public Object getMessageObject(String to, String msg, Boolean isSecretChat) {
        return baseObject(to, msg, isSecretChat);
    }

    @Override
    public Object getGroupMessageObject(String groupId, String msg, String senderName) {
        return baseGroupObject(groupId, msg, senderName);
    }

    public Object getMessageObject(String to, String contactName, String contactNumber, String contactUserId,
                                   String avatarUrl, String detailedContacts, Boolean isSecretChat) {
        // baseObject sets the receiver and the document id. Calling this before createMessageItem
        // gives the local item the same "from-to-time" id as the payload.
        JSONObject json = baseObject(to, contactName, isSecretChat);
        try {
            json.put("contact_name", contactName);
            // The number goes under "createdTomsisdn" and the contact's app user id under
            // "createdTo".
            json.put("createdTomsisdn", contactNumber);
            json.put("createdTo", contactUserId);
            json.put("avatarImageUrl", avatarUrl);
            json.put("contactDetails", detailedContacts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public ChatMessage createMessageItem(boolean isSelf, String contactName, String deliveryStatus, String uid, String senderName,
                                         String contactUserId, String avatarUrl, String contactNumber, String detailedContacts) {
        // newItem reads the id and receiver left by the last baseObject or baseGroupObject call on
        // this instance.
        ChatMessage item = newItem(isSelf, contactName, deliveryStatus, uid, senderName);
        item.setContactName(contactName);
        item.setContactNumber(contactNumber);
        item.setContactScimboId(contactUserId);
        item.setAvatarImageUrl(avatarUrl);
        item.setDetailedContacts(detailedContacts);
        return item;
    }
}

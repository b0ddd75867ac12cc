/*
 * Builds plain text messages: one-to-one and group payloads come straight from BaseMessage, and
 * the local item is newItem with the text.
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.model.ChatMessage;

/** Text message (type 0) of the legacy chat. */
public class TextMessage extends BaseMessage implements MessageBuilder {

    public TextMessage(Context context) {
        super(context);
        setType(0);
    }

    @Override
    public Object getMessageObject(String to, String msg, Boolean isSecretChat) {
        return baseObject(to, msg, isSecretChat);
    }

    @Override
    public Object getGroupMessageObject(String groupId, String msg, String senderName) {
        return baseGroupObject(groupId, msg, senderName);
    }

    public ChatMessage createMessageItem(boolean isSelf, String textMessage, String deliveryStatus, String uid, String senderName) {
        // Call getMessageObject or getGroupMessageObject first on this instance; newItem reuses
        // the id and receiver they set.
        return newItem(isSelf, textMessage, deliveryStatus, uid, senderName);
    }
}

package com.chat.pickzon.core.message;

/**
 * Builds the socket payload of one legacy chat message, for a one-to-one chat (optionally secret)
 * or for a group.
 */
public interface MessageBuilder {
    Object getMessageObject(String to, String msg, Boolean isSecretChat);

    Object getGroupMessageObject(String groupId, String msg, String senderName);
}

/*
 * Holds a chat type, a receiver id and a secret type as strings in a serializable value object.
 */
package com.chat.pickzon.core.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
 * change can break reading older serialized copies.
 */
public final class SecretChatInfo implements Serializable {
    private String chatType;
    private String receiverId;
    private String secretType;

    public String getChatType() {
        return chatType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getSecretType() {
        return secretType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setSecretType(String secretType) {
        this.secretType = secretType;
    }
}

/*
 * Holds one chat lock as four strings with plain accessors and no checks. The password is stored
 * exactly as the setter receives it, and any field never set reads null.
 */
package com.chat.pickzon.core.model;

/** The lock of one chat: whose chat with whom, its password and status. */
public class ChatLockData {
    private String senderId;
    private String receiverId;
    private String password;
    /**
     * status is free text, and nothing here limits it to a set of values.
     */
    private String status;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

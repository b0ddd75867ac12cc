/*
 * Holds one chat conversation as Gson maps it from JSON: its id and chat type, a block flag, the
 * last message and an unread count. Gson fills the fields by their @SerializedName keys, and
 * callers read or replace them through plain getters and setters, with no checks.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChatConversation {

    @SerializedName("chat_type")
    @Expose
    private String chatType;
    @SerializedName("convId")
    @Expose
    private String convId;
    /**
     * Boxed Integer, so a missing "isblock" key leaves it null, and unboxing it without a check
     * throws.
     */
    @SerializedName("isblock")
    @Expose
    private Integer isblock;
    @SerializedName("last_msg")
    @Expose
    private ChatMessage lastMsg;
    @SerializedName("unreadcount")
    @Expose
    private Integer unreadcount;

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public Integer getIsblock() {
        return isblock;
    }

    public void setIsblock(Integer isblock) {
        this.isblock = isblock;
    }

    public ChatMessage getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(ChatMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public Integer getUnreadcount() {
        return unreadcount;
    }

    public void setUnreadcount(Integer unreadcount) {
        this.unreadcount = unreadcount;
    }


}

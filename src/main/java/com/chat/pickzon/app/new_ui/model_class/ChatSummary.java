/*
 * Holds a chat summary read from JSON by Gson: counts, a list of conversations and a user profile.
 * It has plain getters and setters and no logic that ties them together.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChatSummary {

    /**
     * Boxed Integer, so it stays null rather than 0 when the key is absent. The same holds for
     * chatCount.
     */
    @SerializedName("totalChat")
    @Expose
    private Integer totalChat;

    /**
     * Starts null, and an absent "chatDetails" key leaves it null, so check for null before
     * iterating.
     */
    @SerializedName("chatDetails")
    @Expose
    private List<ChatConversation> chatDetails = null;

    @SerializedName("chatCount")
    @Expose
    private Integer chatCount;

    @SerializedName("userDetails")
    @Expose
    private UserProfile3 userDetails;

    public Integer getChatCount() {
        return chatCount;
    }

    public List<ChatConversation> getChatDetails() {
        return chatDetails;
    }

    public Integer getTotalChat() {
        return totalChat;
    }

    public UserProfile3 getUserDetails() {
        return userDetails;
    }

    public void setChatCount(Integer chatCount) {
        this.chatCount = chatCount;
    }

    public void setChatDetails(List<ChatConversation> chatDetails) {
        this.chatDetails = chatDetails;
    }

    public void setTotalChat(Integer totalChat) {
        this.totalChat = totalChat;
    }

    public void setUserDetails(UserProfile3 userDetails) {
        this.userDetails = userDetails;
    }
}

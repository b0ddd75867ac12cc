/*
 * Gson maps a friend and contact suggestion response into this class. It adds contact suggestions,
 * friend suggestions, a user list and a page count to the fields inherited from StatusResponse.
 * Each list stays null when its key is absent from the JSON.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FriendSuggestionResponse extends StatusResponse {

    /**
     * Either "payload" or "contactSuggestionList" fills this list. Callers must null-check it,
     * because a missing key leaves the null initializer in place.
     */
    @Expose
    @SerializedName(value = "payload", alternate = {"contactSuggestionList"})
    private List<Contact> contactSuggestionList = null;

    /**
     * Accepts both "totalPage" and "totalPages". Being an Integer, a missing count reads as null
     * rather than 0.
     */
    @SerializedName(value = "totalPage", alternate = {"totalPages"})
    @Expose
    private Integer totalPage;

    /**
     * Filled from either "friendSugesstionList" or "friendSugesstionListNew". The keys are matched
     * exactly as written.
     */
    @SerializedName(value = "friendSugesstionList", alternate = {"friendSugesstionListNew"})
    @Expose
    private List<FriendProfile> friendSugesstionList = null;

    @Expose
    @SerializedName("user")
    private List<FriendProfile> user = null;

    public List<Contact> getContactSuggestionList() {
        return contactSuggestionList;
    }

    public List<FriendProfile> getFriendSugesstionList() {
        return friendSugesstionList;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public List<FriendProfile> getUser() {
        return user;
    }

    public void setContactSuggestionList(List<Contact> contactSuggestionList) {
        this.contactSuggestionList = contactSuggestionList;
    }

    public void setFriendSugesstionList(List<FriendProfile> friendSugesstionList) {
        this.friendSugesstionList = friendSugesstionList;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setUser(List<FriendProfile> user) {
        this.user = user;
    }
}

/*
 * Extends StatusResponse with suggestion data that Gson may find under several key spellings:
 * totalPage or totalPages, user or payload, and friendSugesstionList or friendSugesstionListNew,
 * plus contactSuggestionList. Each list starts null and stays null when none of its keys is
 * present.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SuggestionResponse extends StatusResponse {
    @SerializedName(value = "totalPage", alternate = {"totalPages"})
    @Expose
    private Integer totalPage;
    /**
     * Takes either user or payload, so callers get the same list whichever key the server sends.
     * If both appear, Gson keeps the value it reads last.
     */
    @SerializedName(value = "user", alternate = {"payload"})
    @Expose
    private List<FriendProfile> user = null;

    public List<Contact> getContactSuggestionList() {
        return contactSuggestionList;
    }

    public void setContactSuggestionList(List<Contact> contactSuggestionList) {
        this.contactSuggestionList = contactSuggestionList;
    }

    public List<FriendProfile> getFriendSugesstionList() {
        return friendSugesstionList;
    }

    public void setFriendSugesstionList(List<FriendProfile> friendSugesstionList) {
        this.friendSugesstionList = friendSugesstionList;
    }

    @SerializedName(value = "friendSugesstionList", alternate = {"friendSugesstionListNew"})
    @Expose
    private List<FriendProfile> friendSugesstionList=null;

    @SerializedName("contactSuggestionList")
    @Expose
    private List<Contact> contactSuggestionList=null;

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public List<FriendProfile> getUser() {
        return user;
    }

    public void setUser(List<FriendProfile> user) {
        this.user = user;
    }

}

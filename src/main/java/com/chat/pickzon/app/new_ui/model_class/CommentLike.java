/*
 * Gson model for one user in a comment's like list, with name, picture, id and a few flags.
 * Several fields accept two JSON keys through SerializedName alternates, so the same class parses
 * responses that spell a field differently. Every accessor only reads or writes its own field.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CommentLike {

    @Expose
    @SerializedName("celebrity")
    private Integer celebrity;

    /**
     * Filled from "first_name" or, failing that, from "name"; when both keys appear, the value
     * Gson reads last wins.
     */
    @Expose
    @SerializedName(
            alternate = {"name"},
            value = "first_name"
    )
    private String firstName;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * A primitive int, so an absent "isPage" reads as 0, while the boxed celebrity and status stay
     * null when absent.
     */
    @Expose
    @SerializedName("isPage")
    private int isPage;

    @Expose
    @SerializedName(
            alternate = {"profile_pic"},
            value = "profilePic"
    )
    private String profilePic;

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("statusType")
    private String statusType;

    /**
     * The field and its accessors keep the Tiktokname spelling while the main JSON key is
     * "pickzonId"; either key fills it.
     */
    @Expose
    @SerializedName(
            alternate = {"Tiktokname"},
            value = "pickzonId"
    )
    private String tiktokname;

    @Expose
    @SerializedName("username")
    private String username;

    public final Integer getCelebrity() {
        return this.celebrity;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getId() {
        return this.id;
    }

    public final int getIsPage() {
        return this.isPage;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getStatusType() {
        return this.statusType;
    }

    public final String getTiktokname() {
        return this.tiktokname;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setCelebrity(Integer num) {
        this.celebrity = num;
    }

    public final void setFirstName(String str) {
        this.firstName = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setIsPage(int i) {
        this.isPage = i;
    }

    public final void setProfilePic(String str) {
        this.profilePic = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }

    public final void setStatusType(String str) {
        this.statusType = str;
    }

    public final void setTiktokname(String str) {
        this.tiktokname = str;
    }

    public final void setUsername(String str) {
        this.username = str;
    }
}

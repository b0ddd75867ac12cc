/*
 * Gson model of a user profile that accepts two spellings for several keys: first_name or name,
 * profile_pic or profilePic, and Tiktokname or tiktokName. The boxed Integer fields status and
 * celebrity are null when their keys are missing.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserProfile2 {
    /**
     * When a reply carries both first_name and name, Gson keeps the value it reads last, so the
     * result depends on the key order in the JSON.
     */
    @Expose
    @SerializedName(alternate = {"name"}, value = "first_name")
    private String firstName;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName(alternate = {"profilePic"}, value = "profile_pic")
    private String profilePic;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("statusType")
    private String statusType;
    /**
     * When writing JSON, Gson uses the primary name Tiktokname; tiktokName is accepted only when
     * reading.
     */
    @Expose
    @SerializedName(alternate = {"tiktokName"}, value = "Tiktokname")
    private String tiktokname;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("celebrity")
    private Integer celebrity;

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getId() {
        return this.id;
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

    public final Integer getCelebrity() {
        return this.celebrity;
    }

    public final void setCelebrity(Integer celebrity) {
        this.celebrity = celebrity;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public final void setTiktokname(String tiktokname) {
        this.tiktokname = tiktokname;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}

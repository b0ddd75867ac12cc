/*
 * Gson model for a friend entry that also carries a selection mark stored as a string. Most fields
 * accept two or three JSON keys, so the class parses user lists from endpoints that name the same
 * data differently.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Friend {

    /**
     * Defaults to 0 through the initializer. Gson keeps that value when the key is missing because
     * the class has a no-argument constructor, but an explicit JSON null still overwrites it.
     */
    @Expose
    @SerializedName("celebrity")
    private Integer celebrity = 0;

    @Expose
    @SerializedName(
            alternate = {"first_name"},
            value = "name"
    )
    private String firstName;

    @Expose
    @SerializedName(
            alternate = {"id"},
            value = "userId"
    )
    private String id;

    /**
     * Not annotated with Expose, so a Gson built to require Expose never touches it. It starts as
     * the string "false", so a selection test must compare strings, such as
     * "true".equals(getIsSelect()), not booleans.
     */
    private String isSelect = "false";

    @Expose
    @SerializedName(
            alternate = {"profile_pic"},
            value = "profilePic"
    )
    private String profilePic;

    /**
     * Main key "pickzonId", also filled from "tiktokName" or "Tiktokname".
     */
    @Expose
    @SerializedName(
            alternate = {"tiktokName", "Tiktokname"},
            value = "pickzonId"
    )
    private String tiktokname;

    /**
     * The username field is filled from "msisdn" first, or from "username" as the alternate.
     */
    @Expose
    @SerializedName(
            alternate = {"username"},
            value = "msisdn"
    )
    private String username;

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getIsSelect() {
        return this.isSelect;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    public final String getTiktokname() {
        return this.tiktokname;
    }

    public final String getUsername() {
        return this.username;
    }

    public final Integer getcelebrity() {
        return this.celebrity;
    }

    public final void setFirstName(String str) {
        this.firstName = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setIsSelect(String str) {
        this.isSelect = str;
    }

    public final void setProfilePic(String str) {
        this.profilePic = str;
    }

    public final void setTiktokname(String str) {
        this.tiktokname = str;
    }

    public final void setUsername(String str) {
        this.username = str;
    }

    public final void setcelebrity(Integer num) {
        this.celebrity = num;
    }
}

/*
 * Gson model for a user in a friend picker, with id, phone number, name, picture and celebrity
 * flag, plus a local selection flag. Several keys have capitalised main names with lower-case or
 * other alternates, so one class reads several response shapes.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FriendUser {

    /**
     * A primitive int, so an absent "celebrity" reads as 0.
     */
    @Expose
    @SerializedName("celebrity")
    private int celebrity;

    /**
     * Taken from "_id" or, as the alternate, from "userId".
     */
    @Expose
    @SerializedName(
            alternate = {"userId"},
            value = "_id"
    )
    private String id;

    @Expose
    @SerializedName("msisdn")
    private String msisdn;

    @Expose
    @SerializedName(
            alternate = {"name"},
            value = "Name"
    )
    private String name;

    @Expose
    @SerializedName(
            alternate = {"profilePic"},
            value = "ProfilePic"
    )
    private String profilePic;

    /**
     * Not read by a Gson set to require Expose; it starts false and changes only through
     * setSelected.
     */
    private boolean isSelected;

    /**
     * Any of "Tiktokname", "tiktokName" or "pickzonId" fills this field.
     */
    @Expose
    @SerializedName(
            alternate = {"tiktokName", "pickzonId"},
            value = "Tiktokname"
    )
    private String tiktokname;

    public final int getCelebrity() {
        return this.celebrity;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMsisdn() {
        return this.msisdn;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    public final String getTiktokname() {
        return this.tiktokname;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setCelebrity(int i) {
        this.celebrity = i;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setMsisdn(String str) {
        this.msisdn = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setProfilePic(String str) {
        this.profilePic = str;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public final void setTiktokname(String str) {
        this.tiktokname = str;
    }
}

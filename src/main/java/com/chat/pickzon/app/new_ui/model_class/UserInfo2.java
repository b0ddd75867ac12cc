/*
 * Holds a user summary from JSON. Several fields accept two key spellings through Gson alternates,
 * and some have defaults set at construction. The fields are plain storage with matching getters
 * and setters.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserInfo2 {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Read from "name" or "first_name", and written back as "name".
     */
    @SerializedName(alternate = "first_name", value = "name")
    @Expose
    private String firstName;

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * Starts as an empty string, so a response without "seenTime" yields "" rather than null. An
     * explicit JSON null still sets it to null.
     */
    @SerializedName("seenTime")
    @Expose
    private String seenTime = "";

    @SerializedName(alternate = "profile_pic", value = "profilePic")
    @Expose
    private String profilePic;

    /**
     * Accepts "tiktokName" or "Tiktokname" when reading, and writes "tiktokName".
     */
    @SerializedName(alternate = "Tiktokname", value = "tiktokName")
    @Expose
    private String tiktokname;

    /**
     * Both int flags start at 0, and an absent key leaves them there.
     */
    @SerializedName("isLike")
    @Expose
    private int isLike = 0;

    @SerializedName("celebrity")
    @Expose
    private int celebrity = 0;

    public int getCelebrity() {
        return celebrity;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getSeenTime() {
        return seenTime;
    }

    public String getTiktokname() {
        return tiktokname;
    }

    public String getUsername() {
        return username;
    }

    public void setCelebrity(int celebrity) {
        this.celebrity = celebrity;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setSeenTime(String seenTime) {
        this.seenTime = seenTime;
    }

    public void setTiktokname(String tiktokname) {
        this.tiktokname = tiktokname;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

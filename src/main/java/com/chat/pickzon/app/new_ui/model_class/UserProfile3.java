/*
 * Maps a user record from JSON through Gson, pairing each field with a key whose spelling and
 * capitals must match the reply exactly, such as "_id", "Name" and "OS". Every value is kept as a
 * String, counts and dates included, and is exposed through plain getters and setters with no
 * checks.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserProfile3 {
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Gson matches keys case-sensitively, so a reply with "name" instead of "Name" leaves this
     * field null.
     */
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("PhNumber")
    @Expose
    private String phNumber;
    /**
     * msisdn and PhNumber are separate keys stored independently, and nothing here keeps them
     * consistent.
     */
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    /**
     * Stored as text: Gson's String adapter turns a numeric token such as 3 into "3", so callers
     * must parse the value before doing arithmetic.
     */
    @SerializedName("loginCount")
    @Expose
    private String loginCount;
    /**
     * loginDate, last_seen and createdAt stay in whatever text form the server sends, with no
     * parsing here.
     */
    @SerializedName("loginDate")
    @Expose
    private String loginDate;
    @SerializedName("OS")
    @Expose
    private String os;
    @SerializedName("last_seen")
    @Expose
    private String lastSeen;
    @SerializedName("online_offline_status")
    @Expose
    private String onlineOfflineStatus;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("avatar")
    @Expose
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhNumber() {
        return phNumber;
    }

    public void setPhNumber(String phNumber) {
        this.phNumber = phNumber;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(String loginCount) {
        this.loginCount = loginCount;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getOnlineOfflineStatus() {
        return onlineOfflineStatus;
    }

    public void setOnlineOfflineStatus(String onlineOfflineStatus) {
        this.onlineOfflineStatus = onlineOfflineStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}

/*
 * Serializable contact record whose fields Gson binds to JSON keys such as first_name, profile_pic
 * and msisdn, with plain getters and setters. The numeric fields use boxed Integer, so a missing
 * key stays null instead of becoming 0.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Contact implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The JSON key first_name fills this field, so getName returns the first_name value. The field
     * name does not match the key.
     */
    @SerializedName("first_name")
    @Expose
    private String name;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("statusType")
    @Expose
    private String statusType;
    /**
     * The key is matched case-sensitively as Tiktokname. Unlike UserProfile2, no alternate
     * spelling is accepted here, so a reply using tiktokName leaves this field null.
     */
    @SerializedName("Tiktokname")
    @Expose
    private String tiktokname;
    @SerializedName("celebrity")
    @Expose
    private Integer celebrity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public String getTiktokname() {
        return tiktokname;
    }

    public void setTiktokname(String tiktokname) {
        this.tiktokname = tiktokname;
    }

    public Integer getCelebrity() {
        return celebrity;
    }

    public void setCelebrity(Integer celebrity) {
        this.celebrity = celebrity;
    }
}

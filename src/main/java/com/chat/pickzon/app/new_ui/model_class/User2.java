/*
 * Carries the user block of the profile verification reply, filled by Gson from the named JSON
 * keys. It has only getters, so the values stay as parsed.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user part of the profile verification data: what is already verified or requested (1 = yes)
 * and the details that prefill the form.
 */
public final class User2 {
    /**
     * The flags are boxed Integers, so a key missing from the reply leaves null rather than 0;
     * check for null or compare with equals before unboxing.
     */
    @SerializedName("isRequested")
    @Expose
    private Integer isRequested;
    @SerializedName("isEmailVerified")
    @Expose
    private Integer isEmailVerified;
    @SerializedName("isMobileVerified")
    @Expose
    private Integer isMobileVerified;
    @SerializedName("isMobileVerifyRequired")
    @Expose
    private Integer isMobileVerifyRequired;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("email")
    @Expose
    private String email;

    public Integer getIsRequested() {
        return isRequested;
    }

    public Integer getIsEmailVerified() {
        return isEmailVerified;
    }

    public Integer getIsMobileVerified() {
        return isMobileVerified;
    }

    public Integer getIsMobileVerifyRequired() {
        return isMobileVerifyRequired;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }
}

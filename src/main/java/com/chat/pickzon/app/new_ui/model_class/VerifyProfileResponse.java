/*
 * Receives a profile-verification reply parsed by Gson: an error code, a message, a numeric status
 * and a payload. The payload holds lists of profile categories, document types and social
 * profiles, plus a User2. It is a nested inner class whose lists start null, so callers must
 * null-check each one.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VerifyProfileResponse {

    @SerializedName("errNum")
    @Expose
    private String errNum;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Primitive int, so a missing "status" key reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly.
     */
    @SerializedName("payload")
    @Expose
    VerifyProfilePayload verifyProFilePayload;

    public String getErrNum() {
        return errNum;
    }

    public void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public VerifyProfilePayload getVerifyProFilePayload() {
        return verifyProFilePayload;
    }

    public void setVerifyProFilePayload(VerifyProfileResponse.VerifyProfilePayload verifyProFilePayload) {
        this.verifyProFilePayload = verifyProFilePayload;
    }

    /**
     * A non-static inner class: creating one in code needs an enclosing response, as in
     * response.new VerifyProfilePayload().
     */
    public final class VerifyProfilePayload {

        /**
         * Each list starts null and stays null when its key is absent, so callers cannot assume an
         * empty list.
         */
        @SerializedName("profileCategory")
        @Expose
        private List<ProfileCategory> profileCategory = null;
        @SerializedName("documentType")
        @Expose
        private List<DocumentType> documentType = null;
        @SerializedName("socialProfile")
        @Expose
        private List<SocialProfile> socialProfile = null;
        /**
         * Nested User2 read from the "user" key; null when the key is missing.
         */
        @SerializedName("user")
        @Expose
        private User2 user;

        public List<ProfileCategory> getProfileCategory() {
            return profileCategory;
        }

        public void setProfileCategory(List<ProfileCategory> profileCategory) {
            this.profileCategory = profileCategory;
        }

        public List<DocumentType> getDocumentType() {
            return documentType;
        }

        public void setDocumentType(List<DocumentType> documentType) {
            this.documentType = documentType;
        }

        public List<SocialProfile> getSocialProfile() {
            return socialProfile;
        }

        public void setSocialProfile(List<SocialProfile> socialProfile) {
            this.socialProfile = socialProfile;
        }

        public User2 getUser() {
            return user;
        }

        public void setUser(User2 user) {
            this.user = user;
        }

    }
}

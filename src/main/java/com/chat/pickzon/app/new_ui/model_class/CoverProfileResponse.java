/*
 * Gson maps a cover or profile image update response into this class: a status code, message and
 * error number, plus image URL strings. Cover and profile URL fields appear both at the top level
 * and inside the nested ImageUrls payload. Which of them hold values depends only on the keys in
 * the JSON received. An absent key leaves its String field null and leaves status at 0. No
 * accessor derives, checks or converts anything; each one reads or writes one field.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CoverProfileResponse {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("errNum")
    private String errNum;
    @Expose
    @SerializedName("payload")
    private ImageUrls payload;

    @Expose
    @SerializedName("coverImageS3")
    private String coverImageS3;

    @Expose
    @SerializedName("coverImageS3Compress")
    private String coverImageS3Compress;

    @Expose
    @SerializedName("profileImage")
    private String profileImage;

    /**
     * The JSON key profileThumbUrl fills a field with a different name, so searches for the key
     * will not find the field by name.
     */
    @Expose
    @SerializedName("profileThumbUrl")
    private String thumbProfilePic;

    /**
     * Returns 0 when the JSON has no status key, because a primitive int keeps its default.
     */
    public final int geStatus() {
        return status;
    }

    public final String geThumbProfilePic() {
        return thumbProfilePic;
    }

    public final String getCoverImageS3() {
        return coverImageS3;
    }

    public final String getCoverImageS3Compress() {
        return coverImageS3Compress;
    }

    public final String getErrNum() {
        return errNum;
    }

    public final String getMessage() {
        return message;
    }

    public final ImageUrls getPayload() {
        return payload;
    }

    public final String getProfileImage() {
        return profileImage;
    }

    /**
     * This setter writes coverImageS3Compress, the same field that getCoverImageS3Compress
     * returns.
     */
    public final void setCompress(String compress) {
        coverImageS3Compress = compress;
    }

    public final void setCoverImageS3(String coverImageS3) {
        this.coverImageS3 = coverImageS3;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setPayload(ImageUrls payload) {
        this.payload = payload;
    }

    public final void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setThumbProfilePic(String thumbProfilePic) {
        this.thumbProfilePic = thumbProfilePic;
    }

    /**
     * ImageUrls has no annotations, so Gson matches JSON keys to these field names exactly. The
     * fields are final and the class has no setters, so through this API an instance cannot be
     * changed after it is built.
     */
    public static final class ImageUrls {
        private final String actualProfileImage;
        private final String coverImageCdn;
        private final String coverImageCdnCompress;
        private final String coverImageS3;
        private final String coverImageS3Compress;
        private final String profileImage;
        private final String profilePic;
        private final String profileThumbUrl;

        /**
         * All eight parameters are Strings, and their order (cdn, cdn compress, S3, S3 compress,
         * profilePic, actual, profile, thumb) differs from the field order. A swapped argument
         * therefore compiles without error and puts a URL into the wrong field.
         */
        public ImageUrls(String coverImageCdn, String coverImageCdnCompress, String coverImageS3, String coverImageS3Compress, String profilePic, String actualProfileImage, String profileImage, String profileThumbUrl) {
            this.coverImageCdn = coverImageCdn;
            this.coverImageCdnCompress = coverImageCdnCompress;
            this.coverImageS3 = coverImageS3;
            this.coverImageS3Compress = coverImageS3Compress;
            this.profilePic = profilePic;
            this.actualProfileImage = actualProfileImage;
            this.profileImage = profileImage;
            this.profileThumbUrl = profileThumbUrl;
        }

        public final String getActualProfileImage() {
            return this.actualProfileImage;
        }

        public final String getCoverImageCdn() {
            return this.coverImageCdn;
        }

        public final String getCoverImageCdnCompress() {
            return this.coverImageCdnCompress;
        }

        public final String getCoverImageS3() {
            return this.coverImageS3;
        }

        public final String getCoverImageS3Compress() {
            return this.coverImageS3Compress;
        }

        public final String getProfileImage() {
            return this.profileImage;
        }

        public final String getProfilePic() {
            return this.profilePic;
        }

        public final String getProfileThumbUrl() {
            return this.profileThumbUrl;
        }
    }
}

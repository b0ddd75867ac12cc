/*
 * Gson model for a page together with a status entry. It holds page ids, name, description, image
 * string, privacy and verify flag, plus a numeric status and a statusType string.
 * PageStatusListResponse carries a list of these, and every accessor only reads or assigns one
 * field, with no checks.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PageStatus {
    
    @Expose
    @SerializedName("description")
    private String description;
    
    @Expose
    @SerializedName("id")
    private String id;
    
    @Expose
    @SerializedName("images")
    private String images;
    
    @Expose
    @SerializedName("pageId")
    private String pageId;
    
    @Expose
    @SerializedName("pageName")
    private String pageName;
    
    @Expose
    @SerializedName("privacy")
    private Integer privacy;
    
    /**
     * A boxed Integer belonging to this single entry, separate from the primitive int status on
     * PageStatusListResponse. It is null when absent.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    
    /**
     * Kept as a plain String, and no values are checked or mapped here.
     */
    @Expose
    @SerializedName("statusType")
    private String statusType;
    
    @Expose
    @SerializedName("userId")
    private String userId;
    
    /**
     * An Integer, whereas PageDetails holds verify as a VerifyPage object.
     */
    @Expose
    @SerializedName("verify")
    private Integer verify;

    public final String getDescription() {
        return description;
    }

    public final String getId() {
        return id;
    }

    public final String getImages() {
        return images;
    }

    public final String getPageId() {
        return pageId;
    }

    public final String getPageName() {
        return pageName;
    }

    public final Integer getPrivacy() {
        return privacy;
    }

    /**
     * May return null, so unboxing the result into an int needs a null check first.
     */
    public final Integer getStatus() {
        return status;
    }

    public final String getStatusType() {
        return statusType;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * The lower-case accessors getverify and setverify serve this field.
     */
    public final Integer getverify() {
        return verify;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setPrivacy(Integer privacy) {
        this.privacy = privacy;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setverify(Integer verify) {
        this.verify = verify;
    }
}

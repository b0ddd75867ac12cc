/*
 * Gson model for one page in a page list: a record id, a page id and a user id, plus name,
 * description, image string, privacy and verify flag. PageInfoListResponse carries a list of
 * these, and each accessor only reads or assigns its field.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PageInfo {
    
    @Expose
    @SerializedName("description")
    private String description;

    
    @Expose
    @SerializedName("id")
    private String id;

    
    /**
     * A single String, so a JSON array under "images" would fail to parse.
     */
    @Expose
    @SerializedName("images")
    private String images;

    
    @Expose
    @SerializedName("pageId")
    private String pageId;

    
    @Expose
    @SerializedName("pageName")
    private String pageName;

    
    /**
     * Boxed like verify, so a missing key leaves null rather than 0, and a caller unboxing it
     * needs a null check first.
     */
    @Expose
    @SerializedName("privacy")
    private Integer privacy;

    
    @Expose
    @SerializedName("userId")
    private String userId;

    
    /**
     * An Integer here, while PageDetails reads the same key into a VerifyPage object.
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

    public final String getUserId() {
        return userId;
    }

    /**
     * Named in lower case as getverify, matching setverify below.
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

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setverify(Integer verify) {
        this.verify = verify;
    }
}

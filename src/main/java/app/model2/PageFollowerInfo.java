/*
 * Gson model for a page entry in a follower listing. It holds the page's id, name, description,
 * image string, privacy, verify flag, follower count and a raw followUser list.
 * PageFollowerListResponse carries a list of these, and the getters and setters only read and
 * assign fields.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PageFollowerInfo {
    
    @Expose
    @SerializedName("description")
    private String description;
    
    /**
     * Typed as List<Object>, so Gson fills it with generic values such as maps, strings, doubles
     * or lists, rather than the FollowUser objects PageDetails builds for the same key.
     */
    @Expose
    @SerializedName("followUser")
    private List<Object> followUser;
    
    @Expose
    @SerializedName("id")
    private String id;
    
    @Expose
    @SerializedName("images")
    private String images;
    
    /**
     * Boxed, so null rather than 0 when the key is missing.
     */
    @Expose
    @SerializedName("pageFollowerCount")
    private Integer pageFollowerCount;
    
    @Expose
    @SerializedName("pageName")
    private String pageName;
    
    @Expose
    @SerializedName("privacy")
    private Integer privacy;
    
    /**
     * An Integer here, unlike the VerifyPage object PageDetails uses for the same key.
     */
    @Expose
    @SerializedName("verify")
    private Integer verify;

    public final String getDescription() {
        return description;
    }

    public final List<Object> getFollowUser() {
        return followUser;
    }

    public final String getId() {
        return id;
    }

    public final String getImages() {
        return images;
    }

    public final Integer getPageFollowerCount() {
        return pageFollowerCount;
    }

    public final String getPageName() {
        return pageName;
    }

    public final Integer getPrivacy() {
        return privacy;
    }

    /**
     * The lower-case accessor names getverify and setverify pair with this field.
     */
    public final Integer getverify() {
        return verify;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFollowUser(List<Object> followUser) {
        this.followUser = followUser;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    public final void setPageFollowerCount(Integer pageFollowerCount) {
        this.pageFollowerCount = pageFollowerCount;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setPrivacy(Integer privacy) {
        this.privacy = privacy;
    }

    public final void setverify(Integer verify) {
        this.verify = verify;
    }
}
